/*
 * Holds a ConstraintLayout root and its single ImageView, stored unchanged by the constructor in
 * public final fields.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOnlyBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  public ImageOnlyBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }
}
