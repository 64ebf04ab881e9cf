/*
 * Keeps backend settings in fields backed by BackendSettingSharedPreference: each setter writes
 * the new value to the preference first and only then updates the field. Domain url and the three
 * tokens take their start values from the preference, while app id, client id, the version fields
 * and platform start from fixed defaults in every new instance. Manufacturer, model and OS version
 * come from Build once, at construction.
 */
package com.privovio.backend2.base.model.setting

import android.os.Build
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken

/**
 * backend user configuration
 */
class DefaultSetting(
    val backendSettingSharedPreference: BackendSettingSharedPreference
) : Setting {

    override var domainUrl: String = backendSettingSharedPreference.getDomainUrl()
        set(value) {
            backendSettingSharedPreference.setDomainUrl(value)
            field = value
        }

    override var appId: Int = -1
        set(value) {
            backendSettingSharedPreference.setAppId(value)
            field = value
        }

    override var clientId: String = ""
        set(value) {
            backendSettingSharedPreference.setClientId(value)
            field = value
        }

    override var appVersionCode = -1
        set(value) {
            backendSettingSharedPreference.setAppVersionCode(value)
            field = value
        }
    override var appVersion: String = "0.0.0"
        set(value) {
            backendSettingSharedPreference.setAppVersion(value)
            field = value
        }

    override val manufacturer: String = Build.MANUFACTURER

    override val model: String = Build.MODEL

    /**
     * The SDK API level number as text.
     */
    override val osVersion: String = Build.VERSION.SDK_INT.toString()

    override var platform: Platform = Platform.Android
        set(value) {
            // Stores the platform's numeric code as a string, so Android is saved as 2.
            backendSettingSharedPreference.setPlatform(value.code.toString())
            field = value
        }

    /**
     * Wraps the stored raw token; the setter saves originContent back, so the preference keeps the
     * raw form.
     */
    override var accessToken: AccessToken = AccessToken(backendSettingSharedPreference.getAccessToken())
        set(value) {
            backendSettingSharedPreference.setAccessToken(value.originContent)
            field = value
        }

    override var identityToken: IdentityToken = IdentityToken(backendSettingSharedPreference.getIdentityToken())
        set(value) {
            backendSettingSharedPreference.setIdentityToken(value.originContent)
            field = value
        }

    override var refreshToken: String = backendSettingSharedPreference.getRefreshToken()
        set(value) {
            backendSettingSharedPreference.setRefreshToken(value)
            field = value
        }

    /**
     * Goes through the token setters, so the empty tokens are also written to the preference; all
     * other settings stay as they are.
     */
    override fun clear() {
        accessToken = AccessToken()
        identityToken = IdentityToken()
        refreshToken = ""
    }
}
