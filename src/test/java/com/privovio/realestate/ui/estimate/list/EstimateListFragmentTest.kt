package com.privovio.realestate.ui.estimate.list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.edit.house.EditHouseFragment
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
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
import server.BackendServer

/** The estimate page (MainActivity's estate tab) under MainApplication: member's and guest's houses, login prompt, empty state. */
@RunWith(RobolectricTestRunner::class)
class EstimateListFragmentTest {
    private val server = BackendServer.start(8765)
    private val app = RuntimeEnvironment.getApplication()
    private val house = EstimateTestKit.house()

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    private fun show(): EstimateListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EstimateListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        EstimateTestKit.idle { fragment.viewModel.loading.value == false }
        return fragment
    }

    private fun EstimateListFragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun EstimateListFragment.rows(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.id == R.id.building_cardView }
    }

    @Test fun membersHouseIsListedAndATapOpensItsEstimate() {
        EstimateTestKit.login(app, "1001")
        val id = runBlocking { KoinJavaComponent.getKoin().get<MapHouseUseCase>().addMyHouse(house) }.getOrThrow().buildingsData!!.buildingsId
        val fragment = show()

        val row = fragment.rows().single()
        assertEquals("臺北市信義區松仁路100號", row.findViewById<TextView>(R.id.address_textView).text.toString())
        assertEquals(false, fragment.visible(R.id.login_tip_content) || fragment.visible(R.id.empty_content))

        row.performClick()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(EstimateActivity::class.java.name, started.intent.component!!.className)
        assertEquals(id, started.intent.getStringExtra("EXTRA_BUILDING_ID"))
        assertEquals(11, started.requestCode)
    }

    @Test fun guestsSavedHouseIsListedUnderTheLoginPromptWhichOpensLogin() {
        runBlocking { KoinJavaComponent.getKoin().get<AppSettings>().saveHouseData(house) }
        val fragment = show()

        assertEquals(listOf("臺北市信義區松仁路100號"), fragment.rows().map { it.findViewById<TextView>(R.id.address_textView).text.toString() })
        assertEquals(true, fragment.visible(R.id.login_tip_content))

        fragment.requireView().findViewById<View>(R.id.login_tip_content).performClick()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(LoginLibraryMainActivity::class.java.name, started.component!!.className)
    }

    @Test fun guestWithoutAHouseSeesTheEmptyStateWhoseButtonOpensTheEditor() {
        val fragment = show()
        assertEquals(emptyList<View>(), fragment.rows())
        assertEquals(true, fragment.visible(R.id.empty_content))

        fragment.requireView().findViewById<View>(R.id.fill_in_button).performClick()
        EstimateTestKit.idle()
        val editor = fragment.childFragmentManager.findFragmentByTag(EditHouseFragment::class.java.simpleName) as EditHouseFragment
        EstimateTestKit.idle { editor.viewModel.editUiModel.value != null }
        assertEquals("", editor.viewModel.editUiModel.value!!.cityDialogString)
    }
}
