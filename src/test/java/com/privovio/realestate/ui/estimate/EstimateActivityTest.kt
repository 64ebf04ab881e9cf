/*
 * Builds the estimate activity on the Koin graph that EstimateTestKit.start() assembles under a
 * plain Application, with a local server for the member path. open() sends the building id extra,
 * or null for a guest whose house is saved in AppSettings. It then waits until the view model
 * holds an estimate and has stopped loading. row() forces the RecyclerView through measure and
 * layout so its children exist under Robolectric, and returns the first child that holds the
 * wanted view.
 */
package com.privovio.realestate.ui.estimate

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.map.info.DistanceRangeFragment
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.LoginKit
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import server.member.MemberServer

/** The estimate of my house against the backend stand-in: a guest's saved house with the radius picker, a member's building. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimateActivityTest {
    /**
     * Opened per test instance and closed in stop().
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    /**
     * Koin starts when the instance is created, so stop() must call stopKoin before the next
     * test's instance starts it again.
     */
    private val app = EstimateTestKit.start()
    private val house = EstimateTestKit.house()

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    private fun open(buildingId: String?): EstimateActivity {
        val intent = Intent(app, EstimateActivity::class.java).putExtra("EXTRA_BUILDING_ID", buildingId)
        val activity = Robolectric.buildActivity(EstimateActivity::class.java, intent).setup().get()
        // Waits for both a result and loading false, so later reads see the settled state.
        EstimateTestKit.idle { activity.viewModel.estimateResult.value != null && activity.viewModel.loading.value == false }
        return activity
    }

    private fun EstimateActivity.row(id: Int): TextView? {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // A 1080 by 5000 layout gives the list room to bind its rows, so getChildAt finds them.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // Returns null when no bound row contains the id.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id) }.firstOrNull()
    }

    @Test fun guestHouseIsEstimatedAndTheRadiusPickerWidensTheSearch() {
        val settings = KoinJavaComponent.getKoin().get<AppSettings>()
        // Saves the house on the device first, because open(null) estimates the saved house.
        runBlocking { settings.saveHouseData(house) }
        val activity = open(null)

        val estimate = activity.viewModel.estimateResult.value!!
        // orgPrice carries the saved total price of 1500.
        assertEquals(1500.0, estimate.orgPrice, 0.0)
        assertEquals(estimate.price.toString(), activity.row(R.id.price_textView)!!.text.toString())

        activity.row(R.id.sort_textView)!!.performClick() // nearby trades oldest first, before the radius changes
        EstimateTestKit.pick(activity.getString(R.string.sort_old_to_new))
        activity.row(R.id.range_control_textView)!!.performClick()
        EstimateTestKit.idle()
        val picker = activity.supportFragmentManager.findFragmentByTag(DistanceRangeFragment::class.java.simpleName) as DistanceRangeFragment
        // One plus step raises the radius to 1000 m, which is what the following wait expects.
        picker.requireView().findViewById<View>(R.id.plus_imageView).performClick()
        picker.requireView().findViewById<View>(R.id.confirm_Button).performClick()
        // The new radius is applied asynchronously after confirm, so the test waits on the
        // marker's radius.
        EstimateTestKit.idle { activity.viewModel.mapMarker.value?.rangeDistance == 1000.0 }
        // The radius is also stored in AppSettings as an Int.
        assertEquals(1000, settings.getSearchRadius())
        assertEquals(1000.0, activity.viewModel.mapMarker.value!!.rangeDistance, 0.0)
        // The trades asked again for 1000 m (eleven) keep the oldest-first order.
        EstimateTestKit.idle { activity.footerAdapter.currentList.size == 11 }
        val dates = activity.footerAdapter.currentList.map { it.dateString }
        assertEquals(11, dates.size)
        // Oldest-first holds when the list equals its own ascending sort by dateString.
        assertEquals(dates.sorted(), dates)
    }

    @Test fun memberBuildingIsEstimatedFromTheServer() {
        LoginKit.login()
        val useCase = KoinJavaComponent.getKoin().get<MapHouseUseCase>()
        // addMyHouse creates the building on the server, and its id becomes the extra that open()
        // sends.
        val id = runBlocking { useCase.addMyHouse(house) }.getOrThrow().buildingsData!!.buildingsId
        val activity = open(id)

        // The house loaded for that id carries the address that was added.
        assertEquals(house.address, activity.viewModel.houseData.value!!.address)
        assertEquals(activity.viewModel.estimateResult.value!!.price.toString(), activity.row(R.id.price_textView)!!.text.toString())
    }
}
