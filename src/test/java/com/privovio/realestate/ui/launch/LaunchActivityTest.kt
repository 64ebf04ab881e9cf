/*
 * Starts LaunchActivity under Robolectric and follows where it goes. It covers the tutorial on a
 * first start, maintenance and update dialogs from a remote config swapped in through Koin, a
 * shared map link resolved by the package manager, and notification payloads that open a page in
 * MainActivity. Later screens are built by hand from the intent the launch starts, which
 * nextStarted waits for. A backend is started for each test and stopped, together with Koin,
 * afterwards.
 */
package com.privovio.realestate.ui.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.AppConfigSource
import app.config.RemoteConfigParams
import app.config.fetch.FetchResult
import app.config.model.ApiConfig
import app.config.model.AppConfig
import app.config.model.AppStatus
import app.config.model.ChatConfig
import app.config.model.RealtimeConfig
import app.map.idleUntil
import app.map.openMapNearBanqiao
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.privovio.realestate.MainActivity
import com.privovio.realestate.model.notification.Payload
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import com.privovio.realestate.ui.map.MapFragment
import com.privovio.realestate.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer

/** The launch as Android starts it: remote config, then the notification payload, the tutorial or the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    /**
     * JUnit creates this instance per test method, so each test starts its own server.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(8765)

    @After fun stop() {
        server.stop()
        stopKoin()
    }

    /**
     * Writes false under "tutorial" in the "PreferenceStore" file. commit writes before returning,
     * so the launch built next reads it. Without this, a launch goes to the tutorial, as in
     * firstStartOpensTheTutorial.
     */
    private fun tutorialSeen() =
        app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE).edit().putBoolean("tutorial", false).commit()

    /** Runs the main looper until the activity starts another one (LaunchTimerTask starts it from a Timer thread). */
    private fun nextStarted(activity: LaunchActivity): Intent {
        // Tries up to 100 rounds with 50 ms sleeps, about 5 s, then fails. The intent it returns
        // is taken off the shadow's queue, so a second call waits for a further start.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing started")
    }

    /**
     * Without tutorialSeen the launch treats this as a first start.
     */
    @Test fun firstStartOpensTheTutorial() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(com.privovio.realestate.ui.tutorial.TutorialActivity::class.java.name, nextStarted(launch).component?.className)
    }

    /** What the remote config server would answer with this status. */
    private fun remoteStatus(status: AppStatus) {
        val config = AppConfig(status, ApiConfig("", "", "", ""), RealtimeConfig("", ""), ChatConfig("", "", "", ""))
        // override = true replaces any existing AppConfigSource definition. fetchAndActivate
        // reports a successful fetch of the same config, so the launch acts on the given status.
        loadKoinModules(module(override = true) {
            single<AppConfigSource> {
                object : AppConfigSource {
                    override fun getConfig() = config
                    override suspend fun fetchAndActivate(params: RemoteConfigParams) = Result.success(FetchResult(true, config))
                }
            }
        })
    }

    /**
     * The maintenance message is shown as the dialog's message. Its positive button finishes the
     * launch without starting any screen.
     */
    @Test fun maintenanceShowsItsDialogAndItsButtonClosesTheApp() {
        remoteStatus(AppStatus.Maintenance("系統維護至 06:00"))
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("系統維護至 06:00", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(launch.isFinishing)
        assertNull(shadowOf(launch).nextStartedActivity)
    }

    /**
     * Choosing later on a suggested update continues to MainActivity, since the tutorial is marked
     * as seen.
     */
    @Test fun suggestedUpdateLaterGoesOnToTheMainScreen() {
        tutorialSeen()
        remoteStatus(AppStatus.SuggestUpdate("新版本已上架"))
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(launch).component?.className)
    }

    /** Share location from the map at a place in 臺中市西屯區; the shared link, opened with the app, opens the map at that place and radius. */
    @Test fun sharedLocationLinkOpensTheMapThere() {
        val map = openMapNearBanqiao()
        val place = LatLng(24.1654, 120.6404)
        // Moving the camera makes the map load data for the new centre. Sharing waits until that
        // data is at place and the share button is enabled.
        map.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 15f))
        val main = map.requireActivity() as MainActivity
        idleUntil { map.viewModel.mapData.value?.latLng == place && main.binding.shareImageView.isEnabled }
        main.binding.shareImageView.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The share goes out as a chooser; the text sits in the wrapped intent's EXTRA_TEXT, and
        // the link follows the full-width colon in that text.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

        val link = Intent(Intent.ACTION_VIEW, Uri.parse(shared.substringAfter("："))) // as a browser hands it on
        // The package manager picks the activity declared for this link, and the launch is built
        // with that component, as when the system routes the link.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, link.setClassName(handler.packageName, handler.name)).setup().get()
        // MainActivity, built from the launch's next intent, must hold a single MapFragment
        // centred on place with a 500 m circle.
        val opened = Robolectric.buildActivity(MainActivity::class.java, nextStarted(launch)).setup().get()
        val there = opened.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        idleUntil { there.googleMap?.cameraPosition?.target == place }
        assertEquals(place, there.googleMap!!.cameraPosition.target)
        assertEquals(500.0, there.viewModel.mapData.value!!.circleMeters, 0.0)
    }

    /** A shared link whose lat is not a number still takes the start on to the main screen and its map. */
    @Test fun malformedSharedLinkStillOpensTheMainScreen() {
        tutorialSeen()
        // lat=abc is not a number, yet the launch still reaches MainActivity with one MapFragment.
        val map = "https://www.example.com/map?targetType=6&lat=abc&lng=120.6404&radius=500"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example.com/").buildUpon().appendQueryParameter("link", map).build())
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, link.setClassName(handler.packageName, handler.name)).setup().get()
        val opened = Robolectric.buildActivity(MainActivity::class.java, nextStarted(launch)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, opened.supportFragmentManager.fragments.filterIsInstance<MapFragment>().size)
    }

    /**
     * A TYPE_1 payload opens EstimateListFragment and selects the estimate menu. A TYPE_5 payload
     * carrying a JSON url opens that url in WebViewActivity.
     */
    @Test fun notificationPayloadOpensItsPage() {
        tutorialSeen()
        fun open(payload: Payload): MainActivity {
            val launchIntent = Intent(app, LaunchActivity::class.java).putExtra("foreground_notification_bundle", payload)
            val launch = Robolectric.buildActivity(LaunchActivity::class.java, launchIntent).setup().get()
            val next = nextStarted(launch)
            return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        }
        val main = open(Payload(7L, "房價試算", "看看你的房子值多少", 0, "", Payload.TYPE_1, "", 3L))
        val page = main.supportFragmentManager.findFragmentByTag(EstimateListFragment::class.java.simpleName)
        assertTrue(page != null && page.isVisible)
        assertTrue(main.binding.menuContent.estimateMenuTextView.isSelected)

        shadowOf(main).clearNextStartedActivities()
        val web = open(Payload(8L, "看屋活動", "本週末開放參觀", 0, "", Payload.TYPE_5, """{"url":"https://example.com/events"}""", 4L))
        // generateSequence drains every start queued on the activity up to the first null. Only
        // WebViewActivity starts are kept, and exactly one is expected, with the payload's url.
        val started = generateSequence { shadowOf(web).nextStartedActivity }.toList()
        assertEquals(listOf("https://example.com/events"),
            started.filter { it.component?.className == WebViewActivity::class.java.name }.map { it.getStringExtra("extra_url") })
    }
}
