/*
 * Closes the tutorial login screen through TutorialLoginActivity.finishWithResult when a follow
 * attempt ends in ApartmentFollowSuccess or Error, logging which one; every other state leaves the
 * screen open.
 */
package app.tutorial.login

import androidx.lifecycle.Observer
import com.privovio.realestate.ui.tutorial.login.TutorialLoginActivity
import forum.article.ForumState
import app.log.Logger
import android.util.Log

class LoginStateObserver(private val activity: TutorialLoginActivity) : Observer<ForumState?> {
    override fun onChanged(t: ForumState?) {
        when (t) {
            is ForumState.Error -> {
                Logger.log(Log.DEBUG, activity.TAG, "$t")

                TutorialLoginActivity.finishWithResult(activity)
            }

            is ForumState.ApartmentFollowSuccess -> {
                Logger.log(Log.DEBUG, activity.TAG, "ApartmentFollowSuccess")
                TutorialLoginActivity.finishWithResult(activity)
            }

            else -> Unit
        }
    }
}
