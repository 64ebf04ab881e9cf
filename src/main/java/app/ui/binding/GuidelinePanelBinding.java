package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Holds a text view placed between start and end guidelines under one ConstraintLayout root.
 */
public final class GuidelinePanelBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Each stored reference is final and is set only in this constructor.
   */
  public GuidelinePanelBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull CompareItemBinding compareItem, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline) {
    this.root = root;
    this.textView = textView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }
}
