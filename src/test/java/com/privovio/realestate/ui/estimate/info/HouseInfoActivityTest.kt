/*
 * Opens the house info activity with a HouseData extra, on EstimateTestKit's Koin graph and a
 * local server, then drives the editor fragment embedded in it. open() waits until the presenter
 * has produced the house address. openEditor() waits until the editor's road button shows text, so
 * the form is filled before a test changes it. The guest test reads the saved edit back from
 * AppSettings. The member test adds a building on the server first, then checks after deletion
 * both the activity's result and that the server no longer finds the building.
 */
package com.privovio.realestate.ui.estimate.info

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.edit.house.EditHouseFragment
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.LoginKit
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.estimate.EstimateTestKit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** House info and its editor: a guest's edit is saved on the device, a member's house is deleted on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [EstimateTestKit.GeocoderShadow::class])
class HouseInfoActivityTest {
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    /**
     * Koin starts when the instance is created, so stopKoin in stop() must run before the next
     * test.
     */
    private val app = EstimateTestKit.start()
    private val house = EstimateTestKit.house()

    @After fun stop() {
        server.stop()
        stopKoin()
        // Reset so a later test that sets no point gets no geocoder result.
        EstimateTestKit.GeocoderShadow.point = null
    }

    private fun open(data: HouseData): HouseInfoActivity {
        // The whole HouseData travels under extra_data_key, the same key the delete result is read
        // with.
        val intent = Intent(app, HouseInfoActivity::class.java).putExtra("extra_data_key", data)
        val activity = Robolectric.buildActivity(HouseInfoActivity::class.java, intent).setup().get()
        // Waiting for the address LiveData means the views read afterwards are bound.
        EstimateTestKit.idle { activity.presenter.houseAddressLiveData.value != null }
        return activity
    }

    private fun HouseInfoActivity.openEditor(): EditHouseFragment {
        findViewById<View>(R.id.estimate_data_textView).performClick()
        EstimateTestKit.idle()
        val editor = supportFragmentManager.findFragmentByTag(EditHouseFragment::class.java.simpleName) as EditHouseFragment
        // A non-empty road button shows the editor has filled its form from the house.
        EstimateTestKit.idle { editor.requireView().findViewById<TextView>(R.id.street_button).text.isNotEmpty() }
        return editor
    }

    @Test fun guestSeesTheHouseAndSavesAnEditOnTheDevice() {
        EstimateTestKit.GeocoderShadow.point = 25.036 to 121.5688
        val activity = open(house)
        assertEquals("1500", activity.findViewById<TextView>(R.id.total_price_textView).text.toString())
        assertEquals("臺北市信義區松仁路100號", activity.findViewById<TextView>(R.id.my_house_address_textView).text.toString())

        val editor = activity.openEditor()
        // Only the price changes, and confirm must save it on the device.
        editor.requireView().findViewById<EditText>(R.id.price_editText).setText("1800")
        editor.requireView().findViewById<View>(R.id.edit_confirm_button).performClick()
        val settings = KoinJavaComponent.getKoin().get<AppSettings>()
        // The save runs off the main thread, so this polls getMyHouse until the new price appears.
        EstimateTestKit.idle { runBlocking { settings.getMyHouse() }?.totalPrice == 1800 }
        assertEquals(1800, runBlocking { settings.getMyHouse() }!!.totalPrice)
    }

    @Test fun memberDeletesTheHouseOnTheServer() {
        LoginKit.login()
        val useCase = KoinJavaComponent.getKoin().get<MapHouseUseCase>()
        val id = runBlocking { useCase.addMyHouse(house) }.getOrThrow().buildingsData!!.buildingsId
        // Copying the server's id into the house makes the screen treat it as the member's
        // building.
        val activity = open(house.copy(buildingsId = id))

        activity.openEditor().requireView().findViewById<View>(R.id.edit_delete_button).performClick()
        // Delete asks for confirmation first, and the positive button of the latest dialog gives
        // it.
        EstimateTestKit.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        EstimateTestKit.idle { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result sends the deleted house back with the same id.
        assertEquals(id, shadowOf(activity).resultIntent.getParcelableExtra<HouseData>("extra_data_key")!!.buildingsId)
        // A query for the deleted id now fails.
        assertTrue(runBlocking { useCase.queryMyHouse(id) }.isFailure)
    }
}
