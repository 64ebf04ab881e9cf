/*
 * Reacts to the delete result the view model publishes. A false flag does nothing. A true flag
 * shows a success toast, returns RESULT_OK with the deleted post's id to the caller and closes the
 * activity.
 */
package app.forum.article.action

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import forum.article.ForumArticlePostModel
import com.privovio.realestate.ui.forum.article.ForumArticleActivity
import app.log.Logger
import android.util.Log

class DeleteResultObserver(private val activity: ForumArticleActivity) :
    Observer<Pair<Boolean, ForumArticlePostModel>> {
    override fun onChanged(data: Pair<Boolean, ForumArticlePostModel>) {
        val (deleted, post) = data
        Logger.log(Log.DEBUG, activity.logTag, "is deleted:$deleted")
        if (deleted) {
            Logger.log(Log.DEBUG, activity.logTag, "showPostSuccessToast")
            j1.y.AppUi.showSuccessToast(activity)
            val data  = Intent()
            // A null post id is sent as an empty string, so the extra is present in every OK
            // result.
            data.putExtra("EXTRA_DELETE_POST", post.id ?: "")
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
