/*
 * Opens MainActivity under the app's own Application, switches to the estimate page through the
 * drawer, and checks which of the house list, login prompt and empty state the page shows. show()
 * waits until the page's view model stops loading. rows() lays out the RecyclerView and keeps only
 * children with the building card's id, so other list items are skipped. Member houses are created
 * on the local server through MapHouseUseCase, and guest houses are saved through AppSettings,
 * before show() is called, so they are already there when the page loads.
 */
package com.privovio.realestate.ui.estimate.list

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.edit.house.EditHouseFragment
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.realestate.LoginKit
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.estimate.EstimateActivity
import com.privovio.realestate.ui.estimate.EstimateTestKit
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
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.member.MemberServer

/** The estimate page as MainActivity's drawer opens it, under MainApplication: member's and guest's houses, login prompt, empty state. */
@RunWith(RobolectricTestRunner::class)
class EstimateListFragmentTest {
    /**
     * Opened per test instance and closed in stop().
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    private val app = RuntimeEnvironment.getApplication()
    private val house = EstimateTestKit.house()

    @After fun stop() {
        server.stop()
        // The application started Koin; stopping it lets the next test's application start it
        // again.
        stopKoin()
    }

    private fun show(): EstimateListFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.menuContent.estimateMenuTextView.performClick() // the drawer's estimate item
        EstimateTestKit.idle()
        // The page is found by its class's simple name, the tag it is added under.
        val fragment = main.supportFragmentManager.findFragmentByTag(EstimateListFragment::class.java.simpleName) as EstimateListFragment
        // Rows and state views are read only after loading is false.
        EstimateTestKit.idle { fragment.viewModel.loading.value == false }
        return fragment
    }

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE read as false.
     */
    private fun EstimateListFragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun EstimateListFragment.rows(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A fixed layout lets the list bind its rows, so getChildAt finds them.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.id == R.id.building_cardView }
    }

    @Test fun membersHouseIsListedAndATapOpensItsEstimate() {
        LoginKit.login()
        // Creates the member's building on the server before the page loads it.
        val id = runBlocking { KoinJavaComponent.getKoin().get<MapHouseUseCase>().addMyHouse(house) }.getOrThrow().buildingsData!!.buildingsId
        val fragment = show()

        // single() fails if the list shows no card or more than one.
        val row = fragment.rows().single()
        assertEquals("臺北市信義區松仁路100號", row.findViewById<TextView>(R.id.address_textView).text.toString())
        // A member with a house sees neither the login prompt nor the empty state.
        assertEquals(false, fragment.visible(R.id.login_tip_content) || fragment.visible(R.id.empty_content))

        row.performClick()
        // The started intent is recorded on the hosting activity, so it is read from the
        // activity's shadow.
        val started = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(EstimateActivity::class.java.name, started.intent.component!!.className)
        assertEquals(id, started.intent.getStringExtra("EXTRA_BUILDING_ID"))
        // The row uses request code 11, the same code the editor uses when it opens the estimate.
        assertEquals(11, started.requestCode)
    }

    @Test fun guestsSavedHouseIsListedUnderTheLoginPromptWhichOpensLogin() {
        // The house is saved on the device only, as a guest's.
        runBlocking { KoinJavaComponent.getKoin().get<AppSettings>().saveHouseData(house) }
        val fragment = show()

        assertEquals(listOf("臺北市信義區松仁路100號"), fragment.rows().map { it.findViewById<TextView>(R.id.address_textView).text.toString() })
        // A guest's saved house is listed, and the login prompt is shown as well.
        assertEquals(true, fragment.visible(R.id.login_tip_content))

        fragment.requireView().findViewById<View>(R.id.login_tip_content).performClick()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(LoginLibraryMainActivity::class.java.name, started.component!!.className)
    }

    @Test fun guestWithoutAHouseSeesTheEmptyStateWhoseEditorRefusesAnIncompleteHouseWithItsMessage() {
        val fragment = show()
        // With nothing saved, no building card is bound and the empty state shows.
        assertEquals(emptyList<View>(), fragment.rows())
        assertEquals(true, fragment.visible(R.id.empty_content))

        fragment.requireView().findViewById<View>(R.id.fill_in_button).performClick()
        EstimateTestKit.idle()
        val editor = fragment.childFragmentManager.findFragmentByTag(EditHouseFragment::class.java.simpleName) as EditHouseFragment
        editor.requireView().findViewById<View>(R.id.confirm_button).performClick() // no address (size and price show 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The title is read through AppCompat's alertTitle id, because the dialog is AppCompat's
        // AlertDialog.
        assertEquals(app.getString(R.string.edit_input_fortmat_error), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The editor also reveals its address tip.
        assertEquals(View.VISIBLE, editor.requireView().findViewById<View>(R.id.house_address_tips).visibility)
    }
}
