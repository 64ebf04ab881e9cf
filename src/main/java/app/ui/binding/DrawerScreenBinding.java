/*
 * Keeps the views of a screen rooted in a DrawerLayout: an inner ConstraintLayout, a second
 * DrawerLayout, a toolbar, a frame, an image, a title, and header, which is typed
 * DrawerHeaderBinding. The constructor copies its eight arguments into public final fields with no
 * lookup or check.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerScreenBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same type as drawerLayout, so the constructor cannot detect the two being swapped, and nothing
   * stops a caller from passing one view for both.
   */
  @NonNull
  public final DrawerLayout navigationDrawer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DrawerHeaderBinding header;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  public DrawerScreenBinding(@NonNull DrawerLayout drawerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull DrawerLayout navigationDrawer,
      @NonNull Toolbar toolbar, @NonNull DrawerHeaderBinding header, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull TextView titleTextView) {
    this.drawerLayout = drawerLayout;
    this.contentLayout = contentLayout;
    this.navigationDrawer = navigationDrawer;
    this.toolbar = toolbar;
    this.header = header;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }
}
