/*
 * Groups a ConstraintLayout root with a toolbar, title, image, button and a FragmentContainerView,
 * the host view into which the fragment manager places fragments. The constructor just stores each
 * of the six arguments in its field and looks up no view.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentScreenBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button button;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleTextView;

  public FragmentScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull Button button, @NonNull FragmentContainerView fragmentContainer,
      @NonNull Toolbar toolbar, @NonNull TextView titleTextView) {
    this.root = root;
    this.imageView = imageView;
    this.button = button;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
  }
}
