/*
 * Pairs a ConstraintLayout root with one ProgressBar, both stored unchanged by the constructor in
 * public final fields.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoadingBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar progressBar;

  public LoadingBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }
}
