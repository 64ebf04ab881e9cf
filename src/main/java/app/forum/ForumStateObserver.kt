/*
 * Turns forum state emissions into UI changes on one forum activity. Each onChanged call matches
 * the value against ForumState variants and updates bindings, adapters, toasts or navigation.
 * Values that match no branch do nothing. The observer passes itself to the click listeners and
 * the follow dialog it builds, so they can reach the activity through its field.
 */
package app.forum

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.dialog.DialogFactory
import app.forum.adapter.NoMoreFooterAdapter
import app.tracking.AnalyticsTracker
import unnamed.ForumPostItemClickListener
import f.a.b.x0.e.e.track.TrackAddSuccessEvent
import com.privovio.realestate.R
import com.privovio.realestate.ui.forum.ForumActivity
import com.privovio.realestate.ui.forum.article.ForumArticleActivity
import forum.article.ForumState
import app.log.Logger
import android.util.Log

class ForumStateObserver<T>(@JvmField val activity: ForumActivity) : Observer<T> {
    override fun onChanged(state: T) {
        when (state) {
            is ForumState.Error -> {
                ForumActivity.showToast(activity, state.msg)
            }

            is ForumState.ForumBasicInfo -> {
                val post = state.data
                // This only switches the following state on; a post that is not followed leaves
                // the current state unchanged.
                if (post.isFollow) {
                    ForumActivity.showFollowingState(activity)
                }
                ForumActivity.getBindingFor(activity).toolbarTitleTextView.text = post.title
                ForumActivity.getBindingFor(activity).communityTitleTextView.text = post.title
                ForumActivity.getBindingFor(activity).countyTextView.text =
                    "${post.county}${post.district}"
                ForumActivity.getBindingFor(activity).communityAddressTextView.text = post.address
                // Price is divided by 10000 and shown to one decimal, so 1234567 becomes 123.5;
                // the default locale decides the decimal mark.
                ForumActivity.getBindingFor(activity).communityPriceTextView.text =
                    String.format("%.1f", (post.price / 10000f))
                // Both buttons use the same listener class, told apart by index 0 for the primary
                // button and 1 for the secondary button.
                ForumActivity.getBindingFor(activity).primaryActionButton.setOnClickListener(
                    ForumPostItemClickListener(0, this@ForumStateObserver, post)
                )
                ForumActivity.getBindingFor(activity).secondaryActionButton.setOnClickListener(
                    ForumPostItemClickListener(1, this@ForumStateObserver, post)
                )
                // A pending article id opens that article once, with request code 1. Clearing it
                // stops later basic-info updates from opening it again.
                if (activity.articleId.isNotEmpty()) {
                    val intent = Intent(activity, ForumArticleActivity::class.java)
                        .putExtra("EXTRA_KEY_FORUM_ARTICLE", activity.articleId)
                    activity.startActivityForResult(intent, 1)
                    activity.articleId = ""
                }
            }

            is ForumState.ForumList -> {
                val list = state.data
                // An empty list only swaps visibility, and the adapter keeps its previous items.
                if (list.isEmpty()) {
                    ForumActivity.getBindingFor(activity).emptyContainer.visibility = View.VISIBLE
                    ForumActivity.getBindingFor(activity).forumRecyclerView.visibility = View.GONE

                } else {
                    ForumActivity.getBindingFor(activity).emptyContainer.visibility = View.GONE
                    ForumActivity.getBindingFor(activity).forumRecyclerView.visibility = View.VISIBLE
                    activity.forumArticleAdapter.submitList(list)
                    // The factory gets a one-item list that is always true here, because this
                    // branch runs only for a non-empty list.
                    activity.itemFactory.submitList(listOf(list.isNotEmpty()))
                }
            }

            // Idle shows the loading view and Empty hides it; no other branch touches it.
            ForumState.Idle -> {
                ForumActivity.getBindingFor(activity).loading.visibility = View.VISIBLE
            }

            ForumState.Empty -> {
                ForumActivity.getBindingFor(activity).loading.visibility = View.GONE
            }

            ForumState.Finished -> {
                // priority 3 is debug
                Logger.log(Log.DEBUG, activity.TAG, "showPostSuccessToast")
                j1.y.AppUi.showSuccessToast(activity)
            }

            ForumState.Blank -> {
                // Blank is reported as a failed delete.
                ForumActivity.showToast(activity, activity.getString(R.string.delete_fail_message))
            }

            ForumState.Retry -> {
                Logger.log(Log.DEBUG, activity.TAG, "processLogin")
                // Retry sends the user to login.
                activity.startLogin()
            }

            ForumState.Loading -> {
                // Loading opens the follow page, the same target as the follow dialog's enter
                // button.
                ForumActivity.startFollowPage(activity)
            }

            is ForumState.ErrorWithMessage -> {
                j1.y.AppUi.showLongToast(activity, state.message)
            }

            is ForumState.ApartmentFollowSuccess -> {
                AnalyticsTracker.instance.trackSearchFrom(TrackAddSuccessEvent.TrackAddFrom.FORUM)
                ForumActivity.showFollowingState(activity)
                val message = state.nickname
                // The nickname is substituted into the resource's format string.
                val onPositiveMessage = String.format(activity.getString(R.string.add_apartment_follow_msg), message)
                // The positive button tracks ENTER and opens the follow list, while the negative
                // button only tracks CLOSE.
                activity.communityService.createMessageNegativeDialog(
                    context = activity,
                    message = onPositiveMessage,
                    positiveText = activity.getString(R.string.lookup_follow_list),
                    positiveButtonClickListener = ForumEnterClickListener(this),
                    negativeButtonClickListener = ForumCloseClickListener,
                    negativeText = activity.getString(R.string.follow_confirm)
                ).show()
            }
        }
    }

}
