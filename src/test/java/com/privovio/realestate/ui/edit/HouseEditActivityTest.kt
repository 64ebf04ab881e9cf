/*
 * Exercises the house editor under the app's own Application class, since @Config sets no
 * application override, so the app starts Koin and stop() only has to stop it. The geocoder shadow
 * answers lookups with a point that each test sets and stop() clears, so no point carries over
 * between tests. Two tests reach the editor as a user would: through MainActivity's drawer and the
 * estimate page, then either the started editor activity or the editor fragment embedded in the
 * page. The other two build the activity directly and check the first step's error toasts.
 * EstimateTestKit.idle and pick drive the looper and the choice dialogs between steps.
 */
package com.privovio.realestate.ui.edit

import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import app.edit.house.EditHouseFragment
import app.ui.dialog.NotificationTipDialog
import app.realestate.usecase.AppSettings
import com.privovio.realestate.LoginKit
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.estimate.EstimateActivity
import com.privovio.realestate.ui.estimate.EstimateTestKit
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import server.member.MemberServer

/** The two-step house editor under MainApplication: size and price, then city, district and road from the shipped database, ending in the estimate. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EstimateTestKit.GeocoderShadow::class])
class HouseEditActivityTest {
    /**
     * Opened per test instance before any screen sends a request; stop() closes it.
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val app = RuntimeEnvironment.getApplication()

    @After fun stop() {
        server.stop()
        // The application started Koin; stopping it lets the next test's application start it
        // again.
        stopKoin()
        // Reset so a test that sets no point gets an empty geocoder result.
        EstimateTestKit.GeocoderShadow.point = null
    }

    /** The estimate page as MainActivity's drawer opens it, past the tutorial. */
    private fun openTheEstimatePage(): MainActivity {
        // commit() writes the tutorial flag synchronously, so MainActivity sees it when setup()
        // creates it.
        KoinJavaComponent.get(AppSettings::class.java).localPrefs.preferences.edit().putBoolean("tutorial", false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer's estimate item swaps in the estimate page; idle lets its loading settle
        // before callers look up its views.
        main.binding.menuContent.estimateMenuTextView.performClick()
        EstimateTestKit.idle()
        return main
    }

    /** The editor as the estimate page's add button opens it. */
    private fun openFromTheEstimatePage(): HouseEditActivity {
        val main = openTheEstimatePage()
        main.findViewById<View>(R.id.add_house_imageView).performClick()
        // Robolectric only records started activities, so the intent the add button started is
        // used to build the editor.
        return Robolectric.buildActivity(HouseEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test fun memberAddsAHouseInTwoStepsAndLandsOnItsEstimate() {
        LoginKit.login()
        // Gives the address lookup a coordinate; without it the shadow returns an empty list.
        EstimateTestKit.GeocoderShadow.point = 25.036 to 121.5688
        val activity = openFromTheEstimatePage()
        with(activity.binding) {
            pingEditText.setText("30")
            priceEditText.setText("1500")
            // A size of 30 and a price of 1500 pass the first step's checks, which reveals the
            // second step group.
            nextButton.performClick()
            assertEquals(View.VISIBLE, secondStepGroup.visibility)

            // Each button opens a single-choice dialog; pick selects the row whose text matches
            // and confirms it.
            countryButton.performClick(); EstimateTestKit.pick("臺北市")
            areaButton.performClick(); EstimateTestKit.pick("信義區")
            streetButton.performClick(); EstimateTestKit.pick("松仁路")
            assertEquals("臺北市 信義區 松仁路", "${countryButton.text} ${areaButton.text} ${streetButton.text}")
            addressEditText.setText("100號")
            confirmButton.performClick()
        }
        // Confirm saves the house asynchronously, so the test waits until the editor finishes.
        EstimateTestKit.idle { activity.isFinishing }

        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EstimateActivity::class.java.name, next.intent.component!!.className)
        // The estimate is started for a result with request code 11, the same code the estimate
        // page's list row uses.
        assertEquals(11, next.requestCode)
        val id = next.intent.getStringExtra("EXTRA_BUILDING_ID")!!
        // The building id handed to the estimate must match the id the view model saved; querying
        // the server by that id and reading back the typed address proves the save reached the
        // server.
        assertEquals(id, activity.viewModel.houseData.buildingsId)
        val saved = runBlocking { activity.viewModel.mapHouseUseCase.queryMyHouse(id) }.getOrThrow().buildingsData!!
        assertEquals("100號", saved.address)
    }

    /** A guest adds a house in the estimate page's form while the app's notifications are off: the notification tip follows. */
    @Test fun guestAddingAHouseWithNotificationsOffIsShownTheNotificationTip() {
        // Notifications are turned off through the NotificationManager shadow, which is the
        // condition for the tip after a guest's save.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        EstimateTestKit.GeocoderShadow.point = 25.036 to 121.5688
        val main = openTheEstimatePage()
        // With no saved house, the guest's page shows the fill-in button, which puts the editor
        // fragment inside the page.
        main.findViewById<View>(R.id.fill_in_button).performClick()
        EstimateTestKit.idle()
        val page = main.supportFragmentManager.findFragmentByTag(EstimateListFragment::class.java.simpleName)!!
        // The editor is a child fragment of the estimate page, so it is found through the page's
        // childFragmentManager by its class's simple name.
        val editor = page.childFragmentManager.findFragmentByTag(EditHouseFragment::class.java.simpleName) as EditHouseFragment
        with(editor.requireView()) {
            findViewById<EditText>(R.id.pings_editText).setText("30")
            findViewById<EditText>(R.id.price_editText).setText("1500")
            findViewById<View>(R.id.country_button).performClick(); EstimateTestKit.pick("臺北市")
            findViewById<View>(R.id.area_button).performClick(); EstimateTestKit.pick("信義區")
            findViewById<View>(R.id.street_button).performClick(); EstimateTestKit.pick("松仁路")
            findViewById<EditText>(R.id.address_editText).setText("100號")
            findViewById<View>(R.id.confirm_button).performClick()
        }
        val tag = NotificationTipDialog::class.java.simpleName
        // The tip is added among the page's child fragments only after the save completes, so the
        // test waits for its tag.
        EstimateTestKit.idle { page.childFragmentManager.findFragmentByTag(tag) != null }
        val tip = (page.childFragmentManager.findFragmentByTag(tag) as NotificationTipDialog).requireView()
        // Comparing both buttons as one list makes a failure show both values at once.
        assertEquals(listOf(true, true), listOf(R.id.open_notification_Button, R.id.close_notification_Button).map { tip.findViewById<View>(it).isShown })
    }

    @Test fun firstStepRefusesAMissingSizeWithItsMessage() {
        // Built without an intent because only the first step is checked.
        val activity = Robolectric.buildActivity(HouseEditActivity::class.java).setup().get()
        activity.binding.priceEditText.setText("1500")
        activity.binding.nextButton.performClick()
        EstimateTestKit.idle()
        // With no size entered, the size error toast appears and the second step stays hidden.
        assertEquals(activity.getString(R.string.edit_ping_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.secondStepGroup.visibility)
    }

    @Test fun firstStepRefusesAPriceTooLargeForAnIntWithItsMessage() {
        val activity = Robolectric.buildActivity(HouseEditActivity::class.java).setup().get()
        activity.binding.pingEditText.setText("30")
        // 30000000000 is above Int.MAX_VALUE (2147483647), so the price is refused with the price
        // error instead of reaching the second step.
        activity.binding.priceEditText.setText("30000000000")
        activity.binding.nextButton.performClick()
        EstimateTestKit.idle()
        assertEquals(activity.getString(R.string.edit_price_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.secondStepGroup.visibility)
    }
}
