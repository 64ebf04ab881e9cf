/*
 * Reacts to a failed image upload: it records an analytics event, removes every occurrence of the
 * failed tag from the editor text, trims the result and shows a toast.
 */
package app.forum.post

import androidx.lifecycle.Observer
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.forum.ForumImgUploadFailEvent
import com.privovio.realestate.R
import com.privovio.realestate.ui.forum.post.ForumPostActivity

class ImageUploadFailObserver(private val activity:ForumPostActivity): Observer<String> {
    override fun onChanged(replaceString: String) {
        AnalyticsTracker.instance.track(ForumImgUploadFailEvent())
        val content: String = activity.binding.articleContentEditText.text.toString()
        val newContent =
            content.replace(replaceString, "").trim()
        // Setting a plain String replaces the whole text, so spans on the remaining text are not
        // carried over.
        activity.binding.articleContentEditText.setText(newContent)
        val message = activity.getString(R.string.upload_image_fail)
        j1.y.AppUi.showToast(activity, message)
    }
}
