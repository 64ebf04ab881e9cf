package com.privovio.realestate.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The seek bar of the distance dialog (500 m a step).
 */
class CustomSeekBar(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs)
