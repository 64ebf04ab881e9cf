/*
 * Runs the range detail screen in Robolectric against a local backend that has the member routes
 * mounted. A logged-in user opens the map near 板橋 and taps the info card, and the test builds the
 * activity from the recorded intent. It then checks the trade count, the chart's years and the
 * first drawn row. Next it switches the sort order through the sort dialog, applies a parking
 * filter through the filter dialog and follows the range. Each step waits with idleUntil until its
 * result shows before asserting.
 */
package com.privovio.realestate.ui.map.info

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.filter.ui.FilterDialogFragment
import app.map.idleUntil
import app.realestate.usecase.MapHouseUseCase
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import app.map.info2.ShowFilterDialogAction
import app.map.openMapNearBanqiao
import com.privovio.realestate.LoginKit
import com.privovio.realestate.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.member.MemberServer

@RunWith(RobolectricTestRunner::class)
class MapRangeInfoActivityTest {
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }

    @After fun stop() {
        server.stop()
        // Stops the global Koin context so that no definitions carry over into the next test.
        stopKoin()
    }

    /** The map's info card opens the range detail (filteredHistory): chart by year, trade rows newest first, sorted oldest first (kept when a filter is applied), followed by a member. */
    @Test fun rangeDetailFromTheInfoCardSortsAndFollows() {
        // The last step reads a member's follow list, so the user must be logged in before
        // anything else.
        LoginKit.login()
        val fragment = openMapNearBanqiao()
        idleUntil { fragment.binding.infoCardView.priceTextView.text.isNotEmpty() }
        fragment.binding.infoCardView.infoCardView.performClick()
        // Robolectric records started activities instead of launching them, so the screen is built
        // here from the recorded intent.
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(MapRangeInfoActivity::class.java, intent).setup().get()
        val trades = MapRangeInfoActivity.getListAdapter(activity)
        idleUntil { trades.currentList.isNotEmpty() }

        // The nine trades within 500 m of 板橋 station, over three years of averages.
        assertEquals(9, trades.currentList.size)
        // The chart adapter holds one item, and its first component holds one point per year.
        assertEquals(3, (activity.chartAdapter.value.currentList.single().first).size)
        val newest = trades.currentList.first()

        // The list draws the trade rows; the newest is the seed's T0031, 1501 (10k NTD) at 中山路一段68號1樓.
        val list = activity.binding.recyclerView
        // A RecyclerView creates child rows only during a layout pass. A 1080 by 5000 px layout
        // leaves room for the header and the first trade rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // Header rows come before the trade cards, so the first child with the card id is the
        // newest trade.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.id == R.id.cardView }
        assertEquals("1501", row.findViewById<TextView>(R.id.total_price_textView).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.address_textView).text.startsWith("新北市板橋區中山路一段68號1樓"))

        ShowFilterDialogAction(activity)()
        val sort = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 is the second choice. The header check below shows that this is the
        // old-to-new order.
        sort.listView.performItemClick(null, 1, 1)
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the list is reversed, the trade that was first becomes last.
        idleUntil { trades.currentList.last() == newest }
        assertEquals(activity.getString(R.string.sort_old_to_new), activity.headerAdapter.currentList.single().second)

        // Parking 不包含 from the screen's filter row: the history is asked again, five trades, still oldest first.
        list.layout(0, 0, 1080, 5000)
        list.findViewById<View>(R.id.filter_textView).performClick()
        // The dialog's binding is used next, so the test waits until the fragment is resumed and
        // not only added.
        idleUntil { activity.supportFragmentManager.fragments.any { it is FilterDialogFragment && it.isResumed } }
        val filter = activity.supportFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().single()
        filter.binding.parkButton.performClick()
        // Runs the main-looper work posted by the park button, which includes showing its choice
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        filter.binding.confirmTextView.performClick()
        idleUntil { trades.currentList.size == 5 }
        // The filtered list keeps the old-to-new order chosen above, so the five prices are
        // checked in that order.
        assertEquals(listOf(1768.0, 984.0, 1700.0, 1527.0, 1501.0), trades.currentList.map { it.totalPrice }) // T0036, T0029, T0032, T0035, T0031

        activity.binding.followButton.performClick()
        idleUntil { !activity.binding.followButton.isEnabled }
        assertEquals(activity.getString(R.string.following), activity.binding.followButton.text.toString())
        // Reads the follow list straight from the use case in Koin; a failed result throws and
        // fails the test. A radius of 500 is the followed range.
        val follows = runBlocking { KoinJavaComponent.get(MapHouseUseCase::class.java).getFollowList() }.getOrThrow()
        assertEquals(listOf(500), follows.map { it.radius })
    }
}
