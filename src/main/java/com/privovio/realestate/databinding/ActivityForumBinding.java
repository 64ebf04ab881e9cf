/*
 * Wraps the activity_forum view tree: a CoordinatorLayout root with an app bar, community details,
 * three buttons, the forum list, an empty-state container and a progress bar. Callers can use
 * inflate, which creates the tree and hands it to bind. They can also call bind on a view they
 * already have. bind casts the root and finds each child by id once, then passes them to the
 * constructor in declaration order.
 */
package com.privovio.realestate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.privovio.realestate.R;

/** View binding of R.layout.activity_forum, written by hand like the generated ones. */
public final class ActivityForumBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final TextView communityTitleTextView;

  @NonNull
  public final TextView countyTextView;

  @NonNull
  public final TextView communityAddressTextView;

  @NonNull
  public final TextView communityPriceTextView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final Button secondaryActionButton;

  @NonNull
  public final RecyclerView forumRecyclerView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ProgressBar loading;

  /**
   * Takes the views in the same order as bind passes them. Several arguments share a type, so
   * swapping two TextView or Button arguments still compiles but binds the wrong view.
   */
  private ActivityForumBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView backImageView, @NonNull TextView toolbarTitleTextView, @NonNull TextView communityTitleTextView, @NonNull TextView countyTextView, @NonNull TextView communityAddressTextView, @NonNull TextView communityPriceTextView, @NonNull Button followButton, @NonNull Button primaryActionButton, @NonNull Button secondaryActionButton, @NonNull RecyclerView forumRecyclerView, @NonNull LinearLayout emptyContainer, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backImageView = backImageView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.communityTitleTextView = communityTitleTextView;
    this.countyTextView = countyTextView;
    this.communityAddressTextView = communityAddressTextView;
    this.communityPriceTextView = communityPriceTextView;
    this.followButton = followButton;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.forumRecyclerView = forumRecyclerView;
    this.emptyContainer = emptyContainer;
    this.loading = loading;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the view by hand, so a given parent
    // still supplies the layout params. With attachToParent true a parent is required, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if rootView is not a CoordinatorLayout. Each child is
    // looked up under rootView only.
    return new ActivityForumBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.appBarLayout), rootView.findViewById(R.id.back_imageView), rootView.findViewById(R.id.toolbar_title_textView), rootView.findViewById(R.id.community_title_textView), rootView.findViewById(R.id.county_textView), rootView.findViewById(R.id.community_address_textView), rootView.findViewById(R.id.community_price_textView), rootView.findViewById(R.id.follow_button), rootView.findViewById(R.id.primary_action_button), rootView.findViewById(R.id.secondary_action_button), rootView.findViewById(R.id.forum_recyclerView), rootView.findViewById(R.id.empty_container), rootView.findViewById(R.id.loading));
  }
}
