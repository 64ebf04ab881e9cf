/*
 * Holds a ConstraintLayout panel with one TextView between start and end guidelines, kept in
 * public final fields. Besides the constructor, inflate builds the panel from the
 * dialog_follow_tip layout with the caller's LayoutInflater, then finds its three children by id
 * and passes them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.privovio.realestate.R;

public final class GuidelinePanelBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  public GuidelinePanelBinding(@NonNull ConstraintLayout root, @NonNull TextView textView,
      @NonNull CompareItemBinding compareItem, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline) {
    this.root = root;
    this.textView = textView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  /** The follow-list tip (dialog_follow_tip) shown when the list is empty. */
  @NonNull
  public static GuidelinePanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true and parent is non-null, LayoutInflater.inflate returns parent
    // rather than the new layout, so root is then parent and the cast requires parent to be a
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_follow_tip, parent, attachToParent);
    // Each findViewById searches root and its descendants.
    return new GuidelinePanelBinding((ConstraintLayout) root, root.findViewById(R.id.textView), null,
        root.findViewById(R.id.start_guideline), root.findViewById(R.id.end_guideline));
  }
}
