/*
 * Reacts to each published AppConfig according to its appStatus. A usable status continues through
 * LaunchActivity.handleLaunchIntent, and every other status shows an AlertDialog that cannot be
 * cancelled. Each dialog button is wired to a LaunchDialogClickListener built from an integer code
 * and this observer, so the handling of each press sits in that listener.
 */
package app.launch

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.config.model.AppConfig
import app.config.model.AppStatus
import com.privovio.realestate.R
import com.privovio.realestate.ui.launch.LaunchActivity
import unnamed.LaunchDialogClickListener

class RemoteConfigObserver(
    @JvmField val activity: LaunchActivity,
) : Observer<AppConfig> {

    override fun onChanged(config: AppConfig) {
        // Binding status lets each branch read announcement from the smart-cast AppStatus subtype.
        when (val status = config.appStatus) {
            is AppStatus.Usable -> {
                LaunchActivity.handleLaunchIntent(activity)
            }

            is AppStatus.SuggestUpdate -> {
                // This is the only branch with a negative button; its two buttons pass different
                // codes, 1 and 0, so the listener can tell which one was pressed.
                AlertDialog.Builder(activity).apply {
                    // With cancelable off, the back key and outside touches do not dismiss the
                    // dialog, so it closes only through a button.
                    this.setCancelable(false)
                    this.setTitle(activity.getString(R.string.remote_config_update_title))
                    this.setMessage(status.announcement)
                    this.setPositiveButton(
                        activity.getString(R.string.update_immediately),
                        LaunchDialogClickListener(1, this@RemoteConfigObserver)
                    )
                    this.setNegativeButton(
                        activity.getString(R.string.later),
                        LaunchDialogClickListener(0, this@RemoteConfigObserver),
                    )
                }.create().show()
            }

            is AppStatus.UpdateRequired -> {
                // Here only a positive button is offered, so every exit from this dialog goes
                // through the listener with code 2.
                AlertDialog.Builder(activity).apply {
                    this.setCancelable(false)
                    this.setTitle(activity.getString(R.string.remote_config_update_title))
                    this.setMessage(status.announcement)
                    this.setPositiveButton(
                        activity.getString(R.string.update_immediately),
                        LaunchDialogClickListener(2, this@RemoteConfigObserver)
                    )
                }.create().show()
            }

            is AppStatus.Maintenance -> {
                // Maintenance uses its own title and button text and passes code 3.
                AlertDialog.Builder(activity).apply {
                    this.setCancelable(false)
                    this.setTitle(activity.getString(R.string.remote_config_under_maintain_title))
                    this.setMessage(status.announcement)
                    this.setPositiveButton(
                        activity.getString(R.string.remote_config_under_maintain_confirm_button_text),
                        LaunchDialogClickListener(
                            3,
                            this@RemoteConfigObserver
                        )
                    )
                }.create().show()
            }

            is AppStatus.UnderReview -> {
                // Under review is the only dialog whose message comes from a string resource
                // instead of status.announcement; it passes code 4.
                AlertDialog.Builder(activity).apply {
                    this.setCancelable(false)
                    this.setTitle(activity.getString(R.string.remote_config_under_review_title))
                    this.setMessage(activity.getString(R.string.remote_config_under_review_message))
                    this.setPositiveButton(
                        activity.getString(R.string.confirm),
                        LaunchDialogClickListener(
                            4,
                            this@RemoteConfigObserver
                        )
                    )
                }.create().show()
            }
        }
    }
}
