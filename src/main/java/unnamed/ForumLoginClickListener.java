/*
 * Handles the two buttons of the forum login prompt, with target holding the ForumActivity. Kind
 * 0, cancel, logs the tap and tracks a rejection. Kind 1 logs the tap, tracks an acceptance and
 * starts login. Any other kind throws a NullPointerException, and the which argument is never
 * read.
 */
package unnamed;

import android.content.DialogInterface;

import com.privovio.realestate.ui.forum.ForumActivity;
import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.forum.ForumLoginChoice;
import app.log.Logger;
import android.util.Log;

public final class ForumLoginClickListener implements DialogInterface.OnClickListener {

  public final int kind;
  public final Object target;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1) {
        throw null;
      }
      Logger.log(Log.DEBUG, ((ForumActivity) this.target).TAG, "login click");
      AnalyticsTracker.instance.trackForumPopup(ForumLoginChoice.ACCEPT);
      // Logs processLogin under the same tag just before asking the activity to start login.
      ForumActivity activity = (ForumActivity) this.target;
      Logger.log(Log.DEBUG, activity.TAG, "processLogin");
      activity.startLogin();
      return;
    }
    Logger.log(Log.DEBUG, ((ForumActivity) this.target).TAG, "cancel  click");
    AnalyticsTracker.instance.trackForumPopup(ForumLoginChoice.REJECT);
  }

  public ForumLoginClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
