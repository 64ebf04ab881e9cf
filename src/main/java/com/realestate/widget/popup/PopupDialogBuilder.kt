/*
 * Builds and shows a two-button popup from settings held in public fields. show() hands the
 * builder itself to a new PopupDialog fragment, and that fragment's onCreateDialog reads the
 * fields when the dialog is built, not when show() is called. Each button first runs the caller's
 * listener, then its own intent, then dismisses the popup. With no image set, the popup shows just
 * the two buttons.
 */
package com.realestate.widget.popup

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.realestate.R

/**
 * The rating popup: an image over two buttons. The top button opens this app's store page, the
 * bottom one the suggestion form at webViewUri; each first runs its listener, then closes the popup.
 */
class PopupDialogBuilder(private val fragmentManager: FragmentManager) {
    @JvmField var imageRes: Int? = null
    @JvmField var buttonTextColorRes: Int? = null
    @JvmField var buttonBackgroundColorRes: Int? = null
    /**
     * With null, the bottom button still runs its listener and closes the popup, but it opens
     * nothing.
     */
    @JvmField var webViewUri: String? = null
    @JvmField var topButtonOnClickListener: (() -> Any?)? = null
    @JvmField var bottomButtonOnClickListener: (() -> Any?)? = null
    /**
     * Null counts as false, so unless the caller opts in, the popup can be closed only through its
     * buttons.
     */
    @JvmField var cancelable: Boolean? = null

    fun show() {
        PopupDialog().also {
            it.builder = this
            it.isCancelable = cancelable ?: false
        }.show(fragmentManager, PopupDialog::class.java.simpleName)
    }

    class PopupDialog : DialogFragment() {
        var builder: PopupDialogBuilder? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = requireContext()
            // Only show() sets builder. A PopupDialog made any other way, as when the fragment
            // manager recreates it, has no builder, so it returns a plain dialog and dismisses
            // itself.
            val popup = builder ?: return super.onCreateDialog(savedInstanceState).also { dismiss() }
            val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            popup.imageRes?.let { res -> content.addView(ImageView(context).apply { setImageResource(res) }) }
            // Each click runs the listener, then the intent, then dismiss, and ignores the
            // listener's return value. Null colour fields leave the platform's button look.
            fun addButton(text: Int, listener: (() -> Any?)?, open: () -> Unit) {
                content.addView(Button(context).apply {
                    setText(text)
                    popup.buttonTextColorRes?.let { setTextColor(ContextCompat.getColor(context, it)) }
                    popup.buttonBackgroundColorRes?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
                    setOnClickListener {
                        listener?.invoke()
                        open()
                        dismiss()
                    }
                })
            }
            addButton(R.string.popup_rate_app, popup.topButtonOnClickListener) {
                val packageName = context.packageName
                try {
                    // Tries the store app's market scheme first. If no app handles it, the
                    // ActivityNotFoundException switches to the same details page on the web.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
            }
            // The URI is sent as an ACTION_VIEW intent, so another app such as a browser opens it,
            // not WebViewActivity.
            addButton(R.string.popup_suggestion, popup.bottomButtonOnClickListener) {
                popup.webViewUri?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            return AlertDialog.Builder(context).setView(content).create()
        }
    }
}
