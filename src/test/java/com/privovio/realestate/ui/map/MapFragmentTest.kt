package com.privovio.realestate.ui.map

import android.view.View
import android.widget.TextView
import app.community.model.CommunityModel
import app.map.idleUntil
import app.map.openMapNearBanqiao
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.forum.ForumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The map page as MainActivity opens it, at a device location near 板橋 station. */
@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {
    private val server = BackendServer.start(8765)

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /** The card shows the average price around the map centre; an area without trades shows no data; zoomed far out only "too far"; my location comes back. */
    @Test fun areaPriceCardNoDataTooFarAndMyLocation() {
        val fragment = openMapNearBanqiao()
        val card = fragment.binding.infoCardView
        idleUntil { card.priceTextView.text.isNotEmpty() }
        // Within 500 m, last year's trades T0028, T0031 and T0034 average 57.7 (10k NTD a ping).
        assertEquals("新北市板橋區", card.regionTextView.text.toString())
        assertEquals("57.7", card.priceTextView.text.toString())

        fragment.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.9, 121.3), 15f))
        idleUntil { card.regionTextView.text == "---" }
        assertEquals(View.VISIBLE, card.emptyDataTextView.visibility)

        fragment.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.9, 121.3), 12f))
        idleUntil { fragment.binding.lookupFrameLayout.visibility == View.VISIBLE }
        assertEquals(fragment.getString(R.string.map_center_lookup), fragment.binding.lookupTextView.text.toString())
        assertEquals(false, (fragment.requireActivity() as MainActivity).binding.shareImageView.isEnabled)

        // The my-location button brings the map back to the device's fix and its prices.
        fragment.binding.nearbyConstraintLayout.performClick()
        idleUntil { card.regionTextView.text.toString() == "新北市板橋區" }
        assertEquals("57.7", card.priceTextView.text.toString())
        assertEquals(View.GONE, fragment.binding.lookupFrameLayout.visibility)
    }

    /** Community mode clusters the communities around the centre (mapSearch/radius); tapping one opens its forum board. */
    @Test fun communityModeClustersTheCommunitiesAndATapOpensItsForum() {
        val fragment = openMapNearBanqiao()
        fragment.binding.communityConstraintLayout.performClick()
        val manager = fragment.clusterManager!!
        idleUntil { manager.algorithm.items.size == 2 }
        assertEquals(setOf("板橋文化新城", "縣民大道華廈"), manager.algorithm.items.map { it.communityName }.toSet())

        // The renderer draws no markers under the paused looper: the fragment's own item listener gets the tap.
        val listener = MapFragment::class.java.getDeclaredField("clusterItemClickListener").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (listener.get(fragment) as ClusterManager.OnClusterItemClickListener<CommunityModel>)
            .onClusterItemClick(manager.algorithm.items.single { it.communityName == "板橋文化新城" })
        val started = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(99, started.requestCode)
        val forum = Robolectric.buildActivity(ForumActivity::class.java, started.intent).setup().get()
        idleUntil { forum.forumArticleAdapter.currentList.isNotEmpty() }
        assertEquals("板橋文化新城", forum.findViewById<TextView>(R.id.community_title_textView).text.toString())
        assertEquals(listOf("板橋車站停車"), forum.forumArticleAdapter.currentList.map { it.title })
    }

    /** A guest who taps follow on the info card is sent to log in first (the login library). */
    @Test fun guestFollowingTheAreaIsSentToLogIn() {
        val fragment = openMapNearBanqiao()
        fragment.binding.infoCardView.followButton.performClick()
        idleUntil { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(LoginLibraryMainActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }
}
