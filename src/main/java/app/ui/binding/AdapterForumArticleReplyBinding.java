/*
 * Wraps one reply under a forum article: the content, date and name texts, an image, a divider
 * view, the more container and the layout guides. It mirrors the article-content binding but holds
 * a divider and no title text, only the title barrier. inflate hands the new tree to bind, which
 * finds each child by id, and the public constructor also accepts views found by other code.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.privovio.realestate.R;

/** View binding of R.layout.adapter_forum_article_reply, written by hand like the generated ones. */
public final class AdapterForumArticleReplyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final Barrier titleBarrier;

  /**
   * Fields are set straight from the arguments. No view is searched or validated here, so a null
   * passed in stays null.
   */
  public AdapterForumArticleReplyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTextView, @NonNull TextView dateTextView, @NonNull View dividerView, @NonNull ImageView imageView, @NonNull Guideline leftGuideLine, @NonNull LinearLayout moreContainer, @NonNull TextView nameTextView, @NonNull Guideline rightGuideLine, @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.leftGuideLine = leftGuideLine;
    this.moreContainer = moreContainer;
    this.nameTextView = nameTextView;
    this.rightGuideLine = rightGuideLine;
    this.titleBarrier = titleBarrier;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterForumArticleReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterForumArticleReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent but never attaches, so the root gets layout params that fit the
    // parent while addView below decides attachment. attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.adapter_forum_article_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterForumArticleReplyBinding bind(@NonNull View rootView) {
    // dividerView is found as a plain View, so any view type may carry that id. The root must be a
    // ConstraintLayout for the cast.
    return new AdapterForumArticleReplyBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.content_textView), rootView.findViewById(R.id.date_textView), rootView.findViewById(R.id.divider_view), rootView.findViewById(R.id.imageView), rootView.findViewById(R.id.left_guideLine), rootView.findViewById(R.id.more_container), rootView.findViewById(R.id.name_textView), rootView.findViewById(R.id.right_guideLine), rootView.findViewById(R.id.title_barrier));
  }
}
