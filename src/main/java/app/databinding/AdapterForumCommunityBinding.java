/*
 * Holds the views of one forum community card exactly as the caller passes them in; the
 * constructor does no lookups, and getRoot returns the card root it was given.
 */
package app.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/** View binding of R.layout.adapter_forum_community; ForumCommunityAdapter looks its views up. */
public final class AdapterForumCommunityBinding {
  @NonNull private final CardView rootView;
  @NonNull public final TextView communityTitleTextView;
  @NonNull public final TextView subTextView;

  public AdapterForumCommunityBinding(@NonNull CardView rootView, @NonNull TextView communityTitleTextView,
      @NonNull TextView subTextView) {
    this.rootView = rootView;
    this.communityTitleTextView = communityTitleTextView;
    this.subTextView = subTextView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
