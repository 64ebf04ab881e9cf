/*
 * Inflates tutorial_map without a parent and splits its views into two groups: the map overlay
 * controls with three step images in IncludeMapBinding, and the price card in PriceCardBinding.
 * Both groups are built in the constructor right after inflation, and the caller attaches
 * getRoot() itself.
 */
package com.privovio.realestate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privovio.realestate.R;

import app.ui.binding.PriceCardBinding;

/**
 * Views of tutorial_map: the map, its overlay controls with the tutorial steps, and the price card.
 */
public final class TutorialMapBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final IncludeMapBinding includeMap;

  @NonNull
  public final PriceCardBinding priceCard;

  private TutorialMapBinding(@NonNull FrameLayout root) {
    this.root = root;
    // IncludeMapBinding gets the whole FrameLayout rather than an included container, so its
    // lookups cover the entire tutorial_map tree, price card included.
    this.includeMap = new IncludeMapBinding(root);
    // PriceCardBinding receives only the price_card subtree, not the whole root.
    this.priceCard = PriceCardBinding.bind(root.findViewById(R.id.price_card));
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialMapBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the root element of tutorial_map to be a FrameLayout.
    return new TutorialMapBinding((FrameLayout) inflater.inflate(R.layout.tutorial_map, null, false));
  }

  /**
   * The map's overlay: mode switch, filter, nearby and follow buttons, the circle and the steps.
   */
  public static final class IncludeMapBinding {
    /**
     * Declared as a ViewGroup, so any container class in the layout fits here. The other fields
     * take the widget types they declare when assigned.
     */
    @NonNull public final ViewGroup communityConstraintLayout;
    @NonNull public final ImageView switchIconImageView;
    @NonNull public final TextView switchTitleTextView;
    @NonNull public final TextView communityTipTextView;
    @NonNull public final FrameLayout lookupFrameLayout;
    @NonNull public final TextView filterTextView;
    @NonNull public final View nearbyConstraintLayout;
    @NonNull public final View mapCircleView;
    @NonNull public final View followFrameLayout;
    @NonNull public final ImageView locationImageView;
    @NonNull public final ImageView step1ImageView;
    @NonNull public final ImageView step2ImageView;
    @NonNull public final ImageView step3ImageView;

    /**
     * Package-private and built only by the outer constructor in this file. Each field gets the
     * first view with its id found under the given root.
     */
    IncludeMapBinding(@NonNull View root) {
      communityConstraintLayout = root.findViewById(R.id.community_constraintLayout);
      switchIconImageView = root.findViewById(R.id.switch_icon_imageView);
      switchTitleTextView = root.findViewById(R.id.switch_title_textView);
      communityTipTextView = root.findViewById(R.id.community_tip_textView);
      lookupFrameLayout = root.findViewById(R.id.lookup_frameLayout);
      filterTextView = root.findViewById(R.id.filter_textView);
      nearbyConstraintLayout = root.findViewById(R.id.nearby_constraintLayout);
      mapCircleView = root.findViewById(R.id.map_circle_view);
      followFrameLayout = root.findViewById(R.id.follow_frameLayout);
      locationImageView = root.findViewById(R.id.location_imageView);
      step1ImageView = root.findViewById(R.id.step1_imageView);
      step2ImageView = root.findViewById(R.id.step2_imageView);
      step3ImageView = root.findViewById(R.id.step3_imageView);
    }
  }
}
