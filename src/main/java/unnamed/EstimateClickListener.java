/*
 * Handles taps on the estimate screen, with kind choosing the action and target holding the
 * EstimateActivity. Kind 0 opens the house info screen with the current house data. Kind 1 opens
 * the estimate dialog, kind 2 scrolls the list to the top and expands the toolbar, and kind 3
 * closes the activity. Kinds 0, 1 and 3 write a debug log line under the activity's log tag, and
 * any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privovio.realestate.R;
import com.privovio.realestate.model.HouseData;
import com.privovio.realestate.ui.estimate.EstimateActivity;
import com.privovio.realestate.ui.estimate.info.HouseInfoActivity;
import com.google.android.material.appbar.AppBarLayout;
import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.estate.EstimateInfoEnterEvent;
import app.log.Logger;
import android.util.Log;

public final class EstimateClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1) {
        if (kind != 2) {
          if (kind != 3) {
            throw null;
          }

          Logger.log(Log.DEBUG, ((EstimateActivity) this.target).logTag, "back_imageView click.");
          ((EstimateActivity) this.target).finish();
        } else {
          // Jumps back to the top of the list and expands the toolbar.
          ((RecyclerView) ((EstimateActivity) this.target).findView(R.id.recyclerView)).scrollToPosition(0);
          ((AppBarLayout) ((EstimateActivity) this.target).findView(R.id.toolbar)).setExpanded(true);
        }
      } else {
        Logger.log(Log.DEBUG, ((EstimateActivity) this.target).logTag, "fill_in_button click.");
        EstimateActivity.showEstimateDialog((EstimateActivity) this.target);
      }
    } else {
      // Reads the house data currently held by the activity's view model. While that data is still
      // null, the tap does nothing, not even logging.
      HouseData houseData = EstimateActivity.viewModelOf((EstimateActivity) this.target).getHouseData().getValue();
      if (houseData != null) {
        Logger.log(Log.DEBUG, ((EstimateActivity) this.target).logTag, "estimate_data_textView click.");
        AnalyticsTracker.instance.track(new EstimateInfoEnterEvent());
        EstimateActivity activity = (EstimateActivity) this.target;
        Intent intent = new Intent(activity, HouseInfoActivity.class);
        HouseInfoActivity.getDataKey();
        // The house data travels under the extra_data_key key. Request code 100 identifies the
        // result when the info screen returns.
        intent = intent.putExtra("extra_data_key", houseData);
        activity.startActivityForResult(intent, 100);
      }
    }

  }

  public EstimateClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
