/*
 * Walks the first-start tutorial through real activities; next builds each one from the intent its
 * predecessor started. walkToLogin sets a GPS fix near 板橋 station, passes the welcome steps and
 * the location permission, and taps through the map and forum steps. It stops at the login step,
 * whose intent carries the community's id. One test skips login and checks that closing the
 * tutorial dialog on the main screen clears the tutorial flag, so a later launch goes straight to
 * MainActivity. The other test logs in through the Facebook step and checks the member's nickname
 * and follow.
 */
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
import android.widget.TextView
import app.map.idleUntil
import app.realestate.usecase.MapHouseUseCase
import app.tutorial.ui.PermissionConstants
import app.tutorial.ui.TutorialDialog
import com.privovio.realestate.MainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.launch.LaunchActivity
import com.privovio.realestate.ui.tutorial.forum.TutorialForumActivity
import com.privovio.realestate.ui.tutorial.login.FbAutoLoginActivity
import com.privovio.realestate.ui.tutorial.login.TutorialLoginActivity
import com.privovio.realestate.ui.tutorial.map.TutorialMapActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.member.MemberServer

/** The tutorial as a first start opens it, walked to its end: welcome, map, forum, login (skipped or by Facebook), main screen. */
@RunWith(RobolectricTestRunner::class)
class TutorialWalkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(8765).also { MemberServer.mount(it) }

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /** The activity that [from] started next, created as Android would create it. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        // Runs at most 400 rounds with a 25 ms sleep each, about 10 s in all. Once an intent has
        // been found, the remaining rounds do nothing.
        repeat(400) { // LaunchTimerTask starts MainActivity 1.5 s later from a Timer thread
            if (intent == null) {
                // Each round runs the main-looper work first, so activity starts posted from other
                // threads are recorded before the check.
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(from).nextStartedActivity
                Thread.sleep(25)
            }
        }
        // The message is the intent's text, so a failure shows what was started instead, or null.
        assertEquals("$intent", type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A first start walked through the welcome, map and forum steps to the login step. */
    private fun walkToLogin(): TutorialLoginActivity {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The last known location is set before launch, so the map step opens with this fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location("gps").apply { latitude = 25.01363; longitude = 121.465157; time = 1 }) // near 板橋 station
        val welcome = next(Robolectric.buildActivity(LaunchActivity::class.java).setup().get(), TutorialActivity::class.java)
        welcome.binding.firstNextImageView.performClick()
        welcome.binding.secondNextButton.performClick()
        // The system's permission dialog: the user allows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric shows no permission dialog, so the test grants the permission and then calls
        // the result callback by hand with request code 2 and one granted result.
        welcome.onRequestPermissionsResult(2, PermissionConstants.requiredPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val map = next(welcome, TutorialMapActivity::class.java)
        val price = map.binding.priceCard.infoCardView.priceTextView
        idleUntil { price.text.isNotEmpty() }
        // The price card's text is compared exactly, as 57.7.
        assertEquals("57.7", price.text.toString())
        map.binding.includeMap.step1ImageView.performClick()
        map.binding.includeMap.communityConstraintLayout.performClick()
        // Waits until the cluster manager exists and holds the community's item; single() below
        // requires exactly one item.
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
        // The login step receives the community id, which the Facebook test later expects in the
        // member's follow list.
        assertEquals(community.id, login.intent.getStringExtra(TutorialLoginActivity.COMMUNITY_ID))
        shadowOf(login).clearNextStartedActivities() // the welcome step's permission request, answered above
        return login
    }

    @Test fun walkedToItsEndOnceThenAStartGoesToTheMainScreen() {
        val login = walkToLogin()
        login.findViewById<View>(R.id.skip_textView).performClick()
        val main = next(login, MainActivity::class.java)
        // The tutorial dialog is added to the main screen after it starts, so the test polls for
        // its tag.
        idleUntil { main.supportFragmentManager.findFragmentByTag(TutorialDialog::class.java.simpleName) != null }
        val dialog = main.supportFragmentManager.findFragmentByTag(TutorialDialog::class.java.simpleName) as TutorialDialog
        dialog.requireView().findViewById<View>(R.id.imageView).performClick()
        idleUntil { !dialog.isAdded }
        // Reads with a default of true, so a missing key fails just as a key left true would.
        assertFalse(app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE).getBoolean("tutorial", true))

        // A new launch after the walk must go straight to MainActivity and not to the tutorial.
        next(Robolectric.buildActivity(LaunchActivity::class.java).setup().get(), MainActivity::class.java)
    }

    /** The login step's Facebook button: the Facebook member logs in, follows the community and the main screen shows them. */
    @Test fun facebookLoginFollowsTheCommunityThenTheMainScreenShowsTheMember() {
        val login = walkToLogin()
        login.findViewById<View>(R.id.fb_login_frameLayout).performClick()
        val facebook = next(login, FbAutoLoginActivity::class.java)
        // The Facebook step finishes by itself once its login completes.
        idleUntil { facebook.isFinishing }
        // Hands the Facebook step's result to the login step, as Android would deliver it on
        // return.
        shadowOf(login).receiveResult(facebook.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        val main = next(login, MainActivity::class.java)
        val nickname = main.findViewById<TextView>(R.id.nickname_textView)
        idleUntil { nickname.text.isNotEmpty() }
        assertEquals("Facebook 1", nickname.text.toString()) // the member stand-in's first member
        val follows = runBlocking { KoinJavaComponent.get(MapHouseUseCase::class.java).getFollowList() }.getOrThrow()
        // The member follows exactly one community, the one named in the login step's intent.
        assertEquals(listOf(login.intent.getStringExtra(TutorialLoginActivity.COMMUNITY_ID)), follows.map { it.apartmentId })
    }
}
