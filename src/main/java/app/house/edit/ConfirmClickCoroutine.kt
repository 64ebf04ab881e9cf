/*
 * Turns the edited house into a saved record on confirm. It looks up the city, site and road names
 * from their ids, joins them with the street address, geocodes the result and copies the
 * coordinates into houseData. Logged-in members then save through the server, which returns a
 * building id; other users save locally only. Loading is raised first and cleared on every exit
 * path.
 */
package app.house.edit

import android.util.Log
import app.log.LogUtil
import app.map.MapUtil
import com.privovio.realestate.R
import kotlinx.coroutines.CoroutineScope

class ConfirmClickCoroutine(val houseEditViewModel: HouseEditViewModel) {

    suspend fun onConfirmClick(coroutineScope: CoroutineScope) {
        houseEditViewModel.loadingEvent.value = true
        val city = houseEditViewModel.cityUseCase.getCityById(houseEditViewModel.houseData.cityId).name
        val site = houseEditViewModel.cityUseCase.getSiteById(houseEditViewModel.houseData.siteId).name
        val road = houseEditViewModel.cityUseCase.getRoadById(houseEditViewModel.houseData.roadId).name
        // The parts are joined with no separator: city A, site B, road C and address 12 give
        // "ABC12".
        val address = "$city${site}$road${houseEditViewModel.houseData.address}"

        val location = MapUtil.getLocationFromAddress2(address,houseEditViewModel.context)

        // A failed geocode ends the confirm before any save, so houseData keeps its old
        // coordinates.
        if(location == null){
            houseEditViewModel.toastEvent.value = houseEditViewModel.context.getString(R.string.network_error)
            houseEditViewModel.loadingEvent.value = false
            return
        }

        houseEditViewModel.houseData = houseEditViewModel.houseData.copy(
            latitude = location.latitude,
            longitude = location.longitude
        )

        if(houseEditViewModel.userUseCase.isMemberLoggedIn()) {
            //讓伺服器幫忙儲存房子，並收到 ID
            houseEditViewModel.mapHouseUseCase.addMyHouse(houseEditViewModel.houseData).onSuccess {
                LogUtil.log(Log.DEBUG, houseEditViewModel.tag, it)
                // Only code 0 counts as saved. The building id is null when the reply has no
                // building data, and that null is both stored and emitted.
                if (it.code == 0) {
                    val building = it.buildingsData
                    houseEditViewModel.houseData = houseEditViewModel.houseData.copy(buildingsId = building?.buildingsId)
                    houseEditViewModel.userUseCase.saveHouseData(houseEditViewModel.houseData)
                    // Observers of networkError receive the new building id here as the completion
                    // signal.
                    houseEditViewModel.networkErrorEvent.value = building?.buildingsId

                } else {
                    houseEditViewModel.toastEvent.value = houseEditViewModel.context.getString(R.string.network_error)
                }
                houseEditViewModel.loadingEvent.value = false
            }.onFailure {
                LogUtil.log(Log.WARN,houseEditViewModel.tag,it)
                houseEditViewModel.toastEvent.value = houseEditViewModel.context.getString(R.string.network_error)
                houseEditViewModel.loadingEvent.value = false
            }
        }else{
            houseEditViewModel.userUseCase.saveHouseData(houseEditViewModel.houseData)
            // An empty string signals a finished local save that has no server id.
            houseEditViewModel.networkErrorEvent.value = ""
        }
        // Every path except the geocode failure reaches this line, so loading is cleared again
        // even after the callbacks have already cleared it.
        houseEditViewModel.loadingEvent.value = false

    }

}
