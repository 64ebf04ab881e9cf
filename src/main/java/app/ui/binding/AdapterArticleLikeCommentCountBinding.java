/*
 * Inflates or wraps the row with the like and reply counts and keeps its two text views. Both
 * inflate overloads end in bind, which does the id lookups, so a view inflated elsewhere is
 * wrapped the same way as a new one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privovio.realestate.R;

/** View binding of R.layout.adapter_article_like_comment_count, written by hand like the generated ones. */
public final class AdapterArticleLikeCommentCountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView likeTextView;

  @NonNull
  public final TextView replyTextView;

  private AdapterArticleLikeCommentCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView likeTextView, @NonNull TextView replyTextView) {
    this.rootView = rootView;
    this.likeTextView = likeTextView;
    this.replyTextView = replyTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterArticleLikeCommentCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterArticleLikeCommentCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent reaches the inflater only so the root gets layout params that fit it; attaching
    // is left to the next step. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_article_like_comment_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterArticleLikeCommentCountBinding bind(@NonNull View rootView) {
    // The cast needs the layout's root element to be a ConstraintLayout.
    return new AdapterArticleLikeCommentCountBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.like_textView), rootView.findViewById(R.id.reply_textView));
  }
}
