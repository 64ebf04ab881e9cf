/*
 * Reports a finished save and closes the fragment. A true flag goes to onHouseEdited and false to
 * onHouseAdded, each with the saved HouseData. With no listener set, only the dismiss happens.
 */
package app.edit.house

import com.privovio.realestate.model.HouseData
import androidx.lifecycle.Observer

class SaveResultObserver(private val fragment: EditHouseFragment) :
    Observer<Pair<Boolean, HouseData>> {
    override fun onChanged(result: Pair<Boolean, HouseData>) {
        result.let {
            if (it.first) {
                fragment.listener?.onHouseEdited(it.second)
            } else {
                fragment.listener?.onHouseAdded(it.second)
            }
            fragment.dismiss()
        }
    }
}
