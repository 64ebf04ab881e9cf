/*
 * Keeps the views of a ConstraintLayout-rooted layout in public final fields: title, subtitle and
 * caption text, a plain divider View, an image, a LinearLayout, two guidelines and a barrier. Its
 * constructor only copies the ten arguments into the matching fields, so every view must be
 * resolved by the caller beforehand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class BarrierViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Typed as plain View, so a view of any subclass is accepted here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView captionTextView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Barrier barrier;

  /**
   * Takes the same parameters as BarrierListBinding, except that divider stands where
   * footerTextView was; parameter order is the sole link between each view and its field.
   */
  public BarrierViewBinding(@NonNull ConstraintLayout root, @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView, @NonNull View divider, @NonNull ImageView imageView,
      @NonNull Guideline guideline, @NonNull LinearLayout linearLayout,
      @NonNull TextView captionTextView, @NonNull Guideline bottomGuideline,
      @NonNull Barrier barrier) {
    this.root = root;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.divider = divider;
    this.imageView = imageView;
    this.guideline = guideline;
    this.linearLayout = linearLayout;
    this.captionTextView = captionTextView;
    this.bottomGuideline = bottomGuideline;
    this.barrier = barrier;
  }
}
