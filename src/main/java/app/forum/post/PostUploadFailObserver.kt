/*
 * Shows the post-failure toast on every emission, whether the value is true or false.
 */
package app.forum.post

import androidx.lifecycle.Observer
import com.privovio.realestate.R
import com.privovio.realestate.ui.forum.post.ForumPostActivity

class PostUploadFailObserver(private val activity:ForumPostActivity): Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        j1.y.AppUi.showToast(activity, activity.getString(R.string.upload_post_fail))
    }
}
