/*
 * Handles the two buttons of NotificationTipDialog, chosen by index. Index 0 calls
 * AppUi.openNotificationSettings with the dialog's context. Index 1 stores is_notification_tip as
 * false in the local preferences. Both then dismiss the dialog, and any other index throws.
 */
package app.ui.dialog

import android.view.View
import app.realestate.usecase.AppSettings

class NotificationTipClickListener (private val index: Int, private val dialog: NotificationTipDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.index) {
            0 -> {
                j1.y.AppUi.openNotificationSettings(dialog.requireContext())
                dialog.dismiss()
            }

            1 -> {
                val editor = (dialog.preferences.value as AppSettings).localPrefs.preferences.edit()
                editor.putBoolean("is_notification_tip", false)
                editor.apply()
                dialog.dismiss()
            }

            else -> {
                throw NullPointerException()
            }
        }
    }
}
