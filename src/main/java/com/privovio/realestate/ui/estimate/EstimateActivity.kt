/*
 * Shows a building's price estimate screen: it takes a building id from its launch intent, asks
 * the shared EstimateViewModel to fetch the estimate, and lays out the results as one scrolling
 * list built from several section adapters. LiveData streams from the view model feed those
 * adapters and helper observers, while clicks go through EstimateClickListener with a numeric code
 * per target. Two dialogs, one for editing the house and one for the search radius, read the view
 * model's current values when they open. Callers start the screen with launch and get RESULT_OK
 * back after an edit is confirmed.
 */
package com.privovio.realestate.ui.estimate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogFactory
import app.tracking.event.estate.EstateFrom
import app.estimate.EstimatePagingListener
import app.estimate.EstimateSelectionHandler
import app.estimate.EstimateViewModel
import app.estimate.RadiusChangeHandler
import f.a.b.b.a.history.HistoryEstimateAdapter
import f.a.b.b.a.history.HistoryHouseMapAdapter
import map.range.info.adapter.SortTitleAdapter
import f.a.b.b.a.history.HistoryEmptyAdapter
import app.edit.house.EditHouseFragment
import app.map.info.DistanceRangeFragment
import f.a.b.b.a.history.HistoryChartAdapter
import map.range.info.adapter.NewHistoryTradeAdapter
import app.estimate.ActivityInvokeAction
import app.estimate.EstimateListObserver
import app.estimate.EstimateStateObserver
import app.estimate.HistoryObserver
import app.estimate.PriceObserver
import app.estimate.ShowDialogAction
import unnamed.EstimateClickListener
import unnamed.EstimateListObserver2
import unnamed.EstimateObserver
import app.util.log.Logger
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.HashMap

