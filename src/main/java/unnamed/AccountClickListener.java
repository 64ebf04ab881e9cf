/*
 * Handles taps on the entries of the account screen. There is one listener instance per entry:
 * kind chooses the action, and target holds the AccountFragment that owns the views. Kind 0 tracks
 * a login click and asks the fragment to show its login dialog. Kinds 1 and 6 open the about and
 * settings screens. Kinds 2 to 4 open policy pages whose addresses come from string resources,
 * kind 5 opens a mail composer, kind 7 shows the store feedback popup, and kind 8 shares a text.
 * Every branch casts target to AccountFragment, so the listener must be built with a fragment.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.privovio.realestate.R;
import com.privovio.realestate.ui.account.AboutActivity;
import com.privovio.realestate.ui.account.AccountFragment;
import com.privovio.realestate.ui.account.SettingActivity;
import app.tracking.AnalyticsTracker;
import f.a.b.x0.e.e.login.LoginFrom;
import com.realestate.widget.popup.PopupDialogBuilder;

public final class AccountClickListener implements View.OnClickListener {

  /**
   * Chooses the branch in onClick, from 0 to 8.
   */
  public final int kind;
  /**
   * The AccountFragment that the actions run against. It is stored as Object and cast at each use.
   */
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        // The click is tracked with the account screen as its login source before the fragment
        // shows the dialog.
        AnalyticsTracker.instance.trackLoginClick(LoginFrom.ACCOUNT);
        AccountFragment.callShowLoginDialog((AccountFragment) this.target);
        break;
      case 1:
        ((AccountFragment) this.target).startActivity(new Intent(((AccountFragment) this.target).getContext(), AboutActivity.class));
        break;
      case 2: {
        // The page opens with the tapped view's context, while the link text comes from the
        // fragment's resources.
        Context context = view.getContext();
        Uri uri = Uri.parse(((AccountFragment) this.target).getString(R.string.terms_of_service_link));
        j1.y.AppUi.openWebPage(context, uri);
        break;
      }
      case 3: {
        Context context = view.getContext();
        Uri uri = Uri.parse(((AccountFragment) this.target).getString(R.string.privacy_policy_link));
        j1.y.AppUi.openWebPage(context, uri);
        break;
      }
      case 4: {
        Context context = view.getContext();
        Uri uri = Uri.parse(((AccountFragment) this.target).getString(R.string.copyright_policy_link));
        j1.y.AppUi.openWebPage(context, uri);
        break;
      }
      case 5: {
        Context context = view.getContext();
        String email = ((AccountFragment) this.target).getString(R.string.service_mail);
        // A SENDTO intent with a bare mailto: URI offers only mail apps. The service address goes
        // in the EMAIL extra as a one-element array.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
        // If no app handles the intent, startActivity throws ActivityNotFoundException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // No mail app is installed, so there is nothing to open.
        }
        break;
      }
      case 6:
        ((AccountFragment) this.target).startActivityForResult(new Intent(((AccountFragment) this.target).getContext(), SettingActivity.class), 101);
        break;
      case 7: {
        FragmentManager parentFragmentManager = ((AccountFragment) this.target).getParentFragmentManager();
        // The popup is attached to the parent fragment manager. Its top button runs the app store
        // action and its bottom button runs the suggestion action. Because cancelable is TRUE, the
        // user can dismiss it.
        PopupDialogBuilder popupDialogBuilder = new PopupDialogBuilder(parentFragmentManager);
        popupDialogBuilder.imageRes = R.drawable.pop_appstore;
        popupDialogBuilder.buttonTextColorRes = R.color.white;
        popupDialogBuilder.buttonBackgroundColorRes = R.color.color_dda255;
        popupDialogBuilder.webViewUri = "https://forms.gle/FEEDBACK_FORM_ID";
        popupDialogBuilder.topButtonOnClickListener = StoreFeedbackAction.appStoreAction;
        popupDialogBuilder.bottomButtonOnClickListener = StoreFeedbackAction.suggestionAction;
        popupDialogBuilder.cancelable = Boolean.TRUE;
        popupDialogBuilder.show();
        break;
      }
      case 8: {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", ((AccountFragment) this.target).getString(R.string.share_text));
        shareIntent.setType("text/plain");
        // A chooser with no title lets the user pick the app that receives the plain-text share
        // message.
        Intent chooser = Intent.createChooser(shareIntent, null);
        ((AccountFragment) this.target).startActivity(chooser);
        break;
      }
      default:
        // Any kind outside 0 to 8 lands here, and throwing null raises a NullPointerException.
        throw null;
    }

  }

  /**
   * Pairs an action kind with its fragment. Nothing is checked here, so a wrong kind or target
   * only fails when the view is tapped.
   */
  public AccountClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
