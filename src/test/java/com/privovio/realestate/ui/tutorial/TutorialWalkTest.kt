package com.privovio.realestate.ui.tutorial

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import app.map.idleUntil
import app.tutorial.ui.PermissionConstants
import app.tutorial.ui.TutorialDialog
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.launch.LaunchActivity
import com.privovio.realestate.ui.tutorial.forum.TutorialForumActivity
import com.privovio.realestate.ui.tutorial.login.TutorialLoginActivity
import com.privovio.realestate.ui.tutorial.map.TutorialMapActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The tutorial as a first start opens it, walked to its end once: welcome, map, forum, login (skipped), main screen. */
@RunWith(RobolectricTestRunner::class)
class TutorialWalkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(8765)

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /** The activity that [from] started next, created as Android would create it. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        repeat(400) { // LaunchTimerTask starts MainActivity 1.5 s later from a Timer thread
            if (intent == null) {
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(from).nextStartedActivity
                Thread.sleep(25)
            }
        }
        assertEquals("$intent", type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test fun walkedToItsEndOnceThenAStartGoesToTheMainScreen() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location("gps").apply { latitude = 25.01363; longitude = 121.465157; time = 1 }) // near 板橋 station
        val welcome = next(Robolectric.buildActivity(LaunchActivity::class.java).setup().get(), TutorialActivity::class.java)
        welcome.binding.firstNextImageView.performClick()
        welcome.binding.secondNextButton.performClick()
        // The system's permission dialog: the user allows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        welcome.onRequestPermissionsResult(2, PermissionConstants.requiredPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val map = next(welcome, TutorialMapActivity::class.java)
        val price = map.binding.priceCard.infoCardView.priceTextView
        idleUntil { price.text.isNotEmpty() }
        assertEquals("57.7", price.text.toString())
        map.binding.includeMap.step1ImageView.performClick()
        map.binding.includeMap.communityConstraintLayout.performClick()
        idleUntil { map.clusterManager?.algorithm?.items?.isNotEmpty() == true }
        // The renderer draws no marker under the paused clock: the map's tap on the community's marker.
        val community = map.clusterManager!!.algorithm.items.single()
        map.clusterItemClickListener.onClusterItemClick(community)

        val forum = next(map, TutorialForumActivity::class.java)
        idleUntil { forum.binding.communityTitleTextView.text.isNotEmpty() }
        assertEquals(community.communityName, forum.binding.communityTitleTextView.text.toString())
        forum.binding.step3ImageView.performClick()
        assertEquals(View.VISIBLE, forum.binding.step4ImageView.visibility)
        forum.binding.followButton.performClick()

        val login = next(forum, TutorialLoginActivity::class.java)
        assertEquals(community.id, login.intent.getStringExtra(TutorialLoginActivity.COMMUNITY_ID))
        login.findViewById<View>(R.id.skip_textView).performClick()
        val main = next(login, MainActivity::class.java)
        idleUntil { main.supportFragmentManager.findFragmentByTag(TutorialDialog::class.java.simpleName) != null }
        val dialog = main.supportFragmentManager.findFragmentByTag(TutorialDialog::class.java.simpleName) as TutorialDialog
        dialog.requireView().findViewById<View>(R.id.imageView).performClick()
        idleUntil { !dialog.isAdded }
        assertFalse(app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE).getBoolean("tutorial", true))

        shadowOf(main).clearNextStartedActivities() // the welcome step's permission request, answered above
        next(Robolectric.buildActivity(LaunchActivity::class.java).setup().get(), MainActivity::class.java)
    }
}
