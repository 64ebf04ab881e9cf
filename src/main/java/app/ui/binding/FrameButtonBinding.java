/*
 * Holds a ConstraintLayout root with a FrameLayout, a button, an image, and title and subtitle
 * text in public final fields, filled one-to-one by the constructor from its six arguments.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameButtonBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * The two TextView parameters are adjacent and share a type, so swapping them still compiles and
   * puts the title view in the subtitle field.
   */
  public FrameButtonBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameLayout,
      @NonNull Button button, @NonNull ImageView imageView, @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.button = button;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
  }
}
