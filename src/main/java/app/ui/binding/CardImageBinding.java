/*
 * Pairs a ConstraintLayout root with a CardView and an ImageView, which the constructor stores
 * unchanged in public final fields; the card is a field of its own rather than the root.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardImageBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  public CardImageBinding(@NonNull ConstraintLayout root, @NonNull CardView cardView,
      @NonNull ImageView imageView) {
    this.root = root;
    this.cardView = cardView;
    this.imageView = imageView;
  }
}
