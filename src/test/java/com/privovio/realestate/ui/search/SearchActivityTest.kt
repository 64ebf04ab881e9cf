/*
 * Opens the search page the way the map's search button does, by building the activity from the
 * intent the map recorded. It drives typing, suggestion and forum results, search history and the
 * building cards. answerTheMap passes the page's result back to the map's activity and returns the
 * camera target, so each pick is checked by where the map moved and what its search text shows.
 * Some tests prepare Koin stores or the Geocoder shadow before open(), so the page sees that data
 * when it first loads.
 */
package com.privovio.realestate.ui.search

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.edit.house.EditHouseFragment
import app.map.idleUntil
import app.map.openMapNearBanqiao
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import app.realestate.usecase.SearchHistoryStore
import app.community.model2.ForumCommunity
import app.search.history.SearchHistoryModel
import com.google.android.gms.maps.model.LatLng
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.realestate.LoginKit
import com.privovio.realestate.R
import com.privovio.realestate.ui.estimate.EstimateTestKit
import com.privovio.realestate.ui.forum.ForumActivity
import com.privovio.realestate.ui.map.MapFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.member.MemberServer

/** The search page as the map page's search button opens it (request 7), under MainApplication, against the backend and Places stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EstimateTestKit.GeocoderShadow::class])
class SearchActivityTest {
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    /**
     * open() sets this field; answerTheMap and the assertions on the map's views read it.
     */
    private lateinit var map: MapFragment

    @After fun stop() {
        server.stop()
        stopKoin()
        // Clears the point on the Geocoder shadow class, so that a point set by one test does not
        // carry over into the next.
        EstimateTestKit.GeocoderShadow.point = null
    }

    private fun open(): SearchActivity {
        map = openMapNearBanqiao()
        map.binding.searchContent.performClick()
        val intent = shadowOf(map.requireActivity()).nextStartedActivityForResult.intent
        // Idles after setup so the page's first loads finish before the test works on it.
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get().also { EstimateTestKit.idle() }
    }

    /** The search page's answer reaches the map, which moves there: the camera's new target. */
    private fun SearchActivity.answerTheMap(): LatLng {
        // Delivers the search page's result code and data to the map's activity as the answer to
        // the request that started the page, matched by that intent.
        shadowOf(map.requireActivity()).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        // Runs the map's handling of the result, which moves the camera, before the target is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return map.googleMap!!.cameraPosition.target
    }

    private fun RecyclerView.rows(): List<View> {
        // Rows exist only after a layout pass. The large layout size lets every row in the test's
        // short lists be created at once.
        measure(0, 0); layout(0, 0, 1080, 5000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test fun aTypedPlaceIsSuggestedAndThePickedOneMovesTheMapThere() {
        val search = open()
        search.binding.searchEditText.setText("忠孝復興")
        // Waits until the adapter has predictions for the typed text.
        EstimateTestKit.idle { search.searchResultAdapter.predictions.isNotEmpty() }
        assertEquals(View.VISIBLE, search.binding.searchSuggestRecyclerView.visibility)
        assertEquals(View.GONE, search.binding.historyContainer.visibility)

        // Picking a suggestion sets the result and finishes the page, which is the condition the
        // next wait polls.
        search.binding.searchSuggestRecyclerView.rows().first().performClick()
        EstimateTestKit.idle { search.isFinishing }
        // Checks only the latitude of the picked place, to within 1e-6.
        assertEquals(25.0416, search.answerTheMap().latitude, 1e-6)
        idleUntil { map.binding.infoCardView.regionTextView.text == "臺北市大安區" } // the card's next query is there
        assertEquals("臺北市大安區", map.binding.infoCardView.regionTextView.text.toString())
    }

    @Test fun aTypedNameListsItsCommunityWhoseForumOpens() {
        val search = open()
        search.binding.searchEditText.setText("松仁")
        EstimateTestKit.idle { search.binding.searchKeywordForum.root.visibility == View.VISIBLE }
        // The keyword finds exactly one community, and single() fails if there are none or
        // several.
        search.binding.searchKeywordForum.recyclerView.rows().single().performClick()
        val forum = shadowOf(search).nextStartedActivityForResult.intent
        assertEquals(ForumActivity::class.java.name, forum.component!!.className)
        // The forum intent carries the whole community object as a serializable extra.
        assertEquals("信義松仁大廈", (forum.getSerializableExtra("FORUM_ID_EXTRA_KEY") as ForumCommunity).title)
    }

    @Test fun anEmptyQueryShowsTheHistoryWhoseRowMovesTheMapThere() {
        val history = SearchHistoryModel("臺北市信義區松仁路100號", LatLng(25.036, 121.5688))
        // The history entry is saved before the page opens, so the history list has exactly one
        // row to show.
        runBlocking { KoinJavaComponent.getKoin().get<SearchHistoryStore>().saveSearchHistory(history, Dispatchers.IO) }
        val search = open()
        search.binding.searchEditText.setText("松仁")
        EstimateTestKit.idle { search.binding.searchKeywordForum.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, search.binding.historyContainer.visibility)
        // Clearing the text brings the history back and hides both the keyword results and the
        // suggestions.
        search.binding.searchEditText.setText("")
        assertEquals(View.VISIBLE, search.binding.historyContainer.visibility)
        assertEquals(View.GONE, search.binding.searchKeywordForum.root.visibility)
        assertEquals(View.GONE, search.binding.searchSuggestRecyclerView.visibility)

        // The history list loads from the store after the text changes, so the rows are polled
        // before one is clicked.
        EstimateTestKit.idle { search.binding.historyRecyclerView.rows().isNotEmpty() } // the history list loads from the store
        search.binding.historyRecyclerView.rows().single().performClick()
        EstimateTestKit.idle { search.isFinishing }
        assertEquals(history.latLng, search.answerTheMap())
        assertEquals(history.address, map.binding.searchTextView.text.toString())
    }

    @Test fun aMembersBuildingMovesTheMapToTheirHouseAndAddOpensTheEditor() {
        LoginKit.login()
        // Sets the point that the Geocoder shadow answers with; it is the camera target asserted
        // at the end of this test.
        EstimateTestKit.GeocoderShadow.point = 25.036 to 121.5688
        // Stores a member's house through the use case; a failed result throws here instead of
        // later.
        runBlocking { KoinJavaComponent.getKoin().get<MapHouseUseCase>().addMyHouse(EstimateTestKit.house()) }.getOrThrow()
        val search = open()
        // Two building cards: the last one opens the house editor and the first one moves the map
        // to the member's house.
        EstimateTestKit.idle { search.searchBuildingAdapter.value.itemCount == 2 }

        search.binding.buildingRecyclerView.rows().last().performClick()
        EstimateTestKit.idle()
        // The editor is added under the simple name of its class as its tag.
        assertEquals(true, search.supportFragmentManager.findFragmentByTag(EditHouseFragment::class.java.simpleName)?.isAdded)
        search.binding.buildingRecyclerView.rows().first().performClick()
        EstimateTestKit.idle { search.isFinishing }
        assertEquals(LatLng(25.036, 121.5688), search.answerTheMap())
        assertEquals(search.getString(R.string.my_house), map.binding.searchTextView.text.toString())
    }

    @Test fun theAddHouseCardsEditorShowsThePriceTipForAPriceTooLargeForAnInt() {
        val search = open()
        // With no house stored, the page shows the add-house card, which is polled until it is
        // visible.
        EstimateTestKit.idle { search.binding.openQuickSearchCardView.visibility == View.VISIBLE } // no house yet
        search.binding.openQuickSearchCardView.performClick()
        EstimateTestKit.idle()
        val editor = (search.supportFragmentManager.findFragmentByTag(EditHouseFragment::class.java.simpleName) as EditHouseFragment).requireView()
        editor.findViewById<EditText>(R.id.pings_editText).setText("30")
        // 30000000000 is more than Int.MAX_VALUE (2147483647), so the editor must reject it and
        // show the price tip.
        editor.findViewById<EditText>(R.id.price_editText).setText("30000000000")
        editor.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.price_tips_textView).visibility)
    }

    @Test fun aGuestsAddHouseAsksToLogIn() {
        val house = EstimateTestKit.house()
        // The house is stored only in app settings, with no login, so the add card belongs to a
        // guest.
        runBlocking { KoinJavaComponent.getKoin().get<AppSettings>().saveHouseData(house) }
        val search = open()
        EstimateTestKit.idle { search.searchBuildingAdapter.value.itemCount == 2 }

        search.binding.buildingRecyclerView.rows().last().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The login screen is started after the dialog's positive button, so the test waits until
        // a started activity is recorded.
        EstimateTestKit.idle { shadowOf(search).peekNextStartedActivityForResult() != null }
        val login = shadowOf(search).nextStartedActivityForResult
        // Checks the login library's screen and request code 99 together in one pair.
        assertEquals(LoginLibraryMainActivity::class.java.name to 99, login.intent.component!!.className to login.requestCode)
    }
}
