package app.realestate.usecase

import android.content.Context
import androidx.core.content.edit
import app.login.service.base.Cancellable
import app.login.service.base.ServiceManager
import app.login.session.LoginPreferences
import app.login.session.MemberProfileStore
import app.realestate.prefs.PreferenceStore
import com.privovio.realestate.model.HouseData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps settings in one preference store. HouseData is saved as JSON under its class's simple
 * name, so renaming the class changes the key and leaves old data unread.
 */
class AppSettings constructor(
    private val localSharedPreferences: PreferenceStore,
    private val gson: Gson,
    private val context: Context,
    private val memberProfileCache: MemberProfileStore
) : ServiceManager {
    /**
     * Only changed inside synchronized(this) in register. Entries are only ever added here.
     */
    private val services =
        ArrayList<Cancellable<*, *>>()

    override fun register(service: Cancellable<*, *>) {
        synchronized(this) {
            services.add(service)
        }
    }

    val radius: Int
        get() {
            // Falls back to 500 when "radius" has never been written.
            return localSharedPreferences.preferences.getInt(
                "radius",
                500.0.toInt()
            )
        }

    fun hasSavedLocation(): Boolean {
        // True only when the stored member GUID is not empty.
        return LoginPreferences.PreferencesHelper.getInstance(context).memberGuid.length > 0
    }

    // Marks the rating prompt as shown once more than 40 API requests have been made.
    fun showRatingDialog(): Boolean {
        val requestCount = localSharedPreferences.preferences.getInt("api_request_count", -1)
        // A missing count reads as -1, so at least 41 recorded requests are needed.
        if (requestCount > 40) {
            val showRating = localSharedPreferences.preferences.getBoolean("is_main_show_rating", false)
            if (!showRating) {
                // The flag is written before returning true, so this returns true at most once
                // until the flag is cleared.
                localSharedPreferences.preferences.edit {
                    putBoolean("is_main_show_rating", true)
                }
                return true
            }
        }
        return false
    }

    suspend fun updateSettings(data: HouseData, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        withContext(dispatcher) {
            localSharedPreferences.preferences.edit {
                putString(HouseData::class.java.simpleName, gson.toJson(data))
            }
        }
    }

    suspend fun clearSettings(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        withContext(dispatcher) {
            localSharedPreferences.preferences.edit {
                remove(HouseData::class.java.simpleName)
            }
        }
    }

    suspend fun refreshSettings(dispatcher: CoroutineDispatcher = Dispatchers.IO): HouseData? {
        return withContext(dispatcher) {
            // Returns null when nothing has been stored under the key.
            localSharedPreferences.preferences.getString(HouseData::class.java.simpleName, null)?.let { json ->
                gson.fromJson(json, HouseData::class.java)
            }
        }
    }

    suspend fun syncSettings(dispatcher: CoroutineDispatcher = Dispatchers.IO): Boolean {
        return withContext(dispatcher) {
            // Only checks that the key exists. The stored JSON is not parsed.
            localSharedPreferences.preferences.contains(HouseData::class.java.simpleName)
        }
    }

    val tutorialSetting: Boolean
        get() = localSharedPreferences.preferences.getBoolean("tutorial", true)

    val locationName: String
        get() = LoginPreferences.PreferencesHelper.getInstance(context).memberId.toString()
}
