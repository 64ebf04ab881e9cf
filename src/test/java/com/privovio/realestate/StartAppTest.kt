/*
 * Runs the start path a launcher tap takes, with BackendServer up and tutorial=false stored:
 * LaunchActivity is built from a launcher intent, the test polls until it starts MainActivity,
 * then builds MainActivity from that same intent and lets the map page load. After checking
 * MapFragment is visible it walks the view tree for texts and draws the decor view into a bitmap;
 * NATIVE graphics mode gives that bitmap real pixels.
 */
package com.privovio.realestate

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privovio.realestate.ui.launch.LaunchActivity
import com.privovio.realestate.ui.map.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import java.io.File

/**
 * The README's start: the backend stand-in on 8765, then the host's part of a start (the Application, the
 * launcher activity, and each activity it starts), for a member who has walked the tutorial once. Prints the
 * main screen's visible texts and saves it as target/start-main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test fun startsOnTheMainScreenWithTheMap() {
        // Started inside the test, so the finally block stops it and Koin even when an assertion
        // fails.
        val server = BackendServer.start(8765)
        try {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(app is MainApplication)
            app.getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE).edit().putBoolean("tutorial", false).commit()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
            var next: Intent? = null
            // Polling every 50 ms against a 10 s deadline allows about 200 passes; the 1.5 s timer
            // needs roughly 30 of them.
            val deadline = System.currentTimeMillis() + 10_000
            while (next == null && System.currentTimeMillis() < deadline) { // LaunchTimerTask starts MainActivity 1.5 s later from a Timer thread
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(launch).nextStartedActivity
            }
            assertEquals(MainActivity::class.java.name, next?.component?.className)
            // Built from the intent LaunchActivity sent, so MainActivity gets the same extras it
            // would on a device.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // About 2 s of main-looper passes with no condition; the page check below runs on
            // whatever state that leaves.
            repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } // the map page's first answers

            val page = main.supportFragmentManager.findFragmentByTag(MapFragment::class.java.simpleName)
            assertTrue(page != null && page.isVisible)
            println("Visible texts of ${main.javaClass.simpleName}:")
            visibleTexts(main.window.decorView).forEach { println("  $it") }
            val root = main.window.decorView
            // createBitmap needs a width and height above zero, so this relies on setup having
            // laid out the decor view.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Relative to the JVM's working directory; outputStream() needs the target directory
            // to exist there.
            val png = File("target/start-main.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot ${root.width}x${root.height}: ${png.absolutePath}")
        } finally {
            server.stop()
            stopKoin()
        }
    }

    /**
     * Walks depth first: a view that is not shown drops its whole subtree, groups recurse in child
     * order, and any TextView subclass with non-blank text, such as a Button, adds its text.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
