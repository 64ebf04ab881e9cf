/*
 * Binds the map page's info card by looking its child views up under a card root that is already
 * inflated, and exposes them as fields for filling in the area, price and change figures. Nothing
 * is inflated here; bind only wraps the view it is given.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.privovio.realestate.R;

/**
 * The info card of fragment_map (id info_cardView): area, average ping price and the change.
 */
public final class MapInfoCardBinding {
  @NonNull public final View infoCardView;
  @NonNull public final TextView regionTextView;
  @NonNull public final TextView distanceTextView;
  @NonNull public final TextView priceTextView;
  @NonNull public final TextView pingTextView;
  @NonNull public final TextView compareTextView;
  @NonNull public final TextView rateTextView;
  @NonNull public final TextView percentageTextView;
  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references at
   * once.
   */
  @NonNull public final Group dataGroup;
  @NonNull public final TextView emptyTextView;
  @NonNull public final TextView emptyDataTextView;
  @NonNull public final Button followButton;

  private MapInfoCardBinding(@NonNull View root) {
    // The card root itself is stored rather than looked up, so the ids below must be found on the
    // root or among its descendants.
    infoCardView = root;
    regionTextView = root.findViewById(R.id.region_textView);
    distanceTextView = root.findViewById(R.id.distance_textView);
    priceTextView = root.findViewById(R.id.price_textView);
    pingTextView = root.findViewById(R.id.ping_textView);
    compareTextView = root.findViewById(R.id.compare_textView);
    rateTextView = root.findViewById(R.id.rate_textView);
    percentageTextView = root.findViewById(R.id.percentage_textView);
    dataGroup = root.findViewById(R.id.data_group);
    emptyTextView = root.findViewById(R.id.empty_textView);
    emptyDataTextView = root.findViewById(R.id.empty_data_textView);
    followButton = root.findViewById(R.id.follow_button);
  }

  @NonNull
  public static MapInfoCardBinding bind(@NonNull View root) {
    return new MapInfoCardBinding(root);
  }
}
