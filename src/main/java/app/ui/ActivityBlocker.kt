package app.ui

import android.app.Activity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Lets an activity's touches through again after a request, and swaps the page shown in the
 * activity's content.
 */
object ActivityBlocker {

    fun unblock(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /** The new page replaces the shown one and goes on the back stack under its tag. */
    fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }
}
