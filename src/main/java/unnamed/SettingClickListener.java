package unnamed;

import android.app.Activity;
import android.view.View;

import com.privovio.realestate.ui.account.SettingActivity;

import app.login.session.LoginHelperKt;

/**
 * Handles the settings screen buttons: kind 0 goes back, kind 1 logs out (the login library's
 * logout, then RESULT_OK so the account page clears the member's data).
 */
public final class SettingClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  @Override
  public final void onClick(View view) {
    SettingActivity activity = (SettingActivity) this.target;
    if (this.kind == 1) {
      LoginHelperKt.logOut(activity);
      activity.setResult(Activity.RESULT_OK);
    }
    activity.finish();
  }

  public SettingClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
