package app.ui

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.module.style.ButtonStyleSetting

/**
 * Lets an activity's touches through again after a request, swaps the page shown in the
 * activity's content, and sets up a page's toolbar and button background as the binding pages do.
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

    fun setupToolbar(activity: AppCompatActivity, pageTitle: String, toolbar: Toolbar?, textView: TextView?, homeArrowAsUp: Boolean) =
        app.visit.extension.setupToolbar(activity, pageTitle, toolbar, textView, homeArrowAsUp)

    fun getButtonBackground(context: Context, buttonStyle: ButtonStyleSetting) =
        app.visit.extension.getButtonBackground(context, buttonStyle)
}
