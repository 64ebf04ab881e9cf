/*
 * Wraps the body of a forum article: its title, name, date and content texts, an image, the more
 * container, and the guidelines and barrier that place them. Inflating goes through bind, which
 * looks up all nine children under the root at once, so later code reads fields instead of
 * searching the tree. Unlike the row bindings, the constructor here is public, so code that
 * already holds the views can build one directly.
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

/** View binding of R.layout.adapter_forum_article_content, written by hand like the generated ones. */
public final class AdapterForumArticleContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView dateTextView;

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

  @NonNull
  public final TextView titleTextView;

  /**
   * The arguments are stored as given, with no lookup or check. The guideline and barrier fields
   * expose those ConstraintLayout helpers along with the visible views.
   */
  public AdapterForumArticleContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTextView, @NonNull TextView dateTextView, @NonNull ImageView imageView, @NonNull Guideline leftGuideLine, @NonNull LinearLayout moreContainer, @NonNull TextView nameTextView, @NonNull Guideline rightGuideLine, @NonNull Barrier titleBarrier, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
    this.imageView = imageView;
    this.leftGuideLine = leftGuideLine;
    this.moreContainer = moreContainer;
    this.nameTextView = nameTextView;
    this.rightGuideLine = rightGuideLine;
    this.titleBarrier = titleBarrier;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterForumArticleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterForumArticleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. When attachToParent is true the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_forum_article_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterForumArticleContentBinding bind(@NonNull View rootView) {
    // The id order must match the constructor's parameters. The two guidelines share a type, as do
    // the four text views, so a swap would still compile.
    return new AdapterForumArticleContentBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.content_textView), rootView.findViewById(R.id.date_textView), rootView.findViewById(R.id.imageView), rootView.findViewById(R.id.left_guideLine), rootView.findViewById(R.id.more_container), rootView.findViewById(R.id.name_textView), rootView.findViewById(R.id.right_guideLine), rootView.findViewById(R.id.title_barrier), rootView.findViewById(R.id.title_textView));
  }
}
