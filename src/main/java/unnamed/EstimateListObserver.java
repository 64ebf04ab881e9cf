/*
 * Routes Boolean LiveData values to an EstimateListFragment, and the kind code chooses the target.
 * Kind 0 passes the value to showLoginState, kind 1 toggles the loading progress bar, and kind 2
 * passes it to showEmptyState. Any other kind ends in throw null. The local isEmpty holds the
 * value in every branch, whatever that value means there.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.privovio.realestate.R;
import com.privovio.realestate.ui.estimate.list.EstimateListFragment;

public final class EstimateListObserver<T> implements Observer {
    public final int kind;
    public final Object host;

    public EstimateListObserver(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean isEmpty;
        int visibility;
        int type = kind;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    isEmpty = (Boolean) t;
                    EstimateListFragment fragment = (EstimateListFragment) host;
                    EstimateListFragment.showEmptyState(fragment, isEmpty.booleanValue());
                    return;
                }
                throw null;
            }
            isEmpty = (Boolean) t;
            View progressBar = (ProgressBar) ((EstimateListFragment) host).requireView().findViewById(R.id.loading);
            if (isEmpty.booleanValue()) {
                // True maps to View.VISIBLE (0) and false to View.GONE (8), so a hidden bar takes
                // no layout space.
                visibility = 0;
            } else {
                visibility = 8;
            }
            progressBar.setVisibility(visibility);
            return;
        }
        isEmpty = (Boolean) t;
        EstimateListFragment fragment = (EstimateListFragment) host;
        EstimateListFragment.showLoginState(fragment, isEmpty.booleanValue());
    }
}
