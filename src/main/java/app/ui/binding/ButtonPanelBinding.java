/*
 * Holds a ConstraintLayout root with a button, title and subtitle text, a divider and start and
 * end guidelines in public final fields. The constructor fills these one-to-one from its seven
 * arguments without validation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ButtonPanelBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Title and subtitle are both TextView and the two guidelines share a type, so swapped arguments
   * compile and land in the wrong fields.
   */
  public ButtonPanelBinding(@NonNull ConstraintLayout root, @NonNull Button button,
      @NonNull TextView titleTextView, @NonNull View divider, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull TextView subtitleTextView) {
    this.root = root;
    this.button = button;
    this.titleTextView = titleTextView;
    this.divider = divider;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.subtitleTextView = subtitleTextView;
  }
}
