/*
 * Gathers the views of a ConstraintLayout-rooted layout into public final fields: title, subtitle,
 * caption and footer text, an image, a LinearLayout, two guidelines and a barrier. The constructor
 * is the only code; it assigns its ten arguments to the like-named fields with no lookup or check,
 * so the caller supplies views already found in the layout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class BarrierListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView captionTextView;

  /**
   * Same type as guideline above, so the constructor cannot catch the two being passed in swapped
   * order.
   */
  @NonNull
  public final Guideline bottomGuideline;

  /**
   * A ConstraintLayout Barrier, which places itself at the outermost edge of the views it
   * references in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView footerTextView;

  public BarrierListBinding(@NonNull ConstraintLayout root, @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView, @NonNull ImageView imageView,
      @NonNull Guideline guideline, @NonNull LinearLayout linearLayout,
      @NonNull TextView captionTextView, @NonNull Guideline bottomGuideline,
      @NonNull Barrier barrier, @NonNull TextView footerTextView) {
    this.root = root;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.imageView = imageView;
    this.guideline = guideline;
    this.linearLayout = linearLayout;
    this.captionTextView = captionTextView;
    this.bottomGuideline = bottomGuideline;
    this.barrier = barrier;
    this.footerTextView = footerTextView;
  }
}
