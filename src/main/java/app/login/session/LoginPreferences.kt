/*
 * Keeps one process-wide LoginPreferences whose typed getters and setters read and write keys in a
 * single encrypted store. That store is built lazily by LegacyPreferencesMigration, so whichever
 * accessor runs first also runs the migration. Member ID and GUID come instead from the identity
 * token in the Koin-bound Setting.
 */
package app.login.session

import android.content.Context
import android.content.SharedPreferences
import app.di.network.ApiConfig
import app.login.model.LoginMethod
import com.privovio.backend2.base.model.setting.Setting
import org.koin.java.KoinJavaComponent

class LoginPreferences private constructor(context: Context) {
    /**
     * lazy with a plain initializer is synchronized, so the migration runs once even when several
     * threads reach getSharedPreferences together.
     */
    val preferences = lazy(LegacyPreferencesMigration(context))

    /**
     * Missing keys read back as empty strings, so callers check for emptiness rather than null.
     */
    fun userAccount(): String = getSharedPreferences().getString("loginLibrary_user_account", "")!!

    fun accessToken(): String = getSharedPreferences().getString("access_token", "")!!

    /**
     * Defaults to "{}" rather than an empty string. SettingStore passes this value straight into
     * IdentityToken.
     */
    fun identityTokenJson(): String = getSharedPreferences().getString("identity_token", "{}")!!

    fun userPassword(): String = getSharedPreferences().getString("loginLibrary_user_password", "")!!

    fun guestAccount(): String = getSharedPreferences().getString("loginLibrary_guest_account", "")!!

    fun guestPassword(): String = getSharedPreferences().getString("loginLibrary_guest_password", "")!!

    /**
     * Matches the stored Int against each listed constant's value. Missing or unmatched values
     * read as DEFAULT, so a LoginMethod left out of this list also reads back as DEFAULT. For
     * example, storing GUEST.value returns GUEST.
     */
    fun latestLoginType(): LoginMethod =
        when (getSharedPreferences().getInt("loginLibrary_latestLoginType", LoginMethod.DEFAULT.value)) {
            LoginMethod.AUTO.value -> LoginMethod.AUTO
            LoginMethod.EMAIL.value -> LoginMethod.EMAIL
            LoginMethod.CELLPHONE.value -> LoginMethod.CELLPHONE
            LoginMethod.FACEBOOK_LOGIN.value -> LoginMethod.FACEBOOK_LOGIN
            LoginMethod.GUEST.value -> LoginMethod.GUEST
            LoginMethod.LOGOUT.value -> LoginMethod.LOGOUT
            LoginMethod.FACEBOOK_REGISTER.value -> LoginMethod.FACEBOOK_REGISTER
            LoginMethod.AUTO_EMAIL.value -> LoginMethod.AUTO_EMAIL
            LoginMethod.AUTO_FACEBOOK.value -> LoginMethod.AUTO_FACEBOOK
            LoginMethod.AUTO_CELLPHONE.value -> LoginMethod.AUTO_CELLPHONE
            LoginMethod.TO_REGISTER_CELLPHONE.value -> LoginMethod.TO_REGISTER_CELLPHONE
            LoginMethod.TO_REGISTER_EMAIL.value -> LoginMethod.TO_REGISTER_EMAIL
            else -> LoginMethod.DEFAULT
        }

    fun setLatestLoginType(type: LoginMethod) {
        putValue("loginLibrary_latestLoginType", type.value)
    }

    fun setUserAccount(value: String) {
        getSharedPreferences().edit().putString("loginLibrary_user_account", value).apply()
    }

    fun setUserPassword(value: String) {
        getSharedPreferences().edit().putString("loginLibrary_user_password", value).apply()
    }

    fun setGuestLogin(value: Boolean) {
        putValue("isGuestLogin", value)
    }

    fun setNowLoginType(type: LoginMethod) {
        putValue("loginLibrary_nowLoginType", type.value)
    }

    /**
     * Dispatches on the runtime type. Any other type, null included, falls through the when and
     * writes nothing. Each call commits its own edit with apply.
     */
    fun <T> putValue(key: String, value: T) {
        when (value) {
            is Int -> getSharedPreferences().edit().putInt(key, value).apply()
            is String -> getSharedPreferences().edit().putString(key, value).apply()
            is Long -> getSharedPreferences().edit().putLong(key, value).apply()
            is Boolean -> getSharedPreferences().edit().putBoolean(key, value).apply()
            is Float -> getSharedPreferences().edit().putFloat(key, value).apply()
        }
    }

    fun setShowAccount(account: String) {
        getSharedPreferences().edit().putString("loginLibrary_show_account_key", account).apply()
    }

    fun setShowUid(uid: String) {
        getSharedPreferences().edit().putString("loginLibrary_show_uid_key", uid).apply()
    }

    fun getSharedPreferences(): SharedPreferences = preferences.value

    /**
     * A memberId that is blank or not a whole number returns 0.
     */
    fun memberId(): Int {
        val tokenInfo = KoinJavaComponent
            .getKoin()
            .get<Setting>(ApiConfig.settingQualifier)

        return tokenInfo.identityToken.memberId.toIntOrNull() ?: 0
    }

    fun memberGuid(): String {
        val tokenInfo = KoinJavaComponent
            .getKoin()
            .get<Setting>(ApiConfig.settingQualifier)

        return tokenInfo.identityToken.memberGuid
    }

    companion object factory {
        @Volatile
        private var INSTANCE: LoginPreferences? = null

        /**
         * Uses double-checked locking: the volatile field is read without a lock, and a new
         * instance is made and published only inside synchronized. The instance is built from the
         * application context, and later calls ignore their argument.
         */
        fun getInstance(context: Context): LoginPreferences = INSTANCE ?: synchronized(this) {
            (INSTANCE ?: LoginPreferences(context.applicationContext)).also {
                if (INSTANCE == null) {
                    INSTANCE = it
                }
            }
        }
    }
}
