package app.visit.extension

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.login.session.LoginUtils
import com.privovio.loginlibrary.module.style.ButtonStyleSetting

/**
 * The binding pages' view helpers: the keyboard, the toolbar, opening a web page over the current
 * page, and the backgrounds and colours that their style settings give (drawn by LoginUtils).
 */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/** The page's toolbar becomes the action bar; the title shows in the toolbar's own TextView. */
fun setupToolbar(
    appCompatActivity: AppCompatActivity,
    title: String,
    toolbar: Toolbar?,
    toolbarTitleTextView: TextView?,
    homeArrowAsUp: Boolean = true
) {
    toolbarTitleTextView?.text = title
    toolbar?.let { appCompatActivity.setSupportActionBar(it) }
    appCompatActivity.supportActionBar?.apply {
        setDisplayShowTitleEnabled(false)
        setDisplayHomeAsUpEnabled(homeArrowAsUp)
    }
}

/** The web page is shown over the current page (which is hidden); back returns to it. */
fun Activity.openWebPage(current: Fragment, page: Fragment, tag: String) {
    (this as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
        ?.hide(current)
        ?.add(android.R.id.content, page, tag)
        ?.addToBackStack(tag)
        ?.commitAllowingStateLoss()
}

fun getButtonBackground(context: Context, buttonStyleSetting: ButtonStyleSetting): Drawable =
    LoginUtils.createButtonBackground(context, buttonStyleSetting)

fun getButtonTextColor(context: Context, buttonStyleSetting: ButtonStyleSetting): ColorStateList =
    LoginUtils.createButtonTextColors(context, buttonStyleSetting)

fun getShapeBackground(context: Context, @DrawableRes resId: Int, @ColorRes colorResId: Int): Drawable =
    LoginUtils.createRoundedBackground(context, resId, colorResId)

fun applyViewStyle(context: Context, view: View, @ColorRes borderColor: Int, @DimenRes borderWidth: Int) =
    LoginUtils.applyStrokeToBackground(context.resources, context, view, borderColor, borderWidth)

/** Left and right padding in dp; top and bottom stay. */
fun applyHorizontalPadding(context: Context, view: View, left: Int, right: Int) {
    val density = context.resources.displayMetrics.density
    view.setPadding((left * density).toInt(), view.paddingTop, (right * density).toInt(), view.paddingBottom)
}

/** Clears the error that the field shows. */
fun EditText.clearErrorFocus() {
    error = null
}
