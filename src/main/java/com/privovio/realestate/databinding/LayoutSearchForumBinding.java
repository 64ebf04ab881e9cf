/*
 * Wraps one included block that holds a title and a list, finding the title text and the
 * RecyclerView from the block's own root. ActivitySearchBinding binds it twice, once per block, so
 * the shared inner ids stay apart.
 */
package com.privovio.realestate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.privovio.realestate.R;

/** View binding of R.layout.layout_search_forum (a titled list of communities), written by hand. */
public final class LayoutSearchForumBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView forumTitleTextView;
  @NonNull public final RecyclerView recyclerView;

  private LayoutSearchForumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    forumTitleTextView = rootView.findViewById(R.id.forum_title_textView);
    recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchForumBinding bind(@NonNull View rootView) {
    // The given view must be a LinearLayout, or the cast throws ClassCastException.
    return new LayoutSearchForumBinding((LinearLayout) rootView);
  }
}
