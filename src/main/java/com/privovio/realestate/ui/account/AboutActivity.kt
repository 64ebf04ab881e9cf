/*
 * Screen that shows the about layout and gives its back arrow a BackClickListener holding this
 * activity.
 */
package com.privovio.realestate.ui.account

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import ui.account.BackClickListener

import com.privovio.realestate.R

class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<ImageView>(R.id.back_imageView).setOnClickListener(BackClickListener(this))
    }
}
