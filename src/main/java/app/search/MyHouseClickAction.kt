/*
 * Handles a tap on one of the user's buildings. It logs the building and launches MyHouseClickJob
 * with it on the view model's scope, returning without waiting for the job.
 */
package app.search

import app.logging.AppLog
import app.community.model2.SearchBuildingModel
import com.privovio.realestate.ui.search.SearchActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MyHouseClickAction(private val owner: SearchActivity) : (SearchBuildingModel) -> Unit {
    override fun invoke(building: SearchBuildingModel) {
        with(owner.viewModel) {
            AppLog.log(
                3, logTag, "onMyHouseClick:$building"
            )
            viewModelScope.launch { MyHouseClickJob(this@with, building).invoke() }
        }
    }

}
