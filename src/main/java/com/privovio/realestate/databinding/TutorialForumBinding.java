/*
 * Inflates tutorial_forum without a parent and keeps its views. These are a toolbar title, the
 * community header with county, address, price and a follow button, an empty placeholder, the
 * article list, a loading view and two step images. Every view is found once from the root in the
 * constructor and exposed as a final field, so callers read them without further lookups.
 */
package com.privovio.realestate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovio.realestate.R;

/**
 * Views of tutorial_forum: the community header, the article list and the tutorial steps 3 and 4.
 */
public final class TutorialForumBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final TextView toolbarTitleTextView;
  @NonNull public final TextView communityTitleTextView;
  @NonNull public final TextView countyTextView;
  @NonNull public final TextView communityAddressTextView;
  @NonNull public final TextView communityPriceTextView;
  @NonNull public final Button followButton;
  @NonNull public final View emptyContainer;
  @NonNull public final RecyclerView forumRecyclerView;
  @NonNull public final View loading;
  @NonNull public final ImageView step3ImageView;
  @NonNull public final ImageView step4ImageView;

  /**
   * All eleven child lookups start at the root, so each id must appear somewhere under
   * tutorial_forum.
   */
  private TutorialForumBinding(@NonNull LinearLayout root) {
    this.root = root;
    toolbarTitleTextView = root.findViewById(R.id.toolbar_title_textView);
    communityTitleTextView = root.findViewById(R.id.community_title_textView);
    countyTextView = root.findViewById(R.id.county_textView);
    communityAddressTextView = root.findViewById(R.id.community_address_textView);
    communityPriceTextView = root.findViewById(R.id.community_price_textView);
    followButton = root.findViewById(R.id.follow_button);
    emptyContainer = root.findViewById(R.id.empty_container);
    forumRecyclerView = root.findViewById(R.id.forum_recyclerView);
    loading = root.findViewById(R.id.loading);
    step3ImageView = root.findViewById(R.id.step3_imageView);
    step4ImageView = root.findViewById(R.id.step4_imageView);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialForumBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires a LinearLayout as the layout's root element. With no parent given, the
    // caller attaches getRoot() itself.
    return new TutorialForumBinding((LinearLayout) inflater.inflate(R.layout.tutorial_forum, null, false));
  }
}
