/*
 * Holds the views of the map screen: the map fragment container, the circle view, the search bar,
 * the filter, lookup, follow, nearby and community controls, the guidelines that place them, and
 * the nested info card binding. It does no lookup or inflation of its own. The constructor only
 * stores what it is given, so the caller is responsible for finding each view, and the fields are
 * fixed once the binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import app.core.main.databinding.MapInfoCardBinding;

/**
 * Views of fragment_map, looked up by MapFragment.onCreateView and handed in here in this order.
 */
public final class MapInfoBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ConstraintLayout communityConstraintLayout;
  @NonNull public final ImageView communityImageView;
  @NonNull public final TextView communityTipTextView;
  @NonNull public final TextView filterTextView;
  @NonNull public final FrameLayout followFrameLayout;
  /**
   * infoCardView is a nested binding rather than a view, so the card's own children are reached
   * through it.
   */
  @NonNull public final MapInfoCardBinding infoCardView;
  @NonNull public final FrameLayout lookupFrameLayout;
  @NonNull public final TextView lookupTextView;
  @NonNull public final FragmentContainerView map;
  @NonNull public final View mapCircleView;
  @NonNull public final Guideline mapItemLeftGuideline;
  @NonNull public final Guideline mapItemRightGuideline;
  @NonNull public final ConstraintLayout nearbyConstraintLayout;
  /**
   * Declared as an ImageView, so ImageView is the type callers get from this field.
   */
  @NonNull public final ImageView nearbyTextView;
  @NonNull public final LinearLayout searchContent;
  @NonNull public final ImageView searchIcon;
  @NonNull public final TextView searchTextView;
  @NonNull public final TextView switchTitleTextView;

  /**
   * Many parameters share a type: five TextViews, three ConstraintLayouts, three ImageViews, two
   * FrameLayouts and two Guidelines. Arguments passed out of order would still compile and land in
   * the wrong fields, so the caller must follow this parameter order exactly.
   */
  public MapInfoBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout communityConstraintLayout, @NonNull ImageView communityImageView,
      @NonNull TextView communityTipTextView, @NonNull TextView filterTextView,
      @NonNull FrameLayout followFrameLayout, @NonNull MapInfoCardBinding infoCardView,
      @NonNull FrameLayout lookupFrameLayout, @NonNull TextView lookupTextView,
      @NonNull FragmentContainerView map, @NonNull View mapCircleView,
      @NonNull Guideline mapItemLeftGuideline, @NonNull Guideline mapItemRightGuideline,
      @NonNull ConstraintLayout nearbyConstraintLayout, @NonNull ImageView nearbyTextView,
      @NonNull LinearLayout searchContent, @NonNull ImageView searchIcon,
      @NonNull TextView searchTextView, @NonNull TextView switchTitleTextView) {
    this.root = root;
    this.communityConstraintLayout = communityConstraintLayout;
    this.communityImageView = communityImageView;
    this.communityTipTextView = communityTipTextView;
    this.filterTextView = filterTextView;
    this.followFrameLayout = followFrameLayout;
    this.infoCardView = infoCardView;
    this.lookupFrameLayout = lookupFrameLayout;
    this.lookupTextView = lookupTextView;
    this.map = map;
    this.mapCircleView = mapCircleView;
    this.mapItemLeftGuideline = mapItemLeftGuideline;
    this.mapItemRightGuideline = mapItemRightGuideline;
    this.nearbyConstraintLayout = nearbyConstraintLayout;
    this.nearbyTextView = nearbyTextView;
    this.searchContent = searchContent;
    this.searchIcon = searchIcon;
    this.searchTextView = searchTextView;
    this.switchTitleTextView = switchTitleTextView;
  }
}
