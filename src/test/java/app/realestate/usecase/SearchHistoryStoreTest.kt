/*
 * Checks that SearchHistoryStore keeps saved searches in the PreferenceStore backed by shared
 * preferences, returns them in the order they were saved and returns an empty list after
 * clearHistory.
 */
package app.realestate.usecase

import android.content.Context
import app.realestate.prefs.PreferenceStore
import app.search.history.SearchHistoryModel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchHistoryStoreTest {
    @Test fun searchesAreKeptInOrderAndCleared() = runBlocking {
        // The file name matches the one PreferenceStore is built on in the other tests, and
        // Robolectric gives each test a fresh application, so no earlier history is present.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE)
        val store = SearchHistoryStore(PreferenceStore(prefs), Gson())
        val first = SearchHistoryModel("臺北市信義區松仁路", LatLng(25.0360, 121.5680))
        val second = SearchHistoryModel("新北市板橋區文化路一段", LatLng(25.0143, 121.4650))

        store.saveSearchHistory(first, Dispatchers.IO)
        store.saveSearchHistory(second, Dispatchers.IO)
        // Order is insertion order, so the first search saved comes first in the list.
        assertEquals(listOf(first, second), store.getSearchHistory(Dispatchers.IO))

        store.clearHistory(Dispatchers.IO)
        // Clearing leaves an empty list, not null.
        assertEquals(emptyList<SearchHistoryModel>(), store.getSearchHistory(Dispatchers.IO))
    }
}
