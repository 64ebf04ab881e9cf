/*
 * Binds a layout whose top view is the CardView itself, held in cardView since there is no
 * separate root field, together with title and subtitle TextViews copied in by the constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardTextBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  public CardTextBinding(@NonNull CardView cardView, @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView) {
    this.cardView = cardView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
  }
}
