/*
 * Finishes the given about activity on any click, whichever view was tapped.
 */
package ui.account

import android.view.View
import com.privovio.realestate.ui.account.AboutActivity

class BackClickListener(
    private val activity: AboutActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
