/*
 * Keeps one process-wide ConfigStore around a SharedPreferences, created lazily and guarded by
 * double-checked locking on the companion.
 */
package app.config.fetch

import android.content.SharedPreferences

internal class ConfigStore private constructor(val sharedPreferences: SharedPreferences) {

    companion object {
        @Volatile
        private var instance: ConfigStore? = null

        fun get(preferences: SharedPreferences): ConfigStore =
            instance ?: synchronized(this) { instance ?: ConfigStore(preferences).also { instance = it } }
    }
}
