/*
 * Covers a logged-in member's follows: adding them from the map's info card, from a community
 * forum, or directly through MapHouseUseCase, then showing, opening and deleting them in the
 * follow list. Each test logs in first and, after it runs, stops both the local server and Koin.
 * openMapNearBanqiao and idleUntil are shared helpers that open the map fragment and wait on the
 * looper. Robolectric only records started activities, so every move from one screen to the next
 * builds the next activity from the recorded intent. The network error test stops the server
 * before the list is built, so the list's load fails.
 */
package com.privovio.realestate.ui.follow

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.community.model2.ForumCommunity
import app.follow.adapter.FollowResultAdapter
import app.map.idleUntil
import app.map.info.FollowTipDialog
import app.map.info2.FilterDisplayDialog
import app.map.info2.OnFilterClickAction
import app.map.openMapNearBanqiao
import app.realestate.usecase.MapHouseUseCase
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.privovio.realestate.LoginKit
import com.privovio.realestate.R
import com.privovio.realestate.ui.follow.map.FollowMapActivity
import com.privovio.realestate.ui.forum.ForumActivity
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity
import com.privovio.realestate.ui.map.model.MapData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.filter.model.FilterModel
import server.BackendServer
import server.member.MemberServer

/** A member's follows against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FollowActivityTest {
    /**
     * Opened per test instance and closed in stop().
     */
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }
    /**
     * A getter resolves MapHouseUseCase at each use from the Koin graph running at that moment,
     * not when the instance is created.
     */
    private val useCase get() = KoinJavaComponent.get(MapHouseUseCase::class.java)

    /**
     * Every test runs as a logged-in member.
     */
    @Before fun login() { LoginKit.login() }

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    private fun row(activity: FollowActivity): FollowResultAdapter.FollowResultViewHolder {
        // The first row is bound only after the list loads, so this waits for its view holder
        // before the cast.
        idleUntil { activity.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as FollowResultAdapter.FollowResultViewHolder
    }

    /** Following the map's area after a move and a zoom, its dialog opens the list; deleting the last follow in edit mode leaves the empty state. */
    @Test fun followTheMapAreaThenDeleteItFromTheList() {
        val fragment = openMapNearBanqiao()
        val card = fragment.binding.infoCardView
        // Moving the camera to a new centre at zoom 14 makes the info card recompute the region
        // and average price for that area.
        fragment.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.1625, 120.6445), 14f))
        // Waits until both the region and the price reflect the new camera position.
        idleUntil { card.regionTextView.text.toString() == "臺中市西屯區" && card.priceTextView.text.toString() == "32.6" }
        card.followButton.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The confirmation message names the region the card showed.
        assertEquals("已將「臺中市西屯區」加入追蹤清單", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog starts the follow list, and its intent is used to build
        // FollowActivity.
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val activity = Robolectric.buildActivity(FollowActivity::class.java, intent).setup().get()
        assertEquals("32.6", row(activity).binding.averagePriceTextView.text.toString())
        assertEquals(1112, activity.resultAdapter.value.currentList.single().radius) // zoom 14's radius

        // Edit mode marks the single follow as editable, which the next wait checks.
        activity.binding.toolbarEditTextView.performClick()
        idleUntil { activity.resultAdapter.value.currentList.singleOrNull()?.isEdit == true }
        // Remove asks for confirmation, which the positive button on the following line gives.
        row(activity).binding.removeButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.binding.noFollowTextView.visibility == View.VISIBLE }
        // The server's follow list is empty as well, so the delete reached the server and did not
        // only change the screen.
        assertEquals(emptyList<Any>(), runBlocking { useCase.getFollowList() }.getOrThrow())
    }

    /** The map's follow list: with no follows it shows the follow tip; with one it opens the list. */
    @Test fun mapFollowListShowsTheTipUntilSomethingIsFollowed() {
        val fragment = openMapNearBanqiao()
        // With no follows, the follow button opens the tip dialog as a child fragment of the map.
        fragment.binding.followFrameLayout.performClick()
        idleUntil { fragment.childFragmentManager.findFragmentByTag(FollowTipDialog::class.java.simpleName) != null }
        assertNotNull(fragment.childFragmentManager.findFragmentByTag(FollowTipDialog::class.java.simpleName))

        // Adds a 500 m radius follow with a default FilterModel straight through the use case, so
        // the second tap finds one follow.
        runBlocking { useCase.addRadiusFollow(MapData(latLng = LatLng(25.01363, 121.465157), circleMeters = 500.0), FilterModel()) }.getOrThrow()
        fragment.binding.followFrameLayout.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        idleUntil { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(FollowActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    /** A community followed from its forum: the forum's dialog opens the list, whose row opens that forum again, as followed. */
    @Test fun communityFollowedFromItsForumIsListedAndItsRowOpensTheForum() {
        // A bare Activity hosts startForResult so the forum's launch intent can be taken from its
        // shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ForumActivity.startForResult(host, ForumCommunity("A005", "板橋文化新城"))
        val forum = Robolectric.buildActivity(ForumActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The forum's articles load asynchronously, so the test waits for the list before
        // following.
        idleUntil { forum.forumArticleAdapter.currentList.isNotEmpty() }
        forum.findViewById<View>(R.id.follow_button).performClick()
        // Following asks for confirmation in an AlertDialog, and confirming it starts the follow
        // list.
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = Robolectric.buildActivity(FollowActivity::class.java, shadowOf(forum).nextStartedActivity).setup().get()
        assertEquals("板橋文化新城", row(list).binding.nicknameTextView.text.toString())

        row(list).itemView.performClick()
        // The row starts the forum for a result, so its intent comes from
        // nextStartedActivityForResult.
        val again = Robolectric.buildActivity(ForumActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
        idleUntil { again.forumArticleAdapter.currentList.isNotEmpty() }
        assertEquals("板橋文化新城", again.findViewById<TextView>(R.id.community_title_textView).text.toString())
        // The reopened forum disables its follow button because the community is already followed.
        assertEquals(false, again.findViewById<View>(R.id.follow_button).isEnabled)
    }

    /** With the server down, the list shows the network error. */
    @Test fun aListThatFailsToLoadShowsTheNetworkError() {
        // Stopping the server before the list is built makes the list's first load fail.
        server.stop()
        val list = Robolectric.buildActivity(FollowActivity::class.java).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The failure appears as the network error toast.
        assertEquals(list.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }

    /** An area follow's address opens its map; the map's lookup opens the range detail, whose filter row shows the follow's filter, still shown when the screen is recreated. */
    @Test fun areaFollowOpensItsMapThenTheRangeDetail() {
        // Adds a radius follow on the server before the list loads.
        runBlocking { useCase.addRadiusFollow(MapData(latLng = LatLng(25.01363, 121.465157), circleMeters = 500.0), FilterModel()) }.getOrThrow()
        val list = Robolectric.buildActivity(FollowActivity::class.java).setup().get()
        // Tapping the address opens the follow's map.
        row(list).binding.addressTextView.performClick()
        val map = Robolectric.buildActivity(FollowMapActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // A map opened from a radius follow labels its lookup button with the radius text.
        assertEquals(map.getString(R.string.follow_map_radius_button), map.binding.lookupButton.text.toString())

        map.binding.lookupButton.performClick()
        // The controller is kept so the activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(MapRangeInfoActivity::class.java, shadowOf(map).nextStartedActivity).setup()
        val detail = controller.get()
        // The range detail opened from a follow hides its own follow button.
        assertEquals(View.GONE, detail.binding.followButton.visibility)
        idleUntil { detail.estimateFilterAdapter.value.currentList.isNotEmpty() }
        // Invoking OnFilterClickAction with the detail opens the filter display dialog, just as
        // tapping the filter row would.
        OnFilterClickAction(detail)()
        idleUntil { detail.supportFragmentManager.findFragmentByTag(FilterDisplayDialog::class.java.simpleName) != null }

        // recreate() destroys and rebuilds the activity; the fragment manager restores the dialog
        // fragment, so it is still found by its tag.
        val again = controller.recreate().get()
        assertNotNull(again.supportFragmentManager.findFragmentByTag(FilterDisplayDialog::class.java.simpleName))
    }
}
