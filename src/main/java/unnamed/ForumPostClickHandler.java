/*
 * One-argument function handling taps on a forum article post; the target must be a
 * ForumPostCallbacks whose outer ForumActivity does the work. Kind 0 records an analytics event
 * and opens the article screen for a result, while kind 1 asks for confirmation before deleting
 * the post.
 */
package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.forum.ForumArticleEnterEvent;
import app.forum.ForumArticleDeleteListener;
import forum.article.ForumArticlePostModel;
import com.privovio.realestate.R;
import com.privovio.realestate.ui.forum.ForumActivity;
import com.privovio.realestate.ui.forum.article.ForumArticleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.log.Logger;
import android.util.Log;

public final class ForumPostClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public ForumPostClickHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // The argument must be a ForumArticlePostModel, else a ClassCastException is thrown.
            ForumArticlePostModel post = (ForumArticlePostModel) obj;
            Logger.log(Log.DEBUG, ((ForumPostCallbacks) this.target).outer.TAG, "onArticleClick:" + post);
            AnalyticsTracker.INSTANCE.track(new ForumArticleEnterEvent());
            ForumArticleActivity.Companion companion = ForumArticleActivity.Companion;
            ForumActivity forumActivity = ((ForumPostCallbacks) this.target).outer;
            String id = post.getId();
            // A post with a null id is sent as an empty string, so the extra is never null;
            // request code 1 marks the result that comes back to the forum activity.
            Intent putExtra = new Intent(forumActivity, ForumArticleActivity.class).putExtra("EXTRA_KEY_FORUM_ARTICLE", id == null ? "" : id);
            forumActivity.startActivityForResult(putExtra, 1);
            return Unit.INSTANCE;
        } else if (i == 1) {
            ForumArticlePostModel post = (ForumArticlePostModel) obj;
            Logger.log(Log.DEBUG, ((ForumPostCallbacks) this.target).outer.TAG, "onMoreClick:" + post);
            ForumActivity forumActivity2 = ((ForumPostCallbacks) this.target).outer;
            AlertDialog.Builder builder = new AlertDialog.Builder(forumActivity2);
            builder.setTitle(forumActivity2.getString(R.string.delete_post_title));
            builder.setMessage(forumActivity2.getString(R.string.delete_post_message));
            builder.setNegativeButton(forumActivity2.getString(R.string.cancel), null);
            // Only the positive button carries an action, a ForumArticleDeleteListener built from
            // the activity and the post; cancel passes null, so that button just closes the
            // dialog.
            builder.setPositiveButton(forumActivity2.getString(R.string.edit_delete), new ForumArticleDeleteListener(forumActivity2, post));
            builder.show();
            return Unit.INSTANCE;
        } else {
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
