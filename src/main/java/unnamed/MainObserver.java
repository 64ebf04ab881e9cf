/*
 * Observes Boolean values for MainActivity, and mode picks the reaction. Mode 0 swaps the side
 * menu between its logged-out and logged-in groups. Mode 1 tracks a TutorialShowEvent and shows a
 * new TutorialDialog when the value is true. Mode 2 only logs the value, and any other mode
 * throws.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.privovio.realestate.MainActivity;

import app.tracking.AnalyticsTracker;
import app.core.estate.analytics.tracking.events.newbie.TutorialShowEvent;
import app.tutorial.ui.TutorialDialog;
import app.util.extension.AndroidExtensionKt;

public final class MainObserver<T> implements Observer {

    public final int mode;
    public final Object target;


    public MainObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onChanged(Object t) {
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                } else {
                    Boolean showEmpty = (Boolean) t;
                    AndroidExtensionKt.log2Console(3, ((MainActivity) target).tag, "showEmptyEstimate:" + showEmpty);
                    return;
                }
            } else {
                Boolean showTutorial = (Boolean) t;
                if (showTutorial) {
                    AnalyticsTracker.instance.track(new TutorialShowEvent());
                    // A new dialog is created for every true value and is tagged with its simple
                    // class name in the fragment manager.
                    new TutorialDialog().show(((MainActivity) target).getSupportFragmentManager(), TutorialDialog.class.getSimpleName());
                    return;
                }
                return;
            }
        }
        Boolean isLogin = (Boolean) t;
        View view = MainActivity.bindingOf((MainActivity) target).menuContent.loginGroup;
        // The two groups always take opposite visibility: true hides loginGroup and shows
        // hasLoginGroup. A null value throws on unboxing.
        view.setVisibility(!isLogin.booleanValue() ? View.VISIBLE : View.GONE);
        View view2 = MainActivity.bindingOf((MainActivity) target).menuContent.hasLoginGroup;
        view2.setVisibility(!isLogin.booleanValue() ? View.GONE : View.VISIBLE);
    }

}
