package com.privovio.realestate.ui.search

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.realestate.usecase.AppSettings
import app.realestate.usecase.SearchHistoryStore
import app.search.history.SearchHistoryModel
import com.google.android.gms.maps.model.LatLng
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.estimate.EstimateTestKit
import com.privovio.realestate.ui.map.model.MapData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer

/** The search page as the map opens it (request 7), under MainApplication, against the backend and Places stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val server = BackendServer.start(8765)

    /** Stands for the map: it opens the search and keeps what comes back. */
    class MapHost : Fragment() {
        var result: Triple<Int, Int, Intent?>? = null
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            result = Triple(requestCode, resultCode, data)
        }
    }

    private val hostActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val map = MapHost().also { hostActivity.supportFragmentManager.beginTransaction().add(it, "map").commitNow() }

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    private fun open(): Pair<SearchActivity, Intent> {
        SearchActivity.startForResult(map, MapData())
        val intent = shadowOf(hostActivity).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get().also { EstimateTestKit.idle() } to intent
    }

    /** The search page's answer as the map receives it. */
    private fun SearchActivity.answer(intent: Intent): Triple<Int, Int, Intent?> {
        shadowOf(hostActivity).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        return map.result!!
    }

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 5000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test fun aTypedPlaceIsSuggestedAndThePickedOneGoesBackToTheMap() {
        val (search, intent) = open()
        search.binding.searchEditText.setText("大安森林")
        EstimateTestKit.idle { search.searchResultAdapter.predictions.isNotEmpty() }
        assertEquals(View.VISIBLE, search.binding.searchSuggestRecyclerView.visibility)
        assertEquals(View.GONE, search.binding.historyContainer.visibility)

        search.binding.searchSuggestRecyclerView.rows().first().performClick()
        EstimateTestKit.idle { search.isFinishing }
        val (request, code, data) = search.answer(intent)
        assertEquals(7 to Activity.RESULT_FIRST_USER, request to code)
        assertEquals(25.0299, data!!.getParcelableExtra<LatLng>("latlng")!!.latitude, 1e-6)
    }

    @Test fun anEmptyQueryShowsTheHistoryWhoseRowGoesBackToTheMap() {
        val history = SearchHistoryModel("臺北市信義區松仁路100號", LatLng(25.036, 121.5688))
        runBlocking { KoinJavaComponent.getKoin().get<SearchHistoryStore>().saveSearchHistory(history, Dispatchers.IO) }
        val (search, intent) = open()
        search.binding.searchEditText.setText("松仁")
        EstimateTestKit.idle { search.binding.searchKeywordForum.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, search.binding.historyContainer.visibility)
        search.binding.searchEditText.setText("")
        assertEquals(View.VISIBLE, search.binding.historyContainer.visibility)
        assertEquals(View.GONE, search.binding.searchKeywordForum.root.visibility)
        assertEquals(View.GONE, search.binding.searchSuggestRecyclerView.visibility)

        EstimateTestKit.idle { search.binding.historyRecyclerView.rows().isNotEmpty() } // the history list loads from the store
        search.binding.historyRecyclerView.rows().single().performClick()
        EstimateTestKit.idle { search.isFinishing }
        val (request, code, data) = search.answer(intent)
        assertEquals(7 to Activity.RESULT_FIRST_USER, request to code)
        assertEquals(history.address, data!!.getStringExtra("address"))
    }

    @Test fun aGuestsAddHouseAsksToLogIn() {
        val house = EstimateTestKit.house()
        runBlocking { KoinJavaComponent.getKoin().get<AppSettings>().saveHouseData(house) }
        val (search, _) = open()
        EstimateTestKit.idle { search.searchBuildingAdapter.value.itemCount == 2 }

        search.binding.buildingRecyclerView.rows().last().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        EstimateTestKit.idle { shadowOf(search).peekNextStartedActivityForResult() != null }
        val login = shadowOf(search).nextStartedActivityForResult
        assertEquals(LoginLibraryMainActivity::class.java.name to 99, login.intent.component!!.className to login.requestCode)
    }
}
