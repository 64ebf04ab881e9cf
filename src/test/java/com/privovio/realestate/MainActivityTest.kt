/*
 * Checks MainActivity on a first start with no tutorial flag stored: the tutorial dialog shows,
 * and tapping its image stores tutorial=false. The same test then taps drawer items and reads
 * which single fragment is visible, collects Timber messages to see the estimate item's analytics
 * event, and checks that the follow and login items start their activities. stop() ends the
 * server, Koin and every planted Timber tree.
 */
package com.privovio.realestate

import android.content.Context
import android.os.Looper
import android.view.View
import app.tutorial.ui.TutorialDialog
import com.privovio.realestate.ui.account.AccountFragment
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import com.privovio.realestate.ui.follow.FollowActivity
import com.privovio.realestate.ui.map.MapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import timber.log.Timber

/** The main screen: the tutorial on a first start; its drawer (a tab's analytics event reaches the tracker's loggers): each item opens its page, the follow item its screen, login the login library. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = BackendServer.start(8765)

    @After fun stop() {
        server.stop()
        stopKoin()
        Timber.uprootAll()
    }

    @Test fun tutorialOnFirstStartThenDrawerItemsOpenTheirPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the pending dialog commit so the tutorial fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val tutorial = main.supportFragmentManager.findFragmentByTag(TutorialDialog::class.java.simpleName) as TutorialDialog
        tutorial.requireView().findViewById<View>(R.id.imageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE).getBoolean("tutorial", true))
        val menu = main.binding.menuContent
        // Returns the tag of the one visible fragment after the tap, or null when none or more
        // than one is visible.
        fun click(item: View): String? {
            item.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return main.supportFragmentManager.fragments.singleOrNull { it.isVisible }?.tag
        }
        assertEquals(View.VISIBLE, menu.loginGroup.visibility)
        assertEquals(MapFragment::class.java.simpleName, main.supportFragmentManager.fragments.single { it.isVisible }.tag)
        val tracked = mutableListOf<String>() // AnalyticsTracker logs each event once all three loggers have it
        // Planted after the start, so only events from the taps below are collected.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { tracked += message }
        })
        assertEquals(EstimateListFragment::class.java.simpleName, click(menu.estimateMenuTextView))
        assertTrue(tracked.contains("path : hamburger_enter, params : {name=estate}"))
        assertEquals(AccountFragment::class.java.simpleName, click(menu.accountMenuTextView))
        // Both the map item and the home item lead back to the map page, and the home item leaves
        // the map entry selected.
        assertEquals(MapFragment::class.java.simpleName, click(menu.mapMenuLayout))
        assertEquals(AccountFragment::class.java.simpleName, click(menu.accountMenuTextView))
        assertEquals(MapFragment::class.java.simpleName, click(menu.homeMenuTextView))
        assertTrue(menu.menuMapTextView.isSelected)

        click(menu.followMenuTextView)
        // nextStartedActivity removes the oldest started intent, so each check reads the activity
        // started by the tap just before it.
        assertEquals(FollowActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        click(menu.loginButton)
        assertEquals("com.privovio.loginlibrary.view.base.LoginLibraryMainActivity", shadowOf(main).nextStartedActivity.component?.className)
    }
}
