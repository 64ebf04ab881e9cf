/*
 * Observer that turns a Boolean from a LiveData into view visibility on the target
 * EstimateActivity, with the kind choosing which set of views it drives.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import com.privovio.realestate.R;
import com.privovio.realestate.ui.estimate.EstimateActivity;
import app.log.Logger;
import android.util.Log;

public final class EstimateObserver<T> implements Observer {
    // 0: empty state, 1: loading state
    public final int kind;
    public final Object target;

    public EstimateObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // A null value would throw NullPointerException when unboxed.
            Boolean bool = (Boolean) obj;
            Group group = (Group) ((EstimateActivity) this.target).findView(R.id.empty_group);
            // When true, the empty group shows while the estimate container is gone; false
            // reverses both, so exactly one of the two is visible.
            group.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
            EstimateActivity estimateActivity = (EstimateActivity) this.target;
            String str = estimateActivity.logTag;
            Logger.log(Log.DEBUG, str, "isShowEmptyTabMessage:" + bool);
            View containView = estimateActivity.findView(R.id.estimate_contain);
            containView.setVisibility(!bool.booleanValue() ? View.VISIBLE : View.GONE);
            TextView textView = (TextView) estimateActivity.findView(R.id.estimate_data_textView);
            // Same rule for the data label as for the container: 8 equals View.GONE, so true hides
            // it, while false leaves it at 0, View.VISIBLE.
            int i2 = 0;
            if (bool.booleanValue()) {
                i2 = 8;
            }
            textView.setVisibility(i2);
        } else if (i == 1) {
            Boolean bool2 = (Boolean) obj;
            ProgressBar progressBar = (ProgressBar) ((EstimateActivity) this.target).findView(R.id.loading);
            progressBar.setVisibility(bool2.booleanValue() ? View.VISIBLE : View.GONE);
        } else {
            throw null;
        }
    }
}
