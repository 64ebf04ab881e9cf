/*
 * Click listener for ForumActivity: kind 0 closes the activity, and kind 1 logs a follow tap and
 * forwards it to the view model.
 */
package unnamed;

import android.view.View;

import com.privovio.realestate.ui.forum.ForumActivity;
import app.log.Logger;
import android.util.Log;

public final class ForumClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ForumClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((ForumActivity) this.target).finish();
        } else if (i == 1) {
            Logger.log(Log.DEBUG, ((ForumActivity) this.target).TAG, "followButton click.");
            ForumActivity forumActivity = (ForumActivity) this.target;
            // The flag is set before onFollowClick is called, so it is already true when the view
            // model handles the tap.
            forumActivity.pendingRefresh = true;
            forumActivity.getViewModel().onFollowClick();
        } else {
            throw null;
        }
    }
}
