/*
 * Forwards each observed, possibly null, HouseData to the activity's bindData.
 */
package ui.estimate.info

import androidx.lifecycle.Observer
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.estimate.info.HouseInfoActivity

class HouseDataObserver(private val houseInfoActivity: HouseInfoActivity) : Observer<HouseData?> {
    override fun onChanged(houseData: HouseData?) {
        houseInfoActivity.bindData(houseData)
    }

}
