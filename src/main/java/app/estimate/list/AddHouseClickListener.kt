/*
 * Reacts to the add-house button on the estimate list. When the main view model's member status
 * holds exactly false, it opens the add-house flow and records the edit source. Otherwise it asks
 * for login through a confirm dialog.
 */
package app.estimate.list

import android.content.DialogInterface
import android.view.View
import app.tracking.AnalyticsTracker
import app.tracking.event.estate.EstateFrom
import com.privovio.realestate.R
import com.privovio.realestate.ui.estimate.list.EstimateListFragment
import app.log.Logger
import android.util.Log

class AddHouseClickListener(private val fragment: EstimateListFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        Logger.log(Log.DEBUG, fragment.logTag, "add_house_imageView click.")
        // The check is against boxed FALSE, so a null status goes to the else branch just as true
        // does.
        val isMember = java.lang.Boolean.FALSE == fragment.mainViewModel.memberStatus.value
        if (isMember) {
            fragment.openAddHouse()
            AnalyticsTracker.trackEditHouseFrom(EstateFrom.ESTIMATE_ADD)
        } else {
            // The dialog's confirm callback ignores its arguments and only calls navigateToLogin
            // on the fragment.
            val dialog = fragment.dialogFactoryLazy.value.createMessageConfirmDialog(
                fragment.requireContext(),
                fragment.getString(R.string.my_building_add_alert),
                fragment.getString(R.string.login)
            ) { dialogInterface: DialogInterface?, i: Int -> fragment.navigateToLogin() }
            dialog.show()
        }
    }

}
