/*
 * Drives the sort dialog of the estimate screen in two steps that share the activity's pendingCode
 * field. Kind 0 is the item listener and stores the tapped row. Kind 1 is the confirm listener: it
 * sorts the history by the stored row, then submits a one-item header list pairing the all-trades
 * label with the label of the chosen order. Other kinds throw a NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.privovio.realestate.R;
import com.privovio.realestate.ui.estimate.EstimateActivity;
import app.estimate.EstimateViewModel.SortType;

import kotlin.Pair;
import app.log.Logger;
import android.util.Log;

public final class SortClickListener implements DialogInterface.OnClickListener {

  // 0 remembers the chosen sort item, 1 applies it.
  public final int kind;
  /**
   * The EstimateActivity that holds pendingCode, the view model and the list adapter.
   */
  public final Object target;

  @Override
  public final void onClick(DialogInterface dialogInterface, int code) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1) {
        throw null;
      }
      Logger.log(Log.DEBUG, ((EstimateActivity) this.target).logTag, "sort confirm click:" + ((EstimateActivity) this.target).pendingCode);
      EstimateActivity activity = (EstimateActivity) this.target;
      // Row 0 sorts from new to old, and any other stored row, such as 1, sorts from old to new.
      if (activity.pendingCode == 0) {
        activity.getViewModel().sortHistory(SortType.NEWtoOLD);
        ((EstimateActivity) this.target).getListAdapter().submitList(kotlin.collections.CollectionsKt.listOf(new Pair<>(((EstimateActivity) this.target).getString(R.string.nearby_all_trade), ((EstimateActivity) this.target).getString(R.string.sort_new_to_old))));
      } else {
        activity.getViewModel().sortHistory(SortType.OLDtoNEW);
        ((EstimateActivity) this.target).getListAdapter().submitList(kotlin.collections.CollectionsKt.listOf(new Pair<>(((EstimateActivity) this.target).getString(R.string.nearby_all_trade), ((EstimateActivity) this.target).getString(R.string.sort_old_to_new))));
      }
      return;
    }
    Logger.log(Log.DEBUG, ((EstimateActivity) this.target).logTag, "sort click:" + code);
    ((EstimateActivity) this.target).pendingCode = code;
  }

  public SortClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
