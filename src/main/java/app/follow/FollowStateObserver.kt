/*
 * Turns each FollowResult into something visible on the activity. Initial shows the loading view.
 * Errors and finished deletions go to AppUi.showLongToast. An announcement is submitted to the
 * announce adapter as a one-item list.
 */
package app.follow

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.forum.follow.FollowResult
import com.privovio.realestate.R
import com.privovio.realestate.ui.follow.FollowActivity
import app.log.Logger

/**
 * 監聽狀態改變的事件
 */
class FollowStateObserver(private val activity: FollowActivity) : Observer<FollowResult> {

    override fun onChanged(state: FollowResult) {
        when (state) {
            is FollowResult.Initial -> {
                // Nothing in this observer hides the loading view again; only the list observer
                // does.
                activity.binding.loading.visibility = View.VISIBLE
            }
            is FollowResult.ErrorWithMessage -> {
                j1.y.AppUi.showLongToast(activity, state.message)
            }
            is FollowResult.Finished -> {
                j1.y.AppUi.showLongToast(activity, activity.getString(R.string.edit_delete_success_toast))
            }
            is FollowResult.FollowAnnounce -> {
                Logger.log(Log.DEBUG, activity.tag, state.toString())
                // A null announcement, or one without both a title and a message, leaves the
                // announce adapter unchanged.
                state.data?.apply {
                    if (!this.title.isNullOrEmpty() && !this.message.isNullOrEmpty()) {
                        // 資料不為空，顯示公告資訊
                        activity.announceAdapter.value.submitList(listOf(this))
                    }
                }
            }
        }
    }
}
