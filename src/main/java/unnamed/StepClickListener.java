package unnamed;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.privovio.realestate.ui.tutorial.TutorialActivity;

import app.tutorial.ui.PermissionConstants;

/**
 * Listener for the welcome tutorial, and the host must be a TutorialActivity. Action 0 goes from
 * the welcome step to the location step, 1 asks for the location permission (request code 2).
 */
public final class StepClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public StepClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        TutorialActivity activity = (TutorialActivity) host;
        switch (action) {
            case 0:
                activity.binding.firstLayout.setVisibility(View.GONE);
                activity.binding.secondLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                // The answer arrives in TutorialActivity.onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, PermissionConstants.INSTANCE.getRequiredPermissions(), 2);
                return;
            default:
                throw null;
        }
    }
}
