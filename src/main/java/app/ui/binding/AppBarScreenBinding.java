/*
 * Holds one public final reference for each view of a screen rooted in a ConstraintLayout,
 * spanning an app bar, toolbar, coordinator layout, scroll view, list, two buttons, a progress
 * bar, eight text labels and two guidelines. Its only code is the constructor, which copies each
 * of its twenty-four arguments into the field of the same name. It finds no views itself, so the
 * caller must locate every view first and pass them in the declared order. Because the fields are
 * final, the set of views is fixed at construction, while each view stays mutable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarScreenBinding {
  /**
   * Top-level view of the layout; coordinatorLayout further down is a separate field, not this
   * root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Second FrameLayout besides frameLayout; the two share a type, so swapping them in a
   * constructor call still compiles and binds each view to the other's field.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView captionTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Paired with endGuideline; both are Guideline, so only argument position tells them apart.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final Guideline endGuideline;

  public AppBarScreenBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView imageView, @NonNull FrameLayout frameLayout,
      @NonNull TextView titleTextView, @NonNull CardView cardView, @NonNull TextView infoTextView,
      @NonNull TextView valueTextView, @NonNull FrameLayout contentFrame,
      @NonNull TextView captionTextView, @NonNull View divider, @NonNull NestedScrollView scrollView,
      @NonNull Button primaryButton, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Guideline startGuideline,
      @NonNull ProgressBar progressBar, @NonNull Button secondaryButton,
      @NonNull TextView labelTextView, @NonNull TextView footerTextView, @NonNull Toolbar toolbar,
      @NonNull TextView summaryTextView, @NonNull TextView noteTextView,
      @NonNull Guideline endGuideline) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.titleTextView = titleTextView;
    this.cardView = cardView;
    this.infoTextView = infoTextView;
    this.valueTextView = valueTextView;
    this.contentFrame = contentFrame;
    this.captionTextView = captionTextView;
    this.divider = divider;
    this.scrollView = scrollView;
    this.primaryButton = primaryButton;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.startGuideline = startGuideline;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.labelTextView = labelTextView;
    this.footerTextView = footerTextView;
    this.toolbar = toolbar;
    this.summaryTextView = summaryTextView;
    this.noteTextView = noteTextView;
    this.endGuideline = endGuideline;
  }
}
