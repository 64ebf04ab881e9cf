/*
 * Checks that the map's high-trade marker opens the detail of that trade. The test waits until
 * that marker appears among the map's markers, then calls the fragment's marker click listener. It
 * builds the recorded activity from the intent and compares the address and the toolbar title.
 */
package com.privovio.realestate.ui.map.markerinfo

import android.widget.TextView
import app.community.model.MarkerInfo
import app.map.idleUntil
import app.map.openMapNearBanqiao
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.privovio.realestate.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class MarkerInfoActivityTest {
    private val server = BackendServer.start(8765)

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /** The area's high-trade marker on the map opens the trade's detail, fetched by its record id (searchByIds). */
    @Test fun highTradeMarkerOnTheMapShowsTheTrade() {
        val fragment = openMapNearBanqiao()
        val high = fragment.getString(R.string.map_marker_info_title_high)
        // The test needs the Marker objects themselves, so it reads the map's private markers list
        // by reflection.
        val markers = GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }
        // The lambda reads the list again on each call, so idleUntil can poll it until a marker
        // tagged with the high title appears.
        val marker = { (markers.get(fragment.googleMap) as List<*>).filterIsInstance<Marker>().firstOrNull { (it.tag as? MarkerInfo)?.title == high } }
        idleUntil { marker() != null }
        // Calls the fragment's listener directly instead of tapping a drawn marker.
        fragment.markerClickListener.onMarkerClick(marker()!!)
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val activity = Robolectric.buildActivity(MarkerInfoActivity::class.java, intent).setup().get()
        val address = activity.findViewById<TextView>(R.id.my_house_address_textView)
        idleUntil { address.text.isNotEmpty() }

        assertEquals("新北市板橋區文化路一段87號7樓 \ng看街景", address.text.toString())
        assertEquals(high, activity.findViewById<TextView>(R.id.toolbar_title_textView).text.toString())
    }
}
