/*
 * Holds the search screen's views: the query bar, the suggestion list with its empty texts, the
 * building results, the quick-search card and the search history. The static inflate inflates the
 * layout without a parent and passes the root to bind, which casts it and looks up every child
 * once in the constructor. Two included blocks each get their own LayoutSearchForumBinding, so
 * each block's title and list are found inside that block rather than across the whole screen.
 */
package com.privovio.realestate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.privovio.realestate.R;

/** View binding of R.layout.activity_search, written by hand like the generated ones. */
public final class ActivitySearchBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView backImageView;
  @NonNull public final EditText searchEditText;
  @NonNull public final ImageView searchImageView;
  @NonNull public final RecyclerView searchSuggestRecyclerView;
  @NonNull public final TextView emptyTextView;
  @NonNull public final TextView emptyHintTextView;
  @NonNull public final LayoutSearchForumBinding searchKeywordForum;
  @NonNull public final LinearLayout buildingContent;
  @NonNull public final RecyclerView buildingRecyclerView;
  @NonNull public final CardView openQuickSearchCardView;
  @NonNull public final TextView titleTextView;
  @NonNull public final TextView addressTextView;
  @NonNull public final TextView goTextView;
  @NonNull public final LayoutSearchForumBinding searchRecentForumLayout;
  @NonNull public final LinearLayout historyContainer;
  @NonNull public final TextView clearHistoryTextView;
  @NonNull public final RecyclerView historyRecyclerView;

  /**
   * Plain fields are found by id from the root; when an id repeats in the tree, the first one met
   * in a depth-first walk wins.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    backImageView = rootView.findViewById(R.id.back_imageView);
    searchEditText = rootView.findViewById(R.id.search_editText);
    searchImageView = rootView.findViewById(R.id.search_imageView);
    searchSuggestRecyclerView = rootView.findViewById(R.id.search_suggest_recyclerView);
    emptyTextView = rootView.findViewById(R.id.empty_textView);
    emptyHintTextView = rootView.findViewById(R.id.empty_hint_textView);
    // Both forum blocks use the same inner ids, so each is bound from its own container. Searching
    // from the screen root would return the first block's views for both.
    searchKeywordForum = LayoutSearchForumBinding.bind(rootView.findViewById(R.id.search_keyword_forum));
    buildingContent = rootView.findViewById(R.id.building_content);
    buildingRecyclerView = rootView.findViewById(R.id.building_recyclerView);
    openQuickSearchCardView = rootView.findViewById(R.id.open_quick_search_cardView);
    titleTextView = rootView.findViewById(R.id.title_textView);
    addressTextView = rootView.findViewById(R.id.address_textView);
    goTextView = rootView.findViewById(R.id.go_textView);
    searchRecentForumLayout = LayoutSearchForumBinding.bind(rootView.findViewById(R.id.search_recent_forum_layout));
    historyContainer = rootView.findViewById(R.id.history_container);
    clearHistoryTextView = rootView.findViewById(R.id.clear_history_textView);
    historyRecyclerView = rootView.findViewById(R.id.history_recyclerView);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the root to a window or container itself.
    return bind(inflater.inflate(R.layout.activity_search, null, false));
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the given view is a LinearLayout.
    return new ActivitySearchBinding((LinearLayout) rootView);
  }
}
