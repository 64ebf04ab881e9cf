/*
 * Makes a view's click act like the system back action on HouseInfoActivity.
 */
package ui.estimate.info

import android.view.View
import com.privovio.realestate.ui.estimate.info.HouseInfoActivity

class BackClickListener(private val houseInfoActivity: HouseInfoActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        houseInfoActivity.onBackPressed()
    }

}
