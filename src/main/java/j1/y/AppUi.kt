package j1.y

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.os.Bundle
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import app.login.model.LoginTrigger
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.realestate.R
import com.privovio.realestate.ui.webview.WebViewActivity

/** The app's UI helpers: toasts, price and cellphone text, option groups, outside screens. */
object AppUi {
    /** A price in units of 10,000 NTD as shown on the map, e.g. 1234萬. */
    @JvmStatic
    fun priceText(price: Int): String = "${price}萬"

    /** Formats a cellphone number as typed into 0912-345-678; readers strip the non-digits. */
    @JvmStatic
    fun formatCellphone(editText: EditText) {
        val digits = editText.text.toString().replace(Regex("\\D+"), "")
        val formatted = digits.chunked(1).foldIndexed(StringBuilder()) { index, text, digit ->
            if (index == 4 || index == 7) text.append('-')
            text.append(digit)
        }.toString()
        if (formatted != editText.text.toString()) {
            editText.setText(formatted)
            editText.setSelection(formatted.length)
        }
    }

    /** Clears the selection of every view of the group except the one with the given id. */
    @JvmStatic
    fun deselectOthers(group: Group, selectedId: Int) {
        groupViews(group).filter { it.id != selectedId }.forEach { it.isSelected = false }
    }

    /** Clears the selection of every view of the group. */
    @JvmStatic
    fun deselectAll(group: Group) {
        groupViews(group).forEach { it.isSelected = false }
    }

    /** Sets the same click listener on every view of the group. */
    @JvmStatic
    fun setOnClickListeners(group: Group, listener: (View) -> Unit) {
        groupViews(group).forEach { view -> view.setOnClickListener { listener(it) } }
    }

    private fun groupViews(group: Group): List<View> {
        val parent = group.parent as? View ?: return emptyList()
        return group.referencedIds.map { parent.findViewById<View?>(it) }.filterNotNull()
    }

    /** A success toast with the default text. */
    @JvmStatic
    fun showSuccessToast(context: Context) = showSuccessToast(context, "")

    /** A success toast; an empty message shows the default text. */
    @JvmStatic
    fun showSuccessToast(context: Context, message: String) {
        showToast(context, message.ifEmpty { context.getString(R.string.toast_success) })
    }

    /** A long toast. */
    @JvmStatic
    fun showLongToast(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_LONG).show()
    }

    /** A short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    /**
     * The login library's page for the given trigger, on the app's member server; the caller starts
     * it for request 99 and gets the member back through the callback.
     */
    @JvmStatic
    fun loginIntent(context: Context, trigger: LoginTrigger, callback: IDealLoginSuccess?): Intent {
        val bundle = Bundle()
        LoginLibraryMainActivity.putLoginState(bundle, context.getString(R.string.cmoneyServer), trigger, Intent(),
            false, null, null, null, canBackPressed = true, dealLoginSuccess = callback)
        return Intent(context, LoginLibraryMainActivity::class.java)
            .putExtra("LoginLibrary_LoginLibraryMainActivity_bundle", bundle)
    }

    /** Opens a URL on the app's own web page. */
    @JvmStatic
    fun openWebPage(context: Context, uri: Uri) {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("extra_url", uri.toString()))
    }

    /** Opens the system settings page of this app's notifications. */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
    }
}
