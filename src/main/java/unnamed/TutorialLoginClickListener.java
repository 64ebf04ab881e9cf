/*
 * Handles three actions on TutorialLoginActivity, picked by mode. Mode 0 skips login: it tracks a
 * skip event, starts MainActivity in a fresh task and finishes the tutorial. Mode 1 tracks one
 * login source and starts the intent built by AppUi.loginIntent for a result. Mode 2 tracks the FB
 * source and starts FbAutoLoginActivity for a result. Both login paths use request code 99.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.privovio.realestate.MainActivity;
import com.privovio.realestate.ui.tutorial.login.FbAutoLoginActivity;
import com.privovio.realestate.ui.tutorial.login.TutorialLoginActivity;

import app.tracking.AnalyticsTracker;
import app.analytics.newbie.NewbieLoginClickEvent;
import app.analytics.newbie.NewbieLoginSkipEvent;
import app.login.model.LoginTrigger;
import app.util.extension.AndroidExtensionKt;

public final class TutorialLoginClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;


    public TutorialLoginClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    AndroidExtensionKt.log2Console(3, ((TutorialLoginActivity) target).tag, "fbLoginFrameLayout click.");
                    AnalyticsTracker.instance.trackCommunityFrom(NewbieLoginClickEvent.LoginSource.FB);
                    TutorialLoginActivity activity = (TutorialLoginActivity) target;
                    // This uses the same request code 99 as the mode 1 login path.
                    activity.startActivityForResult(new Intent(activity, FbAutoLoginActivity.class), 99);
                    return;
                }
                // Any mode other than 0, 1 or 2 throws on click.
                throw null;
            }
            AndroidExtensionKt.log2Console(3, ((TutorialLoginActivity) target).tag, "loginButton click.");
            AnalyticsTracker.instance.trackCommunityFrom(NewbieLoginClickEvent.LoginSource.CMONEY);
            // The activity is passed both as the context and as the third argument.
            Intent intent = j1.y.AppUi.loginIntent((TutorialLoginActivity) target, LoginTrigger.TO_LOGIN, (TutorialLoginActivity) target);
            ((TutorialLoginActivity) target).startActivityForResult(intent, 99);
            return;
        }
        AnalyticsTracker.instance.track(new NewbieLoginSkipEvent());
        MainActivity.Companion companion = MainActivity.Companion;
        TutorialLoginActivity tutorialLoginActivity = (TutorialLoginActivity) target;
        Intent intent2 = new Intent(tutorialLoginActivity, MainActivity.class);
        // Start in a new task and clear the existing back stack.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        tutorialLoginActivity.startActivity(intent2);
        ((TutorialLoginActivity) target).finish();
    }

}
