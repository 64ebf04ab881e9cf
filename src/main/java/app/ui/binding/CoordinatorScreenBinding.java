/*
 * Holds a screen rooted in a CoordinatorLayout, with an app bar, title, image, action button and
 * progress bar. It also holds contentList, a nested LinearListBinding through which the list's
 * RecyclerView and footer are reached. The constructor stores all seven arguments as given.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class CoordinatorScreenBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView imageView;

  /**
   * A binding object, not a view; contentList.root gives the LinearLayout itself.
   */
  @NonNull
  public final LinearListBinding contentList;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView titleTextView;

  public CoordinatorScreenBinding(@NonNull CoordinatorLayout root, @NonNull ImageView imageView,
      @NonNull LinearListBinding contentList, @NonNull Button actionButton,
      @NonNull ProgressBar progressBar, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView titleTextView) {
    this.root = root;
    this.imageView = imageView;
    this.contentList = contentList;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.appBarLayout = appBarLayout;
    this.titleTextView = titleTextView;
  }
}
