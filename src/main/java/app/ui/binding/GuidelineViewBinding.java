/*
 * Keeps a ConstraintLayout root, a divider View, title and subtitle TextViews, and start and end
 * guidelines in public final fields, each filled directly from the constructor argument of the
 * same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Parameters follow the field order, with the guidelines split around the text views, so callers
   * must match this exact sequence rather than grouping like types.
   */
  public GuidelineViewBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull Guideline startGuideline, @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView, @NonNull Guideline endGuideline) {
    this.root = root;
    this.divider = divider;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.endGuideline = endGuideline;
  }
}
