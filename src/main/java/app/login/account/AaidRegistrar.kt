/*
 * Reads the aaId stored under the loginLibrary_aaid preference key at startup and sends it through
 * AddDeviceTokenService. Success is ignored, and failures are left to SimpleResultCallback's
 * default handling.
 */
package app.login.account

import android.content.Context
import app.login.callback.StartupListener
import app.login.mobileservice.AddDeviceTokenService
import app.login.mobileservice.AddDeviceTokenService.AddDeviceTokenResult
import app.login.service.base.SimpleResultCallback
import app.login.session.LoginPreferences

class AaidRegistrar : StartupListener {
    override fun initialize(context: Context) {
        val preferences = LoginPreferences.getInstance(context.applicationContext)
        // A missing key and a stored null both become an empty string, so launchRequest always
        // gets a non-null aaId.
        val aaId = preferences.getSharedPreferences().getString("loginLibrary_aaid", "") ?: ""
        val service = AddDeviceTokenService()
        service.setListener(object : SimpleResultCallback<AddDeviceTokenResult>(context) {
            override fun onSuccess(result: AddDeviceTokenResult) {
                // Nothing to do with the result.
            }
        })
        service.launchRequest(aaId)
    }
}
