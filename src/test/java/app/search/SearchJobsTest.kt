/*
 * Drives SearchViewModel, taken from Koin after EstimateTestKit.start(), with a BackendServer on
 * port 8765 and the Places client. One test feeds a fetched place to PlaceSuccessListener and
 * waits until the history store holds it. It then checks the address result and the history before
 * ClearHistoryCoroutine empties it. The other test runs CommunityForumClickJob four times, with
 * one community repeated, and checks the recent list. stop() stops the server and Koin, so the
 * next test can start both again.
 */
package app.search

import app.community.model2.ForumCommunity
import app.search.history.SearchResult
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.privovio.realestate.ui.estimate.EstimateTestKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The search page's rules through SearchViewModel and its jobs against the backend stand-in and the Places stand-in:
 * the history kept and cleared, the three latest communities (SearchActivityTest runs the page from the map).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchJobsTest {
    private val server = BackendServer.start(8765)
    private val app = EstimateTestKit.start()

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /**
     * Each call resolves a SearchViewModel from the Koin container that EstimateTestKit.start()
     * set up.
     */
    private fun viewModel(): SearchViewModel = KoinJavaComponent.getKoin().get()

    @Test fun chosenPlaceGoesBackWithItsPointAndIntoTheHistoryUntilCleared() {
        val vm = viewModel()
        val client = Places.createClient(app)
        val prediction = client.findAutocompletePredictions(
            FindAutocompletePredictionsRequest.builder().setQuery("大安森林").build()).result.autocompletePredictions.first()
        val place = client.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, listOf(Place.Field.LAT_LNG))).result
        // The listener gets the display name apart from the prediction: the result below shows
        // that name, while the history keeps the prediction's full text.
        PlaceSuccessListener(vm, "大安森林公園", prediction).onSuccess(place)
        // The history is written off the calling thread, so the test idles until the store is
        // non-empty before reading the view model's state.
        EstimateTestKit.idle { runBlocking { vm.searchHistoryUseCase.getSearchHistory(Dispatchers.IO) }.isNotEmpty() }

        val result = vm.buildings.value as SearchResult.AddressResult
        assertEquals("大安森林公園", result.data.first)
        // The latitude comes from the point the Places client returned, compared within 1e-6.
        assertEquals(25.0299, result.data.second.latitude, 1e-6)
        assertEquals(listOf(prediction.getFullText(null).toString()),
            runBlocking { vm.searchHistoryUseCase.getSearchHistory(Dispatchers.IO) }.map { it.address })

        runBlocking { ClearHistoryCoroutine(vm)() }
        assertTrue(runBlocking { vm.searchHistoryUseCase.getSearchHistory(Dispatchers.IO) }.isEmpty())
    }

    @Test fun theThreeLatestCommunitiesAreKept() {
        val vm = viewModel()
        // A001 is clicked again last, so it is expected first and only once, followed by the other
        // two with the newest first.
        listOf(ForumCommunity("A001", "大安森林苑"), ForumCommunity("A002", "和平雅築"), ForumCommunity("A003", "信義松仁大廈"), ForumCommunity("A001", "大安森林苑"))
            .forEach { runBlocking { CommunityForumClickJob(vm, it)() } }
        assertEquals(listOf("大安森林苑", "信義松仁大廈", "和平雅築"),
            (vm.buildings.value as SearchResult.RecentCommunityForumResult).data.map { it.title })
    }
}
