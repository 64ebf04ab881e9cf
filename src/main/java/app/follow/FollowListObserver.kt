/*
 * Applies each new follow list to the activity: it hides the loading view, hands the list to the
 * result adapter, and shows the empty-state text only when the list has no items.
 */
package app.follow

import android.view.View
import androidx.lifecycle.Observer
import app.forum.follow.FollowUIModel
import com.privovio.realestate.ui.follow.FollowActivity

/**
 * 監聽追蹤列表的變更
 */
class FollowListObserver(private val activity: FollowActivity) : Observer<List<FollowUIModel>> {

    override fun onChanged(list: List<FollowUIModel>) {
        activity.binding.loading.visibility = View.GONE
        activity.resultAdapter.value.submitList(list)
        activity.binding.noFollowTextView.visibility = if (list.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
