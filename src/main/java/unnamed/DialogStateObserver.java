/*
 * Reacts to Boolean LiveData values for an EditHouseFragment, and the kind code chooses the
 * reaction. Kind 0 shows the fragment's loading progress bar for true and hides it for false. Kind
 * 1, on true, dismisses the fragment and then shows a NotificationTipDialog. Other kinds end in
 * throw null.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.ui.dialog.NotificationTipDialog;
import app.edit.house.EditHouseFragment;
import com.privovio.realestate.R;

public final class DialogStateObserver<T> implements Observer {
    public final int kind;
    public final Object host;

    public DialogStateObserver(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean isLoading;
        int visibility;
        int type = kind;
        if (type != 0) {
            if (type == 1) {
                isLoading = (Boolean) t;
                if (isLoading) {
                    ((EditHouseFragment) host).dismiss();
                    // The dialog goes through the parent fragment manager rather than the
                    // dismissed fragment's own, and it is tagged with its class simple name.
                    new NotificationTipDialog().show(((EditHouseFragment) host).getParentFragmentManager(), NotificationTipDialog.class.getSimpleName());
                    return;
                }
                return;
            }
            throw null;
        }
        isLoading = (Boolean) t;
        View progressBar = (ProgressBar) ((EditHouseFragment) host).requireView().findViewById(R.id.loading);
        // 0 is View.VISIBLE and 8 is View.GONE, so false takes the bar out of the layout; a null
        // value fails when it is unboxed.
        if (isLoading.booleanValue()) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        progressBar.setVisibility(visibility);
    }
}
