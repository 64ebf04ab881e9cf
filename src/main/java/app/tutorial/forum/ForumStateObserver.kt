/*
 * Applies each ForumState it receives to the forum tutorial screen. Basic info fills the header
 * texts, a list switches between the empty container and the recycler view, Idle shows and Empty
 * hides the loading view, and ErrorWithMessage shows a snackbar. Error and any other state change
 * nothing.
 */
package app.tutorial.forum

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.realestate.ui.tutorial.forum.TutorialForumActivity
import forum.article.ForumState

class ForumStateObserver(private val activity: TutorialForumActivity) :
    Observer<ForumState?> {
    private val binding get() = activity.binding

    override fun onChanged(t: ForumState?) {
        when (t) {
            is ForumState.Error -> {

            }
            is ForumState.ErrorWithMessage -> {
                activity.snackbar(t.message)
            }
            is ForumState.ForumBasicInfo -> {
                val info = t.data
                binding.toolbarTitleTextView.text = info.title
                binding.communityTitleTextView.text = info.title
                // County and district are joined with no separator between them.
                binding.countyTextView.text = "${info.county}${info.district}"
                binding.communityAddressTextView.text = info.address
                // Price is divided by 10000 and shown with one decimal, e.g. 1234567 gives
                // "123.5".
                binding.communityPriceTextView.text = String.format("%.1f",(info.price.toFloat() / 10000))
            }
            is ForumState.ForumList -> {

                val data = t.data
                // An empty list only swaps visibility; the adapters are not updated, so they keep
                // their previous items.
                if(data.isEmpty()){
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.forumRecyclerView.visibility = View.GONE
                } else {
                    binding.emptyContainer.visibility = View.GONE
                    binding.forumRecyclerView.visibility = View.VISIBLE
                    activity.articleAdapter.submitList(data)
                    // The footer gets a one-element list; this branch runs only for a non-empty
                    // list, so that element is always true.
                    activity.footerAdapter.submitList(listOf(data.isNotEmpty()))
                }
            }
            is ForumState.Idle -> {
                // Only Empty hides the loading view; a ForumList arriving leaves it as it is.
                binding.loading.visibility = View.VISIBLE
            }

            is ForumState.Empty -> {
                binding.loading.visibility = View.GONE
            }

            else -> Unit
        }
    }
}
