/*
 * Wraps an existing price card view. bind stores root and builds the nested InfoCardViewBinding,
 * whose constructor finds the card's nine views by id under that same root. The split only groups
 * the fields; both levels share one view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privovio.realestate.R;

/**
 * The average-price card: region, price per ping, change against last period, or an empty text.
 */
public final class PriceCardBinding {
  @NonNull
  public final View root;

  @NonNull
  public final InfoCardViewBinding infoCardView;

  private PriceCardBinding(@NonNull View root) {
    this.root = root;
    this.infoCardView = new InfoCardViewBinding(root);
  }

  @NonNull
  public static PriceCardBinding bind(@NonNull View root) {
    return new PriceCardBinding(root);
  }

  /**
   * The constructor is package-private, so only code in app.ui.binding can create one. dataGroup
   * is held as a plain View, so any view type may carry that id.
   */
  public static final class InfoCardViewBinding {
    @NonNull public final View dataGroup;
    @NonNull public final TextView emptyDataTextView;
    @NonNull public final TextView emptyTextView;
    @NonNull public final TextView regionTextView;
    @NonNull public final TextView priceTextView;
    @NonNull public final TextView pingTextView;
    @NonNull public final TextView compareTextView;
    @NonNull public final TextView changeTextView;
    @NonNull public final TextView percentageTextView;

    /**
     * Each lookup searches the whole subtree of root, so every id must occur under it; a missing
     * id leaves its field null.
     */
    InfoCardViewBinding(@NonNull View root) {
      dataGroup = root.findViewById(R.id.data_group);
      emptyDataTextView = root.findViewById(R.id.empty_data_textView);
      emptyTextView = root.findViewById(R.id.empty_textView);
      regionTextView = root.findViewById(R.id.region_textView);
      priceTextView = root.findViewById(R.id.price_textView);
      pingTextView = root.findViewById(R.id.ping_textView);
      compareTextView = root.findViewById(R.id.compare_textView);
      changeTextView = root.findViewById(R.id.change_textView);
      percentageTextView = root.findViewById(R.id.percentage_textView);
    }
  }
}
