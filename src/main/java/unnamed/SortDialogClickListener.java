/*
 * Dialog click listener for the sort choice on MapRangeInfoActivity. Kind 0 records the tapped
 * item index in the activity's sortIndex, and kind 1, on confirm, applies that stored index.
 * Confirm reads only the saved field, so a choice counts only if it was tapped before confirming.
 */
package unnamed;

import android.content.DialogInterface;

import app.estimate.EstimateViewModel.SortType;
import com.privovio.realestate.R;
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity;

import kotlin.Pair;
import app.log.Logger;
import android.util.Log;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public SortDialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            // The int argument is the tapped item position.
            Logger.log(Log.DEBUG, ((MapRangeInfoActivity) this.target).TAG, "sort click:" + i);
            ((MapRangeInfoActivity) this.target).sortIndex = i;
        } else if (i2 == 1) {
            Logger.log(Log.DEBUG, ((MapRangeInfoActivity) this.target).TAG, "sort confirm click:" + ((MapRangeInfoActivity) this.target).sortIndex);
            MapRangeInfoActivity mapRangeInfoActivity = (MapRangeInfoActivity) this.target;
            int i3 = mapRangeInfoActivity.sortIndex;
            // Index 0 sorts newest first, and any other index, such as 1, sorts oldest first; the
            // header is then replaced by a single pair of the average label and the matching sort
            // label.
            if (i3 == 0) {
                mapRangeInfoActivity.getViewModel().sortHistory(SortType.NEWtoOLD);
                ((MapRangeInfoActivity) this.target).getHeaderAdapter().submitList(kotlin.collections.CollectionsKt.listOf(new Pair<>(((MapRangeInfoActivity) this.target).getString(R.string.map_range_avg), ((MapRangeInfoActivity) this.target).getString(R.string.sort_new_to_old))));
                return;
            } else {
                mapRangeInfoActivity.getViewModel().sortHistory(SortType.OLDtoNEW);
                ((MapRangeInfoActivity) this.target).getHeaderAdapter().submitList(kotlin.collections.CollectionsKt.listOf(new Pair<>(((MapRangeInfoActivity) this.target).getString(R.string.map_range_avg), ((MapRangeInfoActivity) this.target).getString(R.string.sort_old_to_new))));
                return;
            }
        } else {
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
