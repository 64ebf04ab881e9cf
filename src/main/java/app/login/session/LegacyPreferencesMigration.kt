/*
 * Builds the encrypted store that holds login data, and first moves values into it when older
 * stores still hold data. It is a Function0 so that LoginPreferences can pass it to lazy, which
 * runs invoke once and keeps the returned store. Values are copied key by key with defaults. An
 * old auth token is only flagged, not copied. Both old stores are then cleared so later runs skip
 * the copy.
 */
package app.login.session

import android.content.Context
import android.content.SharedPreferences
import app.login.model.LoginMethod
import app.storage.secure.CryptoPreferences

class LegacyPreferencesMigration(private val context: Context) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        val sharedPreferences =
            CryptoPreferences(context, "login_library_sharedPreference_2")
        val oldSharedPreferences =
            this.context.getSharedPreferences("login_library_sharedPreference_mainKey", Context.MODE_PRIVATE)
        val oldEncryptedSharedPreferences =
            CryptoPreferences(context, "login_library_crypto_sharedPreference")

        val encryptedSharedPreferencesMap = oldEncryptedSharedPreferences.all
        val oldSharedPreferencesMap = oldSharedPreferences.all

        // 舊版資料存在時搬移到新的儲存區並清除舊資料
        if (encryptedSharedPreferencesMap.isNotEmpty() || oldSharedPreferencesMap.isNotEmpty()) {
            // Keys missing from the old stores are written with their defaults. After migration
            // every key here therefore exists, holding empty strings, true for the first-use
            // flags, DEFAULT's value for the login types, or the literal 未知 for the shown account.
            sharedPreferences.CryptoEditor().also {
                it.putString("loginLibrary_user_account", oldEncryptedSharedPreferences.getString("loginLibrary_user_account", ""))
                it.putString("loginLibrary_user_password", oldEncryptedSharedPreferences.getString("loginLibrary_user_password", ""))
                it.putString("loginLibrary_notificationToken", oldSharedPreferences.getString("loginLibrary_notificationToken", ""))
                it.putString("loginLibrary_aaid", oldSharedPreferences.getString("loginLibrary_aaid", ""))
                it.putString("loginLibrary_show_account_key", oldEncryptedSharedPreferences.getString("loginLibrary_show_account_key", "未知"))
                it.putString("loginLibrary_show_uid_key", oldEncryptedSharedPreferences.getString("loginLibrary_show_uid_key", ""))

                it.putBoolean("loginLibrary_isFirstInBlankLoginPage", oldSharedPreferences.getBoolean("loginLibrary_isFirstInBlankLoginPage", true))
                it.putBoolean("loginLibrary_isFirstUseAppKey", oldSharedPreferences.getBoolean("loginLibrary_isFirstUseAppKey", true))
                it.putBoolean("loginLibrary_isLastTimeIsFirstUseAppKey", oldSharedPreferences.getBoolean("loginLibrary_isLastTimeIsFirstUseAppKey", true))

                it.putInt("loginLibrary_latestLoginType", oldSharedPreferences.getInt("loginLibrary_latestLoginType", LoginMethod.DEFAULT.value))
                it.putInt("loginLibrary_nowLoginType", oldSharedPreferences.getInt("loginLibrary_latestLoginType", LoginMethod.DEFAULT.value))
            }.apply()

            val authToken = oldEncryptedSharedPreferences.getString("loginLibrary_authToken", "")

            // A null or empty token sets no flag; only a non-empty one does. This edit is applied
            // separately from the copy above.
            if (!authToken.isNullOrEmpty()) {
                sharedPreferences.CryptoEditor().also {
                    it.putBoolean("loginLibrary_isNeedAuthTokenMigration", true)
                }.apply()
            }

            // Clearing both old stores makes the emptiness check false next time, so a rerun
            // cannot overwrite migrated values with the defaults.
            oldSharedPreferences
                .edit()
                .clear()
                .apply()

            oldEncryptedSharedPreferences
                .edit()
                .also { it.clear() }
                .apply()
        }

        return sharedPreferences
    }
}
