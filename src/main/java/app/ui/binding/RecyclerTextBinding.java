/*
 * Holds a ConstraintLayout root with a RecyclerView and a title TextView, set by the constructor;
 * ProfileScreenBinding nests it as headerSection.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  public RecyclerTextBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }
}
