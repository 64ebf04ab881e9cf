/*
 * Holds two TextViews and two ConstraintLayouts, the outer root and innerLayout, as public final
 * fields set directly from the constructor arguments.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A view who contains two TextView.
 */
public final class DualTextBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * root and innerLayout share a type, as do the two text views, so argument order alone decides
   * which field each view lands in.
   */
  public DualTextBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull TextView subtitleTextView, @NonNull ConstraintLayout innerLayout) {
    this.root = root;
    this.textView = textView;
    this.subtitleTextView = subtitleTextView;
    this.innerLayout = innerLayout;
  }
}
