/*
 * Shows price data for one circular map range in a single RecyclerView built from eight adapters
 * in a fixed order. The order is: filter summary, range estimate, price chart, empty-chart
 * placeholder, recent trades, sort header, empty-history placeholder and trade history. onCreate
 * reads the intent extras into fields and into the view model's mapData. It fills the header and
 * estimate adapters directly and wires three buttons to one click listener, told apart by index.
 * The view model's LiveData drive the rest through observers that are given this activity. The
 * companion's static helpers let those observers reach the binding, the private adapters, the
 * loading view and the follow button.
 */
package com.privovio.realestate.ui.map.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogFactory
import app.map.info2.MapHistoryViewModel
import app.map.info2.OnFilterClickAction
import app.map.info2.RangeInfoObserver
import app.map.info2.RangeInfoStateObserver
import app.map.info2.ShowFilterDialogAction
import app.ui.binding.ActivityMapRangeInfoBinding
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import f.a.a.d.login.LoginResultInfo
import com.google.android.gms.maps.model.LatLng
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseMapSimple
import map.range.info.adapter.EmptyChartAdapter
import map.range.info.adapter.EmptyHistoryAdapter
import map.range.info.adapter.EstimateFilterAdapter
import map.range.info.adapter.HistoryTradeAdapter
import map.range.info.adapter.MapChartAdapter
import map.range.info.adapter.MapEstimateAdapter
import map.range.info.adapter.NewHistoryTradeAdapter
import map.range.info.adapter.SortTitleAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.MapRangeInfoClickListener
import unnamed.MapRangeInfoListObserver
import unnamed.MapRangeInfoObserver

/**
 * 範圍行情：區域均價、歷年走勢圖、近期與歷史成交（可排序）、篩選摘要與關注此範圍
 * extras: map_location (LatLng), map_radius (m), map_info (ResponseMapSimple),
 * extra_result_is_disable_follow; 結果回地圖 (request 2)：99 重新整理。
 */
class MapRangeInfoActivity : AppCompatActivity(), IDealLoginSuccess {
    @JvmField val TAG: String = MapRangeInfoActivity::class.java.simpleName
    @JvmField val tag: String = TAG
    val viewModel: MapHistoryViewModel by viewModel()
    val dialogFactory = inject<DialogFactory>()
    lateinit var binding: ActivityMapRangeInfoBinding
    /**
     * Filled from the "map_info" extra. It is null when the extra is absent, and then the estimate
     * adapter is never given a row.
     */
    @JvmField var rangeData: ResponseMapSimple? = null
    @JvmField var sortIndex = 0
    /**
     * Read from "extra_result_is_disable_follow"; when true, the follow button is hidden.
     */
    var isFromFollow = false

    @JvmField val estimateFilterAdapter = lazy { EstimateFilterAdapter(OnFilterClickAction(this)) }
    val chartAdapter = lazy { MapChartAdapter() }
    private val responseAdapter = MapEstimateAdapter()
    private val emptyChartAdapter = EmptyChartAdapter()
    private val newTradeAdapter = NewHistoryTradeAdapter()
    val headerAdapter = SortTitleAdapter(ShowFilterDialogAction(this))
    private val emptyHistoryAdapter = EmptyHistoryAdapter()
    private val tradeAdapter = HistoryTradeAdapter()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapRangeInfoActivity> {
            // Ignores the parcel and always returns a new activity instance that has not gone
            // through onCreate; writeToParcel writes only the int 1, which this creator never
            // reads.
            override fun createFromParcel(source: Parcel) = MapRangeInfoActivity()
            override fun newArray(size: Int) = arrayOfNulls<MapRangeInfoActivity>(size)
        }

