/*
 * Turns each observed validation error into a toast: NoneChoice shows the ping error string and
 * AnyChoice shows the price error string.
 */
package app.house.edit

import androidx.lifecycle.Observer
import com.privovio.realestate.R
import com.privovio.realestate.ui.edit.HouseEditActivity
import app.filter.option.FilterChoice

class ValidationErrorObserver<T>(private val activity: HouseEditActivity) : Observer<T> {

    override fun onChanged(choice: T) {
        // A value that is not a FilterChoice fails the cast with an exception.
        when (val error = choice as FilterChoice) {
            is FilterChoice.NoneChoice -> error.validateAny(activity)
            is FilterChoice.AnyChoice -> error.validateAny(activity)
        }
    }

    /**
     * Both helpers share one name; the smart-cast type of the receiver picks which one runs.
     */
    private fun FilterChoice.NoneChoice.validateAny(activity: HouseEditActivity) {
        toast(
            activity,
            activity.getString(R.string.edit_ping_error)
        )
    }

    private fun FilterChoice.AnyChoice.validateAny(activity: HouseEditActivity) {
        toast(
            activity,
            activity.getString(R.string.edit_price_error)
        )
    }

}
