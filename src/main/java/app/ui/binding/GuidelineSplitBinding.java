/*
 * Holds the same four views as GuidelineLabelBinding: a ConstraintLayout root, one TextView, and
 * start and end guidelines. Its only code is a constructor that assigns them to public final
 * fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineSplitBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * The two Guideline parameters are interchangeable by type, so their order must match the
   * intended start and end.
   */
  public GuidelineSplitBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline) {
    this.root = root;
    this.textView = textView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }
}
