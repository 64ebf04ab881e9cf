/*
 * While an upload runs, shows the progress view and hides the attach-image control, restores both
 * when it ends, then has the activity update the send button.
 */
package app.forum.post

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.realestate.ui.forum.post.ForumPostActivity

class UploadingObserver(private val activity:ForumPostActivity): Observer<Boolean> {
    override fun onChanged(isLoading: Boolean) {
        activity.binding.uploading.visibility = if (isLoading) View.VISIBLE else View.GONE
        activity.binding.attachImgTextView.visibility = if (isLoading) View.GONE else View.VISIBLE
        ForumPostActivity.updateSendButton(activity)
    }
}
