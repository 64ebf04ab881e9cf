/*
 * Loads a house by building id for the EstimateViewModel. It queries the building, converts the
 * response into house data, publishes that house, then starts the history fetch at its coordinates
 * and the my-house fetch. Each of the three failure checks clears the loading flag, logs a warning
 * and posts a network error before returning, so no later step runs on missing data.
 */
package app.estimate

import util.log.Logger
import android.util.Log

class BuildingIdCoroutine(
        private val viewModel: EstimateViewModel,
        private val buildingId: String
) {
    suspend fun run() {
        // show loading
        viewModel.loadingSource.value = true

        // query my house
        val queryBuildingResult = viewModel.mapHouseUseCase.queryMyHouse(buildingId)
        // A non-null exceptionOrNull means the query failed; checking it first means getOrThrow
        // below only runs on a success.
        val throwable = queryBuildingResult.exceptionOrNull()
        if(throwable != null) {
            viewModel.loadingSource.value = false
            Logger.log(Log.WARN, viewModel.tag, throwable)
            viewModel.postNetworkError()
            return
        }

        // get building data
        val buildingResponse = queryBuildingResult.getOrThrow()
        val buildingData = buildingResponse.buildingsData
        // A successful response can still carry no buildingsData, and that case is reported as the
        // same network error.
        if(buildingData == null) {
            viewModel.loadingSource.value = false
            Logger.log(Log.WARN, viewModel.tag, "buildingData is empty")
            viewModel.postNetworkError()
            return
        }

        // translate building data to house data
        val myHouse = viewModel.mapHouseUseCase.translateBuildingDataToHouseData(buildingId, buildingData)
        if(myHouse == null) {
            viewModel.loadingSource.value = false
            Logger.log(Log.WARN, viewModel.tag, "translate error.")
            viewModel.postNetworkError()
            return
        }

        // publish house
        viewModel.publishHouse(myHouse)

        // fetch house history
        viewModel.fetchHouseHistory(myHouse.latitude, myHouse.longitude)

        // fetch my house
        viewModel.fetchMyHouse(buildingId, myHouse)

        // hide loading
        viewModel.loadingSource.value = false

        if(myHouse == null) {
            viewModel.loadingSource.value = false
            Logger.log(Log.WARN, viewModel.tag, "translate error.")
            viewModel.postNetworkError()
        }
    }
}
