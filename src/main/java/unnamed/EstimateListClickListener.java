/*
 * Handles two taps on the estimate list fragment, which target holds. Kind 0, the login tip,
 * tracks a login click from the estimate screen and starts login. Kind 1 opens the fill-in form.
 * Both log a debug line first, and any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.privovio.realestate.ui.estimate.list.EstimateListFragment;
import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.login.LoginFrom;
import app.log.Logger;
import android.util.Log;

public final class EstimateListClickListener implements View.OnClickListener {

  public final int kind;
  /**
   * The EstimateListFragment that both actions use, cast at each use.
   */
  public final Object target;

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1) {
        throw null;
      }
      Logger.log(Log.DEBUG, ((EstimateListFragment) this.target).TAG, "fill_in_button click.");
      ((EstimateListFragment) this.target).showFillInForm();
      return;
    }
    Logger.log(Log.DEBUG, ((EstimateListFragment) this.target).TAG, "login_tip_content click.");
    AnalyticsTracker.instance.trackLoginClick(LoginFrom.ESTIMATE);
    EstimateListFragment.startLogin((EstimateListFragment) this.target);
  }

  public EstimateListClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
