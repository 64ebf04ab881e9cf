/*
 * Robolectric tests of the map's filter dialog and of MapViewModel's distance limit. The first
 * test drives the real main screen against the local backend. The second starts Koin with only the
 * map's view-model definition and calls fetchData directly.
 */
package app.filter.ui

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.community.model.MapUiState
import app.di.MapViewModelDefinition
import app.map.idleUntil
import app.map.info.MapViewModel
import app.map.openMapNearBanqiao
import app.map.startAppKoin
import app.realestate.usecase.AppSettings
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import ui.filter.model.BuildFloor
import ui.filter.model.ParkSpace

@RunWith(RobolectricTestRunner::class)
class FilterDialogFragmentTest {
    /**
     * A new backend is started for each test, and stop() also ends Koin, which both tests start.
     */
    private val server = BackendServer.start(8765)

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /** A floor band and parking 不包含 chosen in the map's filter are stored, and the card's prices are asked again with them. */
    @Test fun filterFromTheMapIsStoredAndAppliedToTheCard() {
        val fragment = openMapNearBanqiao()
        val card = fragment.binding.infoCardView
        // Waits for the unfiltered price first, so a later change to 60.5 can only come from the
        // filter.
        idleUntil { card.priceTextView.text.toString() == "57.7" }
        fragment.binding.filterTextView.performClick()
        // The dialog is shown asynchronously, so the wait ends only once it is resumed and its
        // binding exists.
        idleUntil { fragment.childFragmentManager.fragments.any { it is FilterDialogFragment && it.isResumed } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().single()
        for (button in listOf(dialog.binding.floorButton, dialog.binding.parkButton)) {
            button.performClick()
            // Idling lets the option list appear before it is read as the latest dialog, and
            // position 1 is then picked in each list.
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // 1~4樓, 不包含
            shadowOf(Looper.getMainLooper()).idle()
        }
        dialog.binding.confirmTextView.performClick()

        // Of last year's T0028 (7樓, parking), T0031 (1樓, none) and T0034 (4樓, parking), only T0031 is left.
        idleUntil { card.priceTextView.text.toString() == "60.5" }
        assertEquals("60.5", card.priceTextView.text.toString())
        // getMapFilter is a suspend function, hence the runBlocking.
        val stored = runBlocking { KoinJavaComponent.get(AppSettings::class.java).getMapFilter() }
        // Comparing pairs checks both fields in one assertion and shows both values if either one
        // differs.
        assertEquals(BuildFloor.LowFloor to ParkSpace.Available, stored.buildFloor to stored.parkSpace)
    }

    /** The map's radius rule: up to 2500 m it asks for the area's prices; past it only "too far" shows. */
    @Config(application = Application::class)
    @Test fun pastTwentyFiveHundredMetresTheMapIsTooFar() {
        // The @Config above swaps in a plain Application, so Koin is started here by hand with the
        // view-model module first.
        startAppKoin(module { viewModel { MapViewModelDefinition(this, it) } })
        val map = KoinJavaComponent.get(MapViewModel::class.java)
        val tooFar = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner and records every value set after it is added.
        map.tooFarLiveData.observeForever { tooFar.add(it) }
        // The two radii straddle the limit. Exactly 2500.0 is still in range and yields false,
        // while 2500.5 is over it and yields true, giving [false, true] in call order.
        map.fetchData(LatLng(25.01363, 121.465157), 2500.0, MapUiState.Loading)
        map.fetchData(LatLng(25.01363, 121.465157), 2500.5, MapUiState.Loading)
        assertEquals(listOf(false, true), tooFar)
    }
}
