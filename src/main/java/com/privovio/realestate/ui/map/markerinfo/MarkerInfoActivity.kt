/*
 * Shows details for one record whose id arrives as an intent extra. onCreate checks the id, wires
 * the back button, and connects three view-model LiveData streams to observer classes. It then
 * starts the view model's fetch. The observers, not this activity, react to loading state, house
 * history and error messages.
 */
package com.privovio.realestate.ui.map.markerinfo

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.logging.core.Logger
import app.map.info.viewmodel.CloseClickListener
import app.map.info.viewmodel.HouseInfoObserver
import app.map.info.viewmodel.LoadingObserver
import app.map.info.viewmodel.MarkerInfoViewModel
import app.map.info.viewmodel.MessageObserver
import com.privovio.realestate.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * MarkerInfoActivity
 * 標記物詳細資訊頁面
 */
class MarkerInfoActivity : AppCompatActivity(R.layout.activity_marker_info) {

    companion object {
        private const val EXTRA_RECORD_ID = "extra_record_id"
        private const val EXTRA_IS_HIGH = "extra_is_high"
    }

    /**
     * Turns a colour resource id into a colour value through ContextCompat before applying it, so
     * callers pass R.color ids rather than raw colours.
     */
    fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    var isHigh = false
    private val viewModel: MarkerInfoViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(EXTRA_RECORD_ID)
        // A missing or empty id ends creation with IllegalArgumentException, so any caller
        // starting this activity must supply EXTRA_RECORD_ID.
        if (id.isNullOrEmpty()) {
            throw IllegalArgumentException("need EXTRA_RECORD_ID argument.")
        }
        // Falls back to true when the extra is absent.
        isHigh = intent.getBooleanExtra(EXTRA_IS_HIGH, true)
        // views
        findViewById<android.view.View>(R.id.back_imageView).setOnClickListener(CloseClickListener(this))
        // viewModel
        viewModel.loading.observe(this, LoadingObserver(this))
        viewModel.houseHistory.observe(this, HouseInfoObserver(this))
        viewModel.errorMessage.observe(this, MessageObserver(this))
        val markerInfoViewModel = viewModel
        Logger.log(Log.DEBUG, markerInfoViewModel.className, "recordId:$id")
        // The fetch runs in the view model's own coroutine scope, not in this activity's lifecycle
        // scope.
        markerInfoViewModel.viewModelScope.launch {
            markerInfoViewModel.fetchData(id)
        }
    }
}
