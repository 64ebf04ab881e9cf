/*
 * Holds app settings in one preference store and reads login state from LoginPreferences.
 * Synchronous getters read keys directly and fall back to defaults when a key was never written.
 * Each suspend method switches to the given dispatcher, which is IO by default and can be replaced
 * in tests, then builds a one-shot helper bound to this instance and invokes it at once.
 */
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
import ui.filter.model.FilterModel

/**
 * Keeps settings in one preference store: my house as JSON under "my_house", the map filter under
 * the filter_build_* keys and the search radius under "radius".
 */
class AppSettings internal constructor(
    val localPrefs: PreferenceStore,
    val gson: Gson,
    val appContext: Context,
    internal val memberProfileCache: MemberProfileStore
) : ServiceManager {
    private val services =
        ArrayList<Cancellable<*, *>>()

    /**
     * Locks this instance's monitor so concurrent registrations never add to the unsynchronized
     * ArrayList at the same time.
     */
    override fun register(service: Cancellable<*, *>) {
        synchronized(this) {
            services.add(service)
        }
    }

    fun getSearchRadius(): Int {
        return localPrefs.preferences.getInt(
            "radius",
            500
        )
    }

    /**
     * Logged in means only that a non-empty member GUID is stored locally; no session is checked.
     */
    fun isMemberLoggedIn(): Boolean {
        return LoginPreferences.getInstance(appContext).memberGuid().length > 0
    }

    // Marks the rating prompt as shown once more than 40 API requests have been made.
    fun tryShowRating(): Boolean {
        // The -1 default means a count that was never stored never passes the threshold; 41
        // qualifies, 40 does not.
        val requestCount = localPrefs.preferences.getInt("api_request_count", -1)
        if (requestCount > 40) {
            val showRating = localPrefs.preferences.getBoolean("is_main_show_rating", false)
            // The flag makes the prompt one-time: the first qualifying call stores true and
            // returns true, and every later call returns false.
            if (!showRating) {
                localPrefs.preferences.edit {
                    putBoolean("is_main_show_rating", true)
                }
                return true
            }
        }
        return false
    }

    suspend fun saveHouseData(data: HouseData, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        withContext(dispatcher) {
            SaveMyHouseSuspend(this@AppSettings, data)()
        }
    }

    suspend fun clearMyHouse(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        withContext(dispatcher) {
            clearMyHouseContinuation()
        }
    }

    /** The map filter, read from the filter_build_* keys. */
    suspend fun getMapFilter(dispatcher: CoroutineDispatcher = Dispatchers.IO): FilterModel {
        return withContext(dispatcher) {
            GetMapFilterSuspend(this@AppSettings)()
        }
    }

    suspend fun saveMapFilter(filter: FilterModel, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        withContext(dispatcher) {
            SaveMapFilterSuspend(this@AppSettings, filter)()
        }
    }

    /** My house, or null when none is saved. */
    suspend fun getMyHouse(dispatcher: CoroutineDispatcher = Dispatchers.IO): HouseData? {
        return withContext(dispatcher) {
            GetMyHouseSuspend(this@AppSettings)()
        }
    }

    /**
     * Defaults to true when the key is absent.
     */
    val tutorialSetting: Boolean
        get() = localPrefs.preferences.getBoolean("tutorial", true)

    val memberId: String
        get() = LoginPreferences.getInstance(appContext).memberId().toString()
}
