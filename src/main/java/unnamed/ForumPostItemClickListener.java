/*
 * Click listener for the forum info header, holding a ForumStateObserver as target and a ForumInfo
 * as item. Kind 0 opens the info's source URL in a web view when it is non-empty. Kind 1 starts
 * writing a post on the info's board, first asking the user to log in if they are not logged in.
 * Any other kind throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.tracking.AnalyticsTracker;
import app.core.main.analytics.tracking.event.forum.ForumMoreInfoEnterEvent;
import f.a.b.x0.e.e.forum.ForumPostClickEvent;
import app.forum.ForumStateObserver;
import forum.article.ForumInfo;
import com.privovio.realestate.R;
import com.privovio.realestate.ui.forum.ForumActivity;
import com.privovio.realestate.ui.forum.post.ForumPostActivity;
import com.privovio.realestate.ui.webview.WebViewActivity;
import app.log.Logger;
import android.util.Log;

public final class ForumPostItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    /**
     * The ForumInfo whose board id and source URL the clicks act on; it is cast on each click.
     */
    public final Object item;

    public ForumPostItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Logger.log(Log.DEBUG, ((ForumStateObserver) this.target).activity.TAG, "postTextView click.");
                ForumActivity forumActivity = ((ForumStateObserver) this.target).activity;
                // The board id is stored on the activity before the login check, so it is set even
                // when the login dialog is shown instead of the post screen.
                forumActivity.boardId = ((ForumInfo) this.item).boardId;
                Logger.log(Log.DEBUG, forumActivity.TAG, "postArticle:" + ((ForumInfo) this.item).boardId);
                AnalyticsTracker.INSTANCE.track(new ForumPostClickEvent());
                ForumActivity forumActivity2 = ((ForumStateObserver) this.target).activity;
                String str = ((ForumInfo) this.item).boardId;
                if (forumActivity2.getViewModel().isLoggedIn()) {
                    // Request code 101 marks the post screen's result for the forum activity.
                    Intent putExtra = new Intent(forumActivity2, ForumPostActivity.class).putExtra("EXTRA_KEY_BOARD_ID", str);
                    forumActivity2.startActivityForResult(putExtra, 101);
                } else {
                    // Kinds 0 and 1 of ForumLoginClickListener serve as the cancel and login
                    // buttons.
                    ForumLoginClickListener forumLoginClickListener = new ForumLoginClickListener(0, forumActivity2);
                    ForumLoginClickListener forumLoginClickListener2 = new ForumLoginClickListener(1, forumActivity2);
                    AlertDialog.Builder builder = new AlertDialog.Builder(forumActivity2);
                    builder.setTitle(forumActivity2.getString(R.string.post_login_alert_title));
                    builder.setMessage(forumActivity2.getString(R.string.post_login_alert_message));
                    builder.setNegativeButton(forumActivity2.getString(R.string.cancel), forumLoginClickListener);
                    builder.setPositiveButton(forumActivity2.getString(R.string.login), forumLoginClickListener2);
                    builder.show();
                }
            } else {
                throw null;
            }
        } else {
            Logger.log(Log.DEBUG, ((ForumStateObserver) this.target).activity.TAG, "moreInfoTextView click.");
            // An empty URL makes the tap do nothing beyond the log line; the analytics event fires
            // only when a page is actually opened.
            if (((ForumInfo) this.item).sourceUrl.length() > 0) {
                AnalyticsTracker.INSTANCE.track(new ForumMoreInfoEnterEvent());
                Context context = ((ForumStateObserver) this.target).activity;
                String str2 = ((ForumInfo) this.item).sourceUrl;
                Intent putExtra2 = new Intent(context, WebViewActivity.class).putExtra("extra_url", str2);
                context.startActivity(putExtra2);
            }
        }
    }
}
