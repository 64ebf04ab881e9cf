/*
 * Wraps SharedPreferences with setters that each open an editor, store one string and apply it.
 */
package app.realestate.prefs

import android.content.SharedPreferences

class PreferenceStore(
    val preferences: SharedPreferences
) {

    /**
     * GetMyHouseSuspend reads this key back as JSON.
     */
    fun setMyHouse(value: String) {
        val editor = this.preferences.edit()
        editor.putString("my_house", value)
        editor.apply()
    }

    fun setSearchHistory(value: String) {
        val editor = this.preferences.edit()
        editor.putString("search_history", value)
        editor.apply()
    }
}
