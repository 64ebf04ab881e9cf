/*
 * Drives DistanceRangeFragment inside a bare AppCompatActivity and checks that the plus button and
 * confirm pass the new radius to its listener.
 */
package app.map.info

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.privovio.realestate.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistanceRangeFragmentTest {
    /** The estimate's radius picker: one step up from 1 km, then confirm, hands 1500 m on. */
    @Test fun stepUpAndConfirmSendsTheNewRadius() {
        // The app theme is set after create and before start, ahead of inflating the fragment's
        // views.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .create().apply { get().setTheme(R.style.AppTheme) }.start().resume().get()
        var chosen = 0.0
        val listener = object : DistanceRangeFragment.DistanceRangeListener {
            override fun onRadiusChanged(distance: Double) {
                chosen = distance
            }
        }
        // Starts from 1000.0 m, which is shown as 1.0 公里 (metres divided by 1000, with one
        // decimal).
        val fragment = DistanceRangeFragment(listener, 1000.0)
        fragment.show(activity.supportFragmentManager, "range")
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        assertEquals("1.0 公里", view.findViewById<TextView>(R.id.distance_textView).text.toString())

        // One step adds 500 m, so 1000 + 500 = 1500, shown as 1.5 公里. The text changes at once,
        // before confirm.
        view.findViewById<View>(R.id.plus_imageView).performClick()
        assertEquals("1.5 公里", view.findViewById<TextView>(R.id.distance_textView).text.toString())
        view.findViewById<View>(R.id.confirm_Button).performClick()
        // A tolerance of zero means confirm must hand on exactly 1500.0.
        assertEquals(1500.0, chosen, 0.0)
    }
}
