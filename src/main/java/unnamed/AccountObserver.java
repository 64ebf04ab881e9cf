/*
 * Reacts to Boolean updates for an AccountFragment, and the constructor's mode picks the reaction
 * on each change. Mode 0 treats the value as login state: it toggles the login button and user
 * container and resets the avatar when logged out. Mode 1 treats the value as a result flag: it
 * refreshes the estimate list, copies the flag into the view model's logged-in state, and shows
 * the network_error string through AppUi.showToast when the flag is false. Any other mode throws
 * on the first change.
 */
package unnamed;

import android.view.View;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.privovio.realestate.R;
import com.privovio.realestate.ui.account.AccountFragment;

import app.api.mutation.MainViewModel;

public final class AccountObserver<T> implements Observer {

    /**
     * Fixed in the constructor, and read on every change to pick the branch.
     */
    public final int mode;
    public final Object target;


    public AccountObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onChanged(Object t) {
        int i = mode;
        if (i != 0) {
            if (i == 1) {
                Boolean result = (Boolean) t;
                AccountFragment.callRefreshEstimateList((AccountFragment) target);
                MainViewModel viewModel = ((AccountFragment) target).getViewModel();
                // This runs after the refresh call, so the logged-in state gets the flag whether
                // it is true or false.
                viewModel.getLoggedInState().setValue(result.booleanValue());
                if (!result.booleanValue()) {
                    Context context = ((AccountFragment) target).requireContext();
                    String string = ((AccountFragment) target).getString(R.string.network_error);
                    j1.y.AppUi.showToast(context, string);
                    return;
                }
                return;
            }
            throw null;
        }
        // A null value throws on unboxing in the checks below.
        Boolean loggedIn = (Boolean) t;
        Button uiButton = (Button) ((AccountFragment) target).getCachedView(R.id.login_button);
        if (uiButton != null) {
            // The login button shows only when logged out, and the user container only when
            // logged in.
            uiButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        }
        LinearLayout uiTarget = (LinearLayout) ((AccountFragment) target).getCachedView(R.id.user_container);
        if (uiTarget != null) {
            uiTarget.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        }
        if (!loggedIn) {
            // A logged-out value makes Glide load the icon_member_3 drawable into the avatar view,
            // and a logged-in value leaves the avatar untouched.
            com.bumptech.glide.Glide.with(((AccountFragment) target).requireContext()).load(R.drawable.icon_member_3).into((ImageView) ((AccountFragment) target).getCachedView(R.id.avatar_imageView));
        }
    }

}
