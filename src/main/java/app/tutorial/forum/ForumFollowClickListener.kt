/*
 * Drives the forum step of the tutorial in two clicks. The first tap on the view using this
 * listener records a forum-click event, swaps the step-3 image for the step-4 image and gives the
 * follow button a new handler. That handler records a track-click event and opens the tutorial
 * login screen with the forum community's itemId as an extra, so login is reachable this way only
 * after onClick has run.
 */
package app.tutorial.forum

import android.content.Intent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.analytics.newbie.NewbieForumClickEvent
import app.analytics.newbie.NewbieTrackClickEvent
import app.tracking.AnalyticsTracker
import com.privovio.realestate.ui.tutorial.forum.TutorialForumActivity
import com.privovio.realestate.ui.tutorial.login.TutorialLoginActivity
import app.log.Logger
import android.util.Log

class ForumFollowClickListener(private val activity: TutorialForumActivity) : View.OnClickListener
{
    // A getter, so every access reads activity.binding as it is at that moment rather than a copy
    // taken at construction.
    private val binding get() = activity.binding

    override fun onClick(v: View?) {
        AnalyticsTracker.instance.track(NewbieForumClickEvent())
        binding.step3ImageView.isGone = true
        binding.step4ImageView.isVisible = true
        // Setting the listener replaces whatever the follow button had before; calling onClick
        // again just installs an equal handler.
        binding.followButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Logger.log(Log.DEBUG, activity.TAG, "followButton click.")
                    AnalyticsTracker.instance.track(NewbieTrackClickEvent())
                    Intent(activity, TutorialLoginActivity::class.java).apply {
                        // Read at follow-click time, so the id is whatever activity.forumCommunity
                        // holds then.
                        val communityId = activity.forumCommunity.itemId
                        putExtra(TutorialLoginActivity.COMMUNITY_ID, communityId)
                    }.run {
                        activity.startActivity(this)
                    }
                }
            }
        )
    }
}
