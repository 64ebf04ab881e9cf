/*
 * Base activity that starts a Facebook login asking for profile and email read permissions. It
 * forwards activity results to the Facebook SDK's callback manager, which reports the outcome to
 * the registered login callback.
 */
package f.a.a.d.login2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.login2.FacebookCallbackHolder
import app.login2.FacebookLoginCallback
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginMethod
import app.login.callback.LoginResultNotifier
import com.facebook.login.LoginManager

abstract class FacebookLoginActivity : AppCompatActivity(), LoginResultNotifier {
    private val loginManager = FacebookCallbackHolder()

    override fun handleLoginResult(
        onSuccessAction: () -> Unit,
        onResult: (LoginMethod, Boolean, LoginDialogType, ApiAction) -> Unit
    ) {
        LoginManager.getInstance().registerCallback(
            loginManager.callbackManager,
            FacebookLoginCallback(onSuccessAction, onResult)
        )
        // Logging out first clears any current Facebook session, so the login does not start from
        // an earlier one.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The SDK learns the login dialog's result only through this forwarding; without it the
        // registered callback is never invoked.
        loginManager.callbackManager.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)
    }

}
