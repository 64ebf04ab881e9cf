/*
 * Forwards checked changes of a compound button to the settings activity, skipping a change while
 * the activity's switchChanged flag is set.
 */
package ui.account

import android.widget.CompoundButton
import com.privovio.realestate.ui.account.SettingActivity

class SettingCheckedListener(
    private val activity: SettingActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if(!activity.switchChanged){
            activity.applyModeYP()
        }
        // Cleared after every callback, so a set flag suppresses only the next change; the new
        // checked value itself is never read.
        activity.switchChanged = false
    }

}
