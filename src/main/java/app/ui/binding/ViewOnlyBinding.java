/*
 * Pairs a ConstraintLayout root with one divider View, both kept unchanged in public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewOnlyBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  public ViewOnlyBinding(@NonNull ConstraintLayout root, @NonNull View divider) {
    this.root = root;
    this.divider = divider;
  }
}
