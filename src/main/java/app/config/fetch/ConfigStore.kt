package app.config.fetch

import android.content.SharedPreferences

internal class ConfigStore private constructor(private val preferences: SharedPreferences) {

    companion object {
        /**
         * Volatile makes a written instance visible to other threads. The private constructor
         * means only this class can create one.
         */
        @Volatile
        private var instance: ConfigStore? = null
    }
}
