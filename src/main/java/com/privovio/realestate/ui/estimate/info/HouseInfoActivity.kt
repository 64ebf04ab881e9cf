/*
 * Shows the details of one house handed in by its caller and returns a possibly edited copy as an
 * OK result. onCreate requires a HouseData under extra_data_key and hands it to
 * HouseInfoViewModel, whose houseData stream is observed while bindData fills each label with its
 * value or a dash. Going back, or a change reported through onDataChanged, calls setResultData,
 * which writes the result and then either sends data that needs updating back to the view model or
 * finishes. The key is the same one EstimateActivity reads for request 100.
 */
package com.privovio.realestate.ui.estimate.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.estimate.EstimateViewModel
import ui.estimate.info.BackClickListener
import ui.estimate.info.EstimateDataClickListener
import ui.estimate.info.HouseAddressObserver
import ui.estimate.info.HouseDataObserver
import ui.estimate.info.HouseInfoViewModel
import app.util.log.Logger
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.HashMap

class HouseInfoActivity : AppCompatActivity(R.layout.activity_house_info) {
    val logTag = HouseInfoActivity::class.java.simpleName
    val presenter by lazy(LazyThreadSafetyMode.NONE) { getViewModel<HouseInfoViewModel>() }
    /** A deleted house goes back to the caller with only its id. */
    var resultData: HouseData? = null
        /**
         * Setting this records an OK result carrying the value but, unlike setResultData, neither
         * finishes nor involves the view model; the JvmName keeps this setter's JVM signature
         * apart from that method's.
         */
        @JvmName("putResultData") set(value) {
            field = value
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DATA_KEY, value))
        }
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<EstimateViewModel>() }
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        private const val EXTRA_DATA_KEY = "extra_data_key"

        private fun onDataChanged(activity: HouseInfoActivity, houseData: HouseData?) {
            // Routes into setResultData, so a reported change either goes back to the view model
            // or ends the screen.
            activity.setResultData(houseData)
        }
        private fun bindData(activity: HouseInfoActivity, data: HouseData?) {
            // A null value leaves every label as it was.
            data ?: return
            Logger.log(Log.DEBUG, activity.logTag, data.toString())
            activity.findView<TextView>(R.id.total_price_textView).apply {
                text = data.totalPrice.toString()
            }
            activity.findView<TextView>(R.id.ping_price_textView).apply {
                // Price per ping to one decimal: a total of 1200 over 30 pings shows 40.0.
                text = String.format("%.1f", (data.totalPrice / data.totalPing))
            }
            activity.findView<TextView>(R.id.my_house_pings_textView).apply {
                text = String.format("%.0f", data.totalPing)
            }
            // buildingState is 1-based, so 1 picks the first build_type entry, while null, 0 or
            // below shows a dash.
            val buildIndex = data.buildingState?.minus(1)?.toInt()
            activity.findView<TextView>(R.id.my_house_build_type_textView).apply {
                text = if (buildIndex == null || buildIndex < 0) {
                    "-"
                } else {
                    activity.resources.getStringArray(R.array.build_type)
                        .get(buildIndex)
                }
            }
            activity.findView<TextView>(R.id.my_house_build_date_textView).apply {
                text = data.buildDate ?: "-"
            }
            activity.findView<TextView>(R.id.my_house_park_type_textView).apply {
                // Unlike the other two codes, parkingSpaceType indexes park_type directly with no
                // offset.
                text = data.parkingSpaceType?.let {
                    activity.resources.getStringArray(R.array.park_type)
                        .get(it)
                } ?: "-"
            }
            // Each missing count shows as a dash inside the combined layout label.
            val roomIndex = data.roomNum?.toString() ?: "-"
            val livingRoomIndex = data.hallNum?.toString() ?: "-"
            val washRoomIndex = data.healthNum?.toString() ?: "-"
            activity.findView<TextView>(R.id.my_house_format_textView).apply {
                text = "${roomIndex}房 ${livingRoomIndex}廳 ${washRoomIndex}衛"
            }
            activity.findView<TextView>(R.id.my_house_floor_textView).apply {
                text = data.floor?.toString() ?: "-"
            }
            activity.findView<TextView>(R.id.my_house_total_floor_textView).apply {
                text = data.sumFloor?.toString() ?: "-"
            }
            // organized is 1-based like buildingState and maps into the choice array.
            val orgIndex = data.organized?.minus(1)?.toInt()
            activity.findView<TextView>(R.id.my_house_org_textView).apply {
                text = if (orgIndex == null || orgIndex < 0) {
                    "-"
                } else {
                    activity.resources.getStringArray(R.array.choice)
                        .get(orgIndex)
                }
            }
            activity.findView<TextView>(R.id.my_house_buy_date_textView).apply {
                text = data.transactionDate ?: "-"
            }
        }
        private fun closeActivity(activity: HouseInfoActivity) {
            // Only shows a success toast; the activity stays open.
            j1.y.AppUi.showSuccessToast(activity)
        }
        @JvmStatic
        val dataKey: String
            get() = EXTRA_DATA_KEY
    }

    fun bindData(data: HouseData?) = bindData(this, data)

    fun closeActivity() = closeActivity(this)

    fun onDataChanged(data: HouseData?) = onDataChanged(this, data)

    fun setResultData(houseData: HouseData?) {
        Logger.log(Log.DEBUG, logTag, "setCallbackResult")
        Intent().apply {
            putExtra(EXTRA_DATA_KEY, houseData)
            setResult(Activity.RESULT_OK, this)
        }
        // Data that still needs updating goes back to the view model and keeps the screen open;
        // anything else, including null, ends the screen with the result just set.
        if (houseData != null && houseData.needsUpdate()) {
            presenter.handlerData(houseData)
            return
        }
        finish()
    }

    override fun onBackPressed() {
        // The result must be set before the activity finishes, or it is not delivered.
        setResultData(presenter.houseData.value)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing house extra is treated as a caller error and stops the screen at creation.
        val data = intent.getParcelableExtra<HouseData>(EXTRA_DATA_KEY) ?: throw IllegalArgumentException("need EXTRA_DATA_KEY argument.")

        findView<ImageView>(R.id.back_imageView).apply {
            setOnClickListener(BackClickListener(this@HouseInfoActivity))
        }
        with(findView<TextView>(R.id.estimate_data_textView)) {
            setOnClickListener(EstimateDataClickListener(this@HouseInfoActivity))
        }

        // Both observers are registered before handlerData so the view model's first output
        // already has observers waiting.
        presenter.houseData.observe(this, HouseDataObserver(this))
        presenter.houseAddressLiveData.observe(this, HouseAddressObserver(this))
        presenter.handlerData(data)
    }

    /**
     * The same caching lookup as in EstimateActivity: found views are kept by id, and null results
     * are retried.
     */
    private fun <T : View> findView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }

        @Suppress("UNCHECKED_CAST")
        return view as T
    }
}
