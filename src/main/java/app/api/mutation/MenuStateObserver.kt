/*
 * Turns each PageTarget into a MainActivity call. MainPage shows the map page in Loading state,
 * and a null value does nothing. The cast throws for any non-null value that is not a PageTarget.
 */
package app.api.mutation

import androidx.lifecycle.Observer
import com.privovio.realestate.MainActivity
import app.community.model.MapUiState

class MenuStateObserver<T>(private val activity: MainActivity) : Observer<T?> {

    override fun onChanged(it: T?) {
        val target = it as PageTarget?
        when (target) {
            PageTarget.MainPage -> activity.showPage(MapUiState.Loading)
            PageTarget.EstimatePage -> activity.goEstimate()
            PageTarget.AccountPage -> activity.goAccount()
            null -> Unit
        }
    }

}
