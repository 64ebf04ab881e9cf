/*
 * On release, sends the notification token saved in the login preferences through
 * AddMemberTokenService. When the saved token is blank, it first obtains one from the
 * Koin-injected TokenRequester and sends that instead. A successful result is ignored.
 */
package app.login.account

import android.content.Context
import app.login.callback.ReleaseListener
import f.a.a.d.identity.TokenRequester
import app.login.mobileservice.AddMemberTokenService
import app.login.mobileservice.AddMemberTokenService.AddMemberTokenResult
import app.login.service.base.SimpleResultCallback
import app.login.session.LoginPreferences
import org.koin.core.KoinComponent
import org.koin.core.inject

class NotificationTokenRegistrar : ReleaseListener, KoinComponent {

  /**
   * Koin's inject() resolves this lazily on first access, so the TokenRequester is looked up only
   * when the stored token is blank.
   */
  private val tokenLazy: TokenRequester by inject()

  override fun release(context: Context) {
    val preferences = LoginPreferences.getInstance(context.applicationContext)
    val token = preferences.getSharedPreferences()
      .getString("loginLibrary_notificationToken", "") ?: ""

    val service = AddMemberTokenService()
    service.setListener(object : SimpleResultCallback<AddMemberTokenResult>(context) {
      override fun onSuccess(result: AddMemberTokenResult) {
        // Nothing to do with the result.
      }

    })
    // Without a stored token, fetch a new one first.
    if (token.isBlank()) {
      // The request is sent from inside the fetch callback, so it goes out only once fetchToken
      // delivers a token. A whitespace-only stored token also takes this path, because isBlank is
      // used.
      tokenLazy.fetchToken {
        service.launchRequest(it)
      }
    } else {
      service.launchRequest(token)
    }
  }

}
