/*
 * Implements the backend Setting over the LoginPreferences store. Every setter writes the new
 * value to the store with apply and then updates its backing field. Getters therefore return the
 * in-memory value, and the store is read only when the object is built. Domain URL and the three
 * tokens start from stored values. App ID, client ID, the version fields and platform start from
 * fixed defaults. Device fields come from android.os.Build and are never stored.
 */
package app.login.session

import android.os.Build
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting

class SettingStore(private val sharedPreference: LoginPreferences) : Setting {

    // 使用 SharedPreferences 儲存 API 根網址
    override var domainUrl: String = sharedPreference.getSharedPreferences()
            .getString("domain_url", "https://www.service.example/")!!
        set(value) {
            // Each setter opens its own editor. apply writes asynchronously, but the field changes
            // right away, so this instance sees the new value immediately.
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putString("domain_url", value)
            editor.apply()
            field = value
        }

    override var appId: Int = -1
        set(value) {
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putInt("app_id", value)
            editor.apply()
            field = value
        }

    override var clientId: String = ""
        set(value) {
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putString("client_id", value)
            editor.apply()
            field = value
        }

    override var appVersionCode: Int = -1
        set(value) {
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putInt("app_version_code", value)
            editor.apply()
            field = value
        }

    override var appVersion: String = "0.0.0"
        set(value) {
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putString("app_version", value)
            editor.apply()
            field = value
        }

    // 裝置商之名稱
    override val manufacturer: String = Build.MANUFACTURER

    // 裝置商的型號
    override val model: String = Build.MODEL

    // 裝置作業系統版本
    override val osVersion: String = Build.VERSION.SDK_INT.toString()

    // 預設平台為 Android
    override var platform: Platform = Platform.Android
        set(value) {
            // Only the platform's code is stored, as a string; the field keeps the full Platform.
            val code = value.code
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putString("platform", code.toString())
            editor.apply()
            field = value
        }

    // 從 SharedPreferences 讀取 Access Token
    override var accessToken = AccessToken(sharedPreference.accessToken())
        set(value) {
            // The token's originContent is saved under access_token, the key that accessToken()
            // reads back on the next construction.
            val originContent = value.originContent
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putString("access_token", originContent)
            editor.apply()
            field = value
        }

    // 使用者的識別身分 可在此取得 MemberId /MemberGuid 等
    override var identityToken = IdentityToken(sharedPreference.identityTokenJson())
        set(value) {
            val originContent = value.originContent
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putString("identity_token", originContent)
            editor.apply()
            field = value
        }

    /**
     * Read straight from the store with an empty default; clear() resets it to an empty string.
     */
    override var refreshToken = sharedPreference.getSharedPreferences()
            .getString("refresh_token", "")!!
        set(value) {
            val editor = sharedPreference.getSharedPreferences().edit()
            editor.putString("refresh_token", value)
            editor.apply()
            field = value
        }

    /**
     * Assigns through the setters, so the resets are also written to the store, including the
     * default tokens' originContent. Domain, app and platform values stay as they are.
     */
    override fun clear() {
        accessToken = AccessToken()
        identityToken = IdentityToken()
        refreshToken = ""
    }

}
