/*
 * Inflates or wraps the forum post page's layout and exposes these views as final fields: its
 * close and send controls, author head and name, rule text, title and content fields, attachment
 * text and upload bar. Both inflate forms end in bind, which does every lookup at once, and the
 * constructor only stores what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privovio.realestate.R;

/** View binding of R.layout.activity_forum_post, written by hand like the generated ones. */
public final class ActivityForumPostBinding {
  /**
   * The field is private, so the root is reached only through getRoot, typed as the
   * ConstraintLayout that bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView sendTextView;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView ruleTextView;

  @NonNull
  public final EditText articleTitleEditText;

  @NonNull
  public final EditText articleContentEditText;

  @NonNull
  public final TextView attachImgTextView;

  @NonNull
  public final ProgressBar uploading;

  private ActivityForumPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImageView, @NonNull TextView sendTextView, @NonNull ImageView headImageView, @NonNull TextView nameTextView, @NonNull TextView ruleTextView, @NonNull EditText articleTitleEditText, @NonNull EditText articleContentEditText, @NonNull TextView attachImgTextView, @NonNull ProgressBar uploading) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.sendTextView = sendTextView;
    this.headImageView = headImageView;
    this.nameTextView = nameTextView;
    this.ruleTextView = ruleTextView;
    this.articleTitleEditText = articleTitleEditText;
    this.articleContentEditText = articleContentEditText;
    this.attachImgTextView = attachImgTextView;
    this.uploading = uploading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that inflate returns the layout's own root rather than
    // the parent, while a parent that is not null still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_forum_post, parent, false);
    // Attaching by hand keeps the layout root as bind's argument; this branch needs a parent that
    // is not null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumPostBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
    // thrown.
    return new ActivityForumPostBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.close_imageView), rootView.findViewById(R.id.send_textView), rootView.findViewById(R.id.head_imageView), rootView.findViewById(R.id.name_textView), rootView.findViewById(R.id.rule_textView), rootView.findViewById(R.id.article_title_editText), rootView.findViewById(R.id.article_content_editText), rootView.findViewById(R.id.attach_img_textView), rootView.findViewById(R.id.uploading));
  }
}