class EstimateActivity : AppCompatActivity(R.layout.activity_estimate) {
    @JvmField
    var scrollPosition = 0
    @JvmField
    val logTag = EstimateActivity::class.java.simpleName
    @JvmField
    var pendingCode = 0
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<EstimateViewModel>() }
    /**
     * Held as a Lazy rather than delegated, so the factory is resolved only when .value is read.
     */
    val repository = lazy(LazyThreadSafetyMode.NONE) { get<DialogFactory>() }
    val primaryAdapter by lazy {
        HistoryEstimateAdapter({ showEstimateDialog(this) }, { showPriceDialog(this) })
    }
    val secondaryAdapter by lazy { HistoryHouseMapAdapter(ActivityInvokeAction(this)) }
    private val sortAdapter by lazy { NewHistoryTradeAdapter(false) }
    val listAdapter by lazy { SortTitleAdapter(ShowDialogAction(this)) }
    /**
     * Also a plain Lazy; onCreate reads .value to put it into the list.
     */
    val emptyAdapter = lazy { HistoryEmptyAdapter() }
    /**
     * A second, separate NewHistoryTradeAdapter instance; within this class only sortAdapter is
     * given transactions.
     */
    val footerAdapter by lazy { NewHistoryTradeAdapter(false) }
    val spacerAdapter by lazy { HistoryChartAdapter() }
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        @JvmStatic
        fun viewModelOf(activity: EstimateActivity) = activity.viewModel
        private fun showPriceDialog(activity: EstimateActivity) {
            val data = activity.viewModel.mapMarker.value
            // The radius dialog opens at the marker's current rangeDistance, or at 500.0 when
            // there is no marker or no distance, and reports changes to RadiusChangeHandler.
            val dialog = DistanceRangeFragment(RadiusChangeHandler(activity), data?.rangeDistance ?: 500.0)
            dialog.show(activity.supportFragmentManager, DistanceRangeFragment::class.java.simpleName)
        }
        @JvmStatic
        fun showEstimateDialog(activity: EstimateActivity) {
            val data = activity.viewModel.houseData.value
            // With no house data loaded yet, the edit form starts from a blank HouseData; the
            // chosen values come back through EstimateSelectionHandler.
            val dialog = EditHouseFragment.newInstance(data ?: HouseData(), EstateFrom.ESTIMATE).apply {
                listener = EstimateSelectionHandler(activity)
            }
            dialog.show(activity.supportFragmentManager, EditHouseFragment::class.java.simpleName)
        }
        @JvmStatic
        fun launch(activity: FragmentActivity, buildingId: String) {
            val intent = Intent(activity, EstimateActivity::class.java).apply {
                putExtra("EXTRA_BUILDING_ID", buildingId)
            }
            // The caller sees request code 11 in its own onActivityResult; the building id travels
            // under EXTRA_BUILDING_ID, which onCreate reads back.
            activity.startActivityForResult(intent, 11)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 100 is handled, and its HouseData sits under
        // extra_data_key, the same key HouseInfoActivity writes. A changed building makes this
        // estimate stale, so the screen closes; otherwise the estimate is refetched in place. When
        // the intent or the extra is missing, the chain yields null and the elvis branch still
        // reports RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                it.getParcelableExtra<HouseData>("extra_data_key").also { houseData ->
                    Logger.log(Log.DEBUG, logTag, houseData)
                }
            }?.let {
                if (it.isBuildingChanged()) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    viewModel.refresh()
                    setResult(Activity.RESULT_OK)
                }
            } ?: setResult(Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val buildingId = intent.getStringExtra("EXTRA_BUILDING_ID")
        // Each clickable view gets EstimateClickListener with its own code: 0 for the estimate
        // text, 1 for the fill-in button, 2 for the scroll-to-top bar and 3 for the back arrow.
        with(findView<TextView>(R.id.estimate_data_textView)) {
            setOnClickListener(EstimateClickListener(0, this@EstimateActivity))
        }
        with(findView<Button>(R.id.fill_in_button)) {
            setOnClickListener(EstimateClickListener(1, this@EstimateActivity))
        }
        with(findView<RecyclerView>(R.id.recyclerView)) {
            val manager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
                reverseLayout = false
            }
            layoutManager = manager
            // Sections appear top to bottom in this argument order, so reordering the arguments
            // reorders the screen.
            adapter = ConcatAdapter(
                primaryAdapter,
                secondaryAdapter,
                spacerAdapter,
                sortAdapter,
                listAdapter,
                emptyAdapter.value,
                footerAdapter
            )
            // The title section holds a single row that pairs the all-trades label with the
            // newest-first sort label.
            listAdapter.submitList(
                listOf<Pair<String, String>>(
                    getString(R.string.nearby_all_trade) to getString(R.string.sort_new_to_old)
                )
            )
            addOnScrollListener(EstimatePagingListener(manager, manager, this@EstimateActivity))
        }
        with(findView<LinearLayout>(R.id.scroll_top_linearLayout)) {
            setOnClickListener(EstimateClickListener(2, this@EstimateActivity))
        }
        findView<ImageView>(R.id.back_imageView).apply {
            setOnClickListener(EstimateClickListener(3, this@EstimateActivity))
        }
        // Every observer is attached before fetchBuildEstimate is called, so each stream already
        // has its observer when the fetch starts producing values.
        viewModel.apply {
            // New transactions go straight into the sort section; the other streams go to helper
            // observers that hold the activity.
            newTransactions.observe(this@EstimateActivity, Observer { sortAdapter.submitList(it) })
            error.observe(this@EstimateActivity, EstimateStateObserver(this@EstimateActivity))
            estimateResult.observe(this@EstimateActivity, HistoryObserver(this@EstimateActivity))
            mapMarker.observe(this@EstimateActivity, PriceObserver(this@EstimateActivity))
            annualPingPrice.observe(this@EstimateActivity, EstimateListObserver(this@EstimateActivity))
            history.observe(this@EstimateActivity, EstimateListObserver2<List<*>>(0, this@EstimateActivity))
            loading.observe(this@EstimateActivity, EstimateObserver<Boolean>(1, this@EstimateActivity))
            fetchBuildEstimate(buildingId)
        }
    }

    fun showPriceDialog() = showPriceDialog(this)

    fun setScrollTopVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        findView<LinearLayout>(R.id.scroll_top_linearLayout).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showDialog(message: String) {
        // The message is shown as a long toast.
        j1.y.AppUi.showLongToast(this, message)
    }

    /**
     * Looks a view up once and caches it by id; a null lookup is stored as null and so is retried
     * on the next call. The cast is unchecked, so asking for the wrong view type fails where the
     * caller uses the result, not here.
     */
    fun <T : View> findView(id: Int): T {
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
