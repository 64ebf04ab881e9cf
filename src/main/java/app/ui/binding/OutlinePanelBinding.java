/*
 * Holds the views of a ConstraintLayout-rooted panel: a toolbar, a RecyclerView, an image, an
 * EditText, a divider, label and hint text, an inner ConstraintLayout and an OutlineTextView. The
 * constructor assigns its ten arguments to the public final fields of the same names without
 * checking them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privovio.realestate.view.OutlineTextView;

public final class OutlinePanelBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as OutlineTextView, so only that class or a subclass of it can be passed here.
   */
  @NonNull
  public final OutlineTextView outlineTextView;

  @NonNull
  public final TextView labelTextView;

  /**
   * Same type as root, so passing the two in swapped order is not caught at compile time.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView hintTextView;

  public OutlinePanelBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull ImageView imageView, @NonNull OutlineTextView outlineTextView,
      @NonNull TextView labelTextView, @NonNull ConstraintLayout innerLayout,
      @NonNull EditText editText, @NonNull View divider, @NonNull Toolbar toolbar,
      @NonNull TextView hintTextView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.outlineTextView = outlineTextView;
    this.labelTextView = labelTextView;
    this.innerLayout = innerLayout;
    this.editText = editText;
    this.divider = divider;
    this.toolbar = toolbar;
    this.hintTextView = hintTextView;
  }
}
