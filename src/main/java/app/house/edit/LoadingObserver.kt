/*
 * Shows the progress bar while the observed value is true and removes it from layout otherwise; a
 * non-Boolean value fails the cast.
 */
package app.house.edit

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.realestate.ui.edit.HouseEditActivity

class LoadingObserver<T>(private val activity: HouseEditActivity) : Observer<T> {

    override fun onChanged(isLoading: T) {
        activity.binding.progressBar.visibility =
            if (isLoading as Boolean) View.VISIBLE else View.GONE
    }

}
