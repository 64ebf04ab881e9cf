/*
 * Wraps one forum article row: the avatar, the name and age texts, the more container, the title,
 * the article image and the like and reply counts. Both inflate overloads end in bind, which finds
 * the eight children by id under the root and passes them to the private constructor in its
 * parameter order. getRoot returns the row itself for a holder or parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privovio.realestate.R;

/** View binding of R.layout.adapter_forum_article, written by hand like the generated ones. */
public final class AdapterForumArticleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView agoTextView;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final TextView forumTitleTextView;

  @NonNull
  public final ImageView articleImageView;

  @NonNull
  public final TextView likeTextView;

  @NonNull
  public final TextView replyTextView;

  private AdapterForumArticleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImageView, @NonNull TextView nameTextView, @NonNull TextView agoTextView, @NonNull LinearLayout moreContainer, @NonNull TextView forumTitleTextView, @NonNull ImageView articleImageView, @NonNull TextView likeTextView, @NonNull TextView replyTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.nameTextView = nameTextView;
    this.agoTextView = agoTextView;
    this.moreContainer = moreContainer;
    this.forumTitleTextView = forumTitleTextView;
    this.articleImageView = articleImageView;
    this.likeTextView = likeTextView;
    this.replyTextView = replyTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterForumArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterForumArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given while attaching is refused, so the root picks up layout params from that
    // parent. addView then attaches only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_forum_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterForumArticleBinding bind(@NonNull View rootView) {
    // Several arguments share the TextView type, so this id order must follow the constructor's
    // parameters. A missing id leaves its field null despite the annotation, and the cast needs a
    // ConstraintLayout root.
    return new AdapterForumArticleBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.avatar_imageView), rootView.findViewById(R.id.name_textView), rootView.findViewById(R.id.ago_textView), rootView.findViewById(R.id.more_container), rootView.findViewById(R.id.forum_title_textView), rootView.findViewById(R.id.article_imageView), rootView.findViewById(R.id.like_textView), rootView.findViewById(R.id.reply_textView));
  }
}
