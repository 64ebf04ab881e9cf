/*
 * Click listener for ForumArticleActivity: kind 0 acts as back navigation, and kind 1 handles a
 * like tap. A like only goes through when the view model's canComment value is true; otherwise
 * login is started. A counted like restyles the label, raises the activity's like count, shows it
 * in the count view and animates it upward while fading. The new animators are stored on the
 * activity so the next tap can rewind them.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.forum.ForumLoveClickEvent;
import app.forum.article.action.ForumArticleViewModel;
import app.forum.article.action.LikePostJobKt;
import com.privovio.realestate.R;
import com.privovio.realestate.ui.forum.article.ForumArticleActivity;

import java.util.Arrays;
import app.log.Logger;
import android.util.Log;

public final class LikeClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public LikeClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((ForumArticleActivity) this.target).onBackPressed();
        } else if (i == 1) {
            Logger.log(Log.DEBUG, ((ForumArticleActivity) this.target).logTag, "likeTextView click.");
            // Boolean.TRUE.equals treats a null LiveData value the same as false, sending the user
            // to login.
            if (Boolean.TRUE.equals((Boolean) ((ForumArticleActivity) this.target).getViewModel().getCanComment().getValue())) {
                AnalyticsTracker.INSTANCE.track(new ForumLoveClickEvent());
                TextView likeTextView = ForumArticleActivity.bindingOf((ForumArticleActivity) this.target).labelTextView;
                likeTextView.setBackground(ContextCompat.getDrawable((ForumArticleActivity) this.target, R.drawable.shape_orange_article_rectangle));
                // Rewind any running like animation before starting a new one
                ForumArticleActivity animatingActivity = (ForumArticleActivity) this.target;
                // Reversing and then ending snaps each animator back to the values it started from
                // before the new animation is built; the null checks cover the first tap, when no
                // animator exists yet.
                ObjectAnimator moveAnimator = animatingActivity.likeMoveAnimator;
                if (moveAnimator != null) {
                    moveAnimator.reverse();
                }
                ObjectAnimator moveAnimator2 = animatingActivity.likeMoveAnimator;
                if (moveAnimator2 != null) {
                    moveAnimator2.end();
                }
                ObjectAnimator fadeAnimator = animatingActivity.likeFadeAnimator;
                if (fadeAnimator != null) {
                    fadeAnimator.reverse();
                }
                ObjectAnimator fadeAnimator2 = animatingActivity.likeFadeAnimator;
                if (fadeAnimator2 != null) {
                    fadeAnimator2.end();
                }
                View likeCountView = ForumArticleActivity.bindingOf((ForumArticleActivity) this.target).outlineTextView;
                likeCountView.setVisibility(View.VISIBLE);
                ForumArticleActivity forumArticleActivity = (ForumArticleActivity) this.target;
                // The count is kept on the activity and grows on every counted tap, for example
                // from 0 to 1 on the first.
                forumArticleActivity.likeCount++;
                TextView textView = forumArticleActivity.binding.outlineTextView;
                // The like count string format receives the new count as its only argument.
                String format = String.format(((ForumArticleActivity) this.target).getString(R.string.leave_message_like_count), Arrays.copyOf(new Object[]{Integer.valueOf(((ForumArticleActivity) this.target).likeCount)}, 1));
                textView.setText(format);
                ForumArticleActivity countActivity = (ForumArticleActivity) this.target;
                // A single-value ofFloat animates from the view's current value, so the count
                // rises by 80 pixels and fades to invisible together over 800 ms.
                countActivity.likeMoveAnimator = ObjectAnimator.ofFloat(countActivity.binding.outlineTextView, "translationY", new float[]{-80.0F});
                countActivity.likeFadeAnimator = ObjectAnimator.ofFloat(countActivity.binding.outlineTextView, "alpha", new float[]{0.0F});
                AnimatorSet set = new AnimatorSet();
                set.playTogether(countActivity.likeMoveAnimator, countActivity.likeFadeAnimator);
                set.setDuration(800L);
                set.start();
                ForumArticleActivity forumArticleActivity2 = (ForumArticleActivity) this.target;
                // Only the first like in this session is sent to the server
                if (forumArticleActivity2.likeCount == 1) {
                    // For example, a count going from 0 to 1 triggers likePost, while going from 1
                    // to 2 only updates the text and animation.
                    ForumArticleViewModel viewModel = forumArticleActivity2.getViewModel();
                    Logger.log(Log.DEBUG, viewModel.getTag(), "likePostClick");
                    LikePostJobKt.likePost(viewModel);
                    return;
                }
                return;
            }
            // Reached when commenting is not allowed; no like is counted.
            ForumArticleActivity.startLogin((ForumArticleActivity) this.target);
        } else {
            throw null;
        }
    }
}
