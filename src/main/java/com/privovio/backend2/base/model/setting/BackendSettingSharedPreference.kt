/*
 * Stores the backend settings and the member's tokens as SharedPreferences keys. Each setter
 * writes through apply(), which updates memory at once and disk later.
 */
package com.privovio.backend2.base.model.setting

import android.content.SharedPreferences

/**
 * DefaultSetting 的 SharedPreferences 存取
 */
class BackendSettingSharedPreference(private val preference: SharedPreferences) {

    /**
     * When the key is absent, getString returns the given default, so this yields an empty string.
     */
    fun getDomainUrl(): String = preference.getString("domain_url", "")!!

    fun setDomainUrl(value: String) = preference.edit().putString("domain_url", value).apply()

    fun setAppId(value: Int) = preference.edit().putInt("app_id", value).apply()

    fun setClientId(value: String) = preference.edit().putString("client_id", value).apply()

    fun setAppVersionCode(value: Int) = preference.edit().putInt("app_version_code", value).apply()

    fun setAppVersion(value: String) = preference.edit().putString("app_version", value).apply()

    fun setPlatform(value: String) = preference.edit().putString("platform", value).apply()

    fun getAccessToken(): String = preference.getString("access_token", "")!!

    fun setAccessToken(value: String) = preference.edit().putString("access_token", value).apply()

    /**
     * The default "{}" matches IdentityToken's default and parses to empty member ids.
     */
    fun getIdentityToken(): String = preference.getString("identity_token", "{}")!!

    fun setIdentityToken(value: String) = preference.edit().putString("identity_token", value).apply()

    /**
     * The refresh token is kept as a plain string, while the other two tokens are wrapped by
     * Setting.
     */
    fun getRefreshToken(): String = preference.getString("refresh_token", "")!!

    fun setRefreshToken(value: String) = preference.edit().putString("refresh_token", value).apply()
}
