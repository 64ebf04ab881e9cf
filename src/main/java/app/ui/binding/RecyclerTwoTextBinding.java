/*
 * Holds a ConstraintLayout root with a RecyclerView and title and subtitle TextViews, each copied
 * into a public final field by the constructor; ProfileScreenBinding nests it as listSection.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTwoTextBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * The two TextView parameters share a type, so their order decides which is title and which is
   * subtitle.
   */
  public RecyclerTwoTextBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
  }
}
