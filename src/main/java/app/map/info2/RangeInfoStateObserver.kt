/*
 * Observes SearchResult events for the map range page and updates its adapters, loading view,
 * login flow or follow dialog to match. Each event is matched against the branches in order and
 * only the first match runs. Event types with no branch, such as the ErrorWithMessage posted by
 * OnFollowClickCoroutine, are ignored here. The observer passes itself to GotoFollowClickListener
 * so that listener can reach the activity.
 */
package app.map.info2

import android.view.View
import androidx.lifecycle.Observer
import app.community.model.SearchResult
import app.logging.writeLog
import app.login.createLoginIntent
import app.login.model.LoginTrigger
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.track.TrackAddSuccessEvent.TrackAddFrom
import com.privovio.realestate.R
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity
import domain.estate.HistoryTradeModel
import android.util.Log

class RangeInfoStateObserver<T>(val activity: MapRangeInfoActivity):
    Observer<T> {
        override fun onChanged(t: T) {
            // A value that is not a SearchResult throws a ClassCastException here.
            val result = t as SearchResult

            when {
                result is SearchResult.Empty -> {
                    //step.1 顯示網路讀取中顯示
                    MapRangeInfoActivity.getBinding(activity).loading.visibility = View.VISIBLE
                }
                result is SearchResult.Refreshing -> {
                    MapRangeInfoActivity.getBinding(activity).loading.visibility = View.GONE
                }
                // Puts every section into its placeholder state: true for the filter and count
                // rows, one empty HistoryTradeModel for history, and empty lists for the chart and
                // footer.
                result is SearchResult.Pending -> {
                    MapRangeInfoActivity.getFilterAdapter(activity).submitList(list = listOf(true))
                    activity.chartAdapter.value.submitList(list = emptyList())
                    MapRangeInfoActivity.getCountAdapter(activity).submitList(list = listOf(true))
                    MapRangeInfoActivity.getHistoryAdapter(activity).submitList(list =
                    listOf(HistoryTradeModel()))
                    MapRangeInfoActivity.getFooterAdapter(activity).submitList(list = emptyList())
                }
                // Shows the same placeholders as Pending, except that the chart adapter keeps its
                // current items.
                result is SearchResult.Cancelled -> {
                    MapRangeInfoActivity.getFilterAdapter(activity).submitList(list = listOf(true))
                    MapRangeInfoActivity.getCountAdapter(activity).submitList(list = listOf(true))
                    MapRangeInfoActivity.getHistoryAdapter(activity).submitList(
                        list = listOf(HistoryTradeModel())
                    )
                    MapRangeInfoActivity.getFooterAdapter(activity).submitList(list = emptyList())
                }
                result is SearchResult.Success -> {
                    val response = result.result
                    // Only the response adapter is updated. The other sections keep whatever they
                    // last showed.
                    MapRangeInfoActivity.getResponseAdapter(activity).submitList(list = listOf(response))
                }
                // Finished is compared with equality rather than a type check, so it matches only
                // when Finished equals the received object.
                result == SearchResult.Finished -> {
                    writeLog(Log.DEBUG, activity.tag, "processLogin")
                    // Starts the login screen with request code 99. The activity is both the
                    // context and the last argument of createLoginIntent.
                    activity.startActivityForResult(createLoginIntent(activity, LoginTrigger.TO_LOGIN, activity),99)
                }
                result is SearchResult.RadiusFollowSuccess -> {
                    //step.1 點圖關注成功
                    AnalyticsTracker.instance.trackSearchFrom(TrackAddFrom.MAP_DETAIL)
                    // The follow state is reset before the dialog opens, so the page no longer
                    // shows the follow as pending while the user reads the message.
                    MapRangeInfoActivity.resetFollowState(activity)
                    val alias = result.nickname
                    activity.dialogFactory.value.createMessageNegativeDialog(
                        context = activity,
                        message = String.format(activity.getString(R.string.add_radius_follow_msg),alias),
                        positiveText = activity.getString(R.string.lookup_follow_list),
                        positiveButtonClickListener = GotoFollowClickListener(this),
                        negativeButtonClickListener = CloseClickListener,
                        negativeText = activity.getString(R.string.follow_confirm)
                    ).show()
                }
            }
        }
    }
