/*
 * Answers the buttons of dialogs raised by a RemoteConfigObserver and acts on the LaunchActivity
 * it holds. Actions 0 and 2 continue with handleLaunchIntent, 1 opens the store listing, 3 and 4
 * finish the activity, and any other code ends in throw null. The pressed button index is ignored,
 * and only the action code fixed at construction decides the outcome.
 */
package unnamed;

import android.content.DialogInterface;

import app.launch.RemoteConfigObserver;
import com.privovio.realestate.ui.launch.LaunchActivity;

public final class LaunchDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object host;

    public LaunchDialogClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        int i = action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            throw null;
                        }
                        ((RemoteConfigObserver) host).activity.finish();
                        return;
                    }
                    ((RemoteConfigObserver) host).activity.finish();
                    return;
                }
                LaunchActivity.handleLaunchIntent(((RemoteConfigObserver) host).activity);
                return;
            }
            LaunchActivity.openStoreListing(((RemoteConfigObserver) host).activity);
            return;
        }
        LaunchActivity.handleLaunchIntent(((RemoteConfigObserver) host).activity);
    }
}
