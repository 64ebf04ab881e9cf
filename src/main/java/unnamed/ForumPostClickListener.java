/*
 * Handles the clicks on a ForumPostActivity's compose screen, and the action code picks one of
 * four handlers. Action 0 logs the content text and goes back. Action 1 logs, tracks an
 * image-upload event and offers an image source chooser. Action 2 reads the title and content
 * fields and hands them to the view model to post. Action 3 logs, tracks and opens the forum rule
 * dialog. Other codes end in throw null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import f.a.b.x0.e.e.forum.ForumImgUploadEvent;
import f.a.b.x0.e.e.forum.ForumRuleClickEvent;
import app.tracking.AnalyticsTracker;
import app.forum.post.ForumPostViewModel;
import app.forum.post.ImageSourceDialogListener;
import app.forum.post.PostArticleCoroutine;
import app.forum.post.rule.ForumRuleDialog;
import com.privovio.realestate.R;
import com.privovio.realestate.ui.forum.post.ForumPostActivity;
import app.log.Logger;
import android.util.Log;


public final class ForumPostClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public ForumPostClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        int i = action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        Logger.log(Log.DEBUG, ((ForumPostActivity) host).TAG, "rule click.");
                        AnalyticsTracker.INSTANCE.track(new ForumRuleClickEvent());
                        new ForumRuleDialog().show(((ForumPostActivity) host).getSupportFragmentManager(), ForumRuleDialog.class.getSimpleName());
                        return;
                    }
                    throw null;
                }
                // Title and content are read as plain strings at click time and passed unchanged,
                // empty or not, to postComposeArticle.
                ForumPostViewModel viewModel = ForumPostActivity.viewModelOf((ForumPostActivity) host);
                EditText editText = ForumPostActivity.bindingOf((ForumPostActivity) host).articleTitleEditText;
                String title = editText.getText().toString();
                EditText editText2 = ForumPostActivity.bindingOf((ForumPostActivity) host).articleContentEditText;
                String content = editText2.getText().toString();
                viewModel.postComposeArticle(title, content);
                return;
            }
            Logger.log(Log.DEBUG, ((ForumPostActivity) host).TAG, "attachImgTextView click.");
            AnalyticsTracker.INSTANCE.track(new ForumImgUploadEvent());
            ForumPostActivity activity = (ForumPostActivity) host;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("選擇圖片來源");
            // The chooser's items come from the forum_attachment string array, and
            // ImageSourceDialogListener, built with the activity, receives the index the user
            // picks.
            String[] stringArray = activity.getResources().getStringArray(R.array.forum_attachment);
            ImageSourceDialogListener listener = new ImageSourceDialogListener(activity);
            builder.setItems(stringArray, listener);
            builder.show();
            return;
        }
        // The full content text goes to the debug log before the back press is handled.
        Logger.log(Log.DEBUG, ((ForumPostActivity) host).TAG, "text:" + ForumPostActivity.bindingOf((ForumPostActivity) host).articleContentEditText.getText());
        ((ForumPostActivity) host).onBackPressed();
    }
}
