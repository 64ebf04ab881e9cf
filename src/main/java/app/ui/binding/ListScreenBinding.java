/*
 * Holds the views of a list screen rooted in a ConstraintLayout: a toolbar, title, subtitle and
 * footer text, an image, a progress bar and a RecyclerView. The constructor assigns each of its
 * eight arguments to the matching public final field and neither checks nor looks anything up.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView footerTextView;

  /**
   * The three TextView parameters sit in separate positions, so reordering them still compiles;
   * the call must follow this exact order.
   */
  public ListScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleTextView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView subtitleTextView, @NonNull TextView footerTextView) {
    this.root = root;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.subtitleTextView = subtitleTextView;
    this.footerTextView = footerTextView;
  }
}
