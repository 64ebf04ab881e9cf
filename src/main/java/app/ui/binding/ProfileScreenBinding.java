/*
 * Collects twenty-four references for a screen rooted in a ConstraintLayout. They include a
 * toolbar, a search EditText with a close image, a scroll view, a card, three RecyclerViews, seven
 * TextViews, further images and layouts, and two nested bindings, headerSection and listSection,
 * which carry their own RecyclerView and text views. The only code is the constructor, which
 * assigns every argument to the public final field of the same name, so the caller must find all
 * views and pass them in the declared order.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ProfileScreenBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * One of three RecyclerViews, with secondRecycler and gridRecycler; all share a type, so
   * argument positions decide which list each field refers to.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * root, innerLayout and panelLayout are all ConstraintLayout and cannot be told apart by type.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView closeImage;

  /**
   * A RecyclerTextBinding, so its list and title are reached as headerSection.recyclerView and
   * headerSection.titleTextView rather than as fields of this class.
   */
  @NonNull
  public final RecyclerTextBinding headerSection;

  /**
   * A RecyclerTwoTextBinding, which has the same shape as headerSection plus a subtitleTextView.
   */
  @NonNull
  public final RecyclerTwoTextBinding listSection;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final RecyclerView gridRecycler;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final Toolbar toolbar;

  public ProfileScreenBinding(@NonNull ConstraintLayout root, @NonNull TextView titleTextView,
      @NonNull ImageView imageView, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleTextView,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView iconImage,
      @NonNull TextView nameTextView, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout innerLayout, @NonNull RecyclerView secondRecycler,
      @NonNull NestedScrollView scrollView, @NonNull CardView cardView,
      @NonNull TextView infoTextView, @NonNull ConstraintLayout panelLayout,
      @NonNull EditText searchEditText, @NonNull ImageView closeImage,
      @NonNull RecyclerTextBinding headerSection, @NonNull RecyclerTwoTextBinding listSection,
      @NonNull TextView countTextView, @NonNull RecyclerView gridRecycler,
      @NonNull TextView statusTextView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.titleTextView = titleTextView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.subtitleTextView = subtitleTextView;
    this.relativeLayout = relativeLayout;
    this.iconImage = iconImage;
    this.nameTextView = nameTextView;
    this.descriptionTextView = descriptionTextView;
    this.innerLayout = innerLayout;
    this.secondRecycler = secondRecycler;
    this.scrollView = scrollView;
    this.cardView = cardView;
    this.infoTextView = infoTextView;
    this.panelLayout = panelLayout;
    this.searchEditText = searchEditText;
    this.closeImage = closeImage;
    this.headerSection = headerSection;
    this.listSection = listSection;
    this.countTextView = countTextView;
    this.gridRecycler = gridRecycler;
    this.statusTextView = statusTextView;
    this.toolbar = toolbar;
  }
}
