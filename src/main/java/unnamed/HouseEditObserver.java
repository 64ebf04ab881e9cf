/*
 * Observes String events for HouseEditActivity. Mode 1 passes the value to AppUi.showToast as an
 * error message. Mode 0 treats the value as a building. It sets the result to -1, which is
 * RESULT_OK, launches EstimateActivity with the building, shows a success toast with an empty
 * message and finishes the activity. Any other mode throws.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.privovio.realestate.ui.edit.HouseEditActivity;
import com.privovio.realestate.ui.estimate.EstimateActivity;

public final class HouseEditObserver<T> implements Observer {

    public final int mode;
    public final Object target;


    public HouseEditObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onChanged(Object t) {
        int i = mode;
        if (i != 0) {
            if (i == 1) {
                String errMsg = (String) t;
                HouseEditActivity activity = (HouseEditActivity) target;
                j1.y.AppUi.showToast(activity, errMsg);
                return;
            }
            throw null;
        }
        String building = (String) t;
        ((HouseEditActivity) target).setResult(-1);
        HouseEditActivity activity = (HouseEditActivity) target;
        EstimateActivity.launch(activity, building);
        j1.y.AppUi.showSuccessToast((HouseEditActivity) target, "");
        ((HouseEditActivity) target).finish();
    }

}