        // Puts only the location and the follow flag. With no map_radius or map_info extra,
        // onCreate falls back to a 500.0 m radius and a null rangeData.
        @JvmStatic fun start(context: Context, latLng: LatLng, disableFollow: Boolean) = context.startActivity(
            Intent(context, MapRangeInfoActivity::class.java).putExtra("map_location", latLng)
                .putExtra("extra_result_is_disable_follow", disableFollow))
        @JvmStatic fun getBinding(activity: MapRangeInfoActivity) = activity.binding
        @JvmStatic fun bindingOf(activity: MapRangeInfoActivity) = activity.binding
        @JvmStatic fun getResponseAdapter(activity: MapRangeInfoActivity) = activity.responseAdapter
        @JvmStatic fun getFilterAdapter(activity: MapRangeInfoActivity) = activity.emptyChartAdapter
        @JvmStatic fun getContentAdapter(activity: MapRangeInfoActivity) = activity.newTradeAdapter
        @JvmStatic fun getHistoryAdapter(activity: MapRangeInfoActivity) = activity.newTradeAdapter
        @JvmStatic fun getEmptyAdapter(activity: MapRangeInfoActivity) = activity.emptyHistoryAdapter
        @JvmStatic fun getCountAdapter(activity: MapRangeInfoActivity) = activity.emptyHistoryAdapter
        @JvmStatic fun getListAdapter(activity: MapRangeInfoActivity) = activity.tradeAdapter
        @JvmStatic fun getFooterAdapter(activity: MapRangeInfoActivity) = activity.tradeAdapter
        // true shows the loading view; false removes it from layout with GONE rather than
        // INVISIBLE.
        @JvmStatic fun setLoadingState(activity: MapRangeInfoActivity, loading: Boolean) {
            activity.binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Disables the button and switches its label to the following text, so a disabled button
        // takes no further follow taps.
        @JvmStatic fun resetFollowState(activity: MapRangeInfoActivity) {
            activity.binding.followButton.isEnabled = false
            activity.binding.followButton.text = activity.getString(R.string.following)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapRangeInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isFromFollow = intent.getBooleanExtra("extra_result_is_disable_follow", false)
        rangeData = intent.getParcelableExtra("map_info")
        // copy keeps every other field of mapData and replaces only circleMeters. When the extra
        // is missing, the radius is 500.0.
        viewModel.mapData = viewModel.mapData.copy(circleMeters = intent.getDoubleExtra("map_radius", 500.0))
        binding.followButton.visibility = if (isFromFollow) View.GONE else View.VISIBLE
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The argument order is the display order. For example, the sort header always sits
        // between the recent trades and the trade history.
        binding.recyclerView.adapter = ConcatAdapter(estimateFilterAdapter.value, responseAdapter, chartAdapter.value,
            emptyChartAdapter, newTradeAdapter, headerAdapter, emptyHistoryAdapter, tradeAdapter)
        // The header starts with one pair: the range average title and the new-to-old sort label.
        headerAdapter.submitList(listOf(getString(R.string.map_range_avg) to getString(R.string.sort_new_to_old)))
        // The estimate row exists only when map_info was passed; otherwise responseAdapter stays
        // empty.
        rangeData?.let { responseAdapter.submitList(listOf(it)) }
        binding.backImageView.setOnClickListener(MapRangeInfoClickListener(0, this))
        binding.scrollTopImageView.setOnClickListener(MapRangeInfoClickListener(1, this))
        binding.followButton.setOnClickListener(MapRangeInfoClickListener(2, this))
        viewModel.events.observe(this, RangeInfoStateObserver(this))
        viewModel.annualPingPrices.observe(this, RangeInfoObserver(this))
        // The generic list observer is told apart by index: 0 handles historyItems and 1 handles
        // transactionItems.
        viewModel.historyItems.observe(this, MapRangeInfoListObserver<Any>(0, this))
        viewModel.transactionItems.observe(this, MapRangeInfoListObserver<Any>(1, this))
        // Likewise, index 1 handles the filter input and index 0 handles the filter model.
        viewModel.filterModelInput.observe(this, MapRangeInfoObserver<Any>(1, this))
        viewModel.filterModelLiveData.observe(this, MapRangeInfoObserver<Any>(0, this))
    }

    /** The login page (request 99, from the follow button) closes with OK; the next follow tap goes through. */
    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        (context as? Activity)?.run {
            // Here context is the page that logged in, not necessarily this activity. The as? cast
            // gives null for a non-Activity context, and then nothing is set or finished.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The parcel form carries only the marker int written in writeToParcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
