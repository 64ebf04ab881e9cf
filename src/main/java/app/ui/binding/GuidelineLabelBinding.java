/*
 * Binds one TextView set between start and end guidelines in a ConstraintLayout root; the
 * constructor stores the four views unchanged in public final fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineLabelBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * startGuideline and endGuideline share a type, so their order in the call is the only thing
   * keeping them apart.
   */
  public GuidelineLabelBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline) {
    this.root = root;
    this.textView = textView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }
}
