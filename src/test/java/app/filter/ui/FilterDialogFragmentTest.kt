package app.filter.ui

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.community.model.MapUiState
import app.community.model.SearchResult
import app.di.FilterViewModelDefinition
import app.di.MapViewModelDefinition
import app.map.idleUntil
import app.map.info.MapViewModel
import app.map.startAppKoin
import com.google.android.gms.maps.model.LatLng
import com.privovio.realestate.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import ui.filter.model.FilterModel
import ui.filter.model.ParkSpace

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterDialogFragmentTest {
    private val server = BackendServer.start(8765)

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /** Parking chosen and confirmed in the filter is stored, and the map's next price query runs with it. */
    @Test fun confirmedFilterIsStoredAndAppliedToTheNextQuery() {
        startAppKoin(module {
            viewModel { FilterViewModelDefinition(this, it) }
            viewModel { MapViewModelDefinition(this, it) }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .create().apply { get().setTheme(R.style.AppTheme) }.start().resume().get()
        var chosen: FilterModel? = null
        val dialog = FilterDialogFragment(object : FilterDialogFragment.FilterListener {
            override fun onFilterSelected(filterModel: FilterModel) { chosen = filterModel }
        })
        dialog.show(activity.supportFragmentManager, "filter")
        idleUntil { dialog.isResumed }
        dialog.binding.parkButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.confirmTextView.performClick()
        idleUntil { chosen != null }
        assertEquals(ParkSpace.Available, chosen?.parkSpace)

        // The map's next query reads the stored filter: near 板橋 the trade without parking drops out of the average.
        val map = KoinJavaComponent.get(MapViewModel::class.java)
        var success: SearchResult.Success? = null
        map.uiStateLiveData.observeForever { if (it is SearchResult.Success) success = it }
        map.fetchData(LatLng(25.01363, 121.465157), 500.0, MapUiState.Loading)
        idleUntil { success != null }
        assertTrue(map.nonMemberLiveData.value == true)
        assertEquals(56.3, success!!.result.pingPriceAverage, 0.001)
    }

    /** The map's radius rule: up to 2500 m it asks for the area's prices; past it only "too far" shows. */
    @Test fun pastTwentyFiveHundredMetresTheMapIsTooFar() {
        startAppKoin(module { viewModel { MapViewModelDefinition(this, it) } })
        val map = KoinJavaComponent.get(MapViewModel::class.java)
        val tooFar = mutableListOf<Boolean>()
        map.tooFarLiveData.observeForever { tooFar.add(it) }
        map.fetchData(LatLng(25.01363, 121.465157), 2500.0, MapUiState.Loading)
        map.fetchData(LatLng(25.01363, 121.465157), 2500.5, MapUiState.Loading)
        assertEquals(listOf(false, true), tooFar)
    }
}
