/*
 * On a successful post, records the success event, returns the created post under
 * "EXTRA_POST_RESULT" with RESULT_OK, and closes the activity.
 */
package app.forum.post

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import forum.article.ForumArticlePostModel
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.forum.ForumPostSuccessEvent
import com.privovio.realestate.ui.forum.post.ForumPostActivity

class PostResultObserver(private val activity:ForumPostActivity): Observer<ForumArticlePostModel> {
    override fun onChanged(result: ForumArticlePostModel) {
        AnalyticsTracker.instance.track(ForumPostSuccessEvent())
        val intent = Intent().apply {
            putExtra("EXTRA_POST_RESULT", result)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
