package app.estimate

import domain.estate.UiState
import util.log.Logger
import android.util.Log

class GuestBuildingCoroutine(private val viewModel: EstimateViewModel) {

    /**
     * This follows the building-id flow, but the house comes from synced user settings.
     */
    suspend fun run() {
        // show loading
        viewModel.loadingSource.value = true

        // sync user settings
        val houseData = viewModel.userUseCase.getMyHouse()
        // No house in the settings is not a network error: the UI goes to Idle instead.
        if (houseData == null) {
            viewModel.loadingSource.value = false
            Logger.log(Log.WARN, viewModel.tag, "houseData is empty")
            viewModel.errorSource.value = UiState.Idle
            return
        }

        // publish house
        viewModel.publishHouse(houseData)

        // fetch house history
        viewModel.fetchHouseHistory(houseData.latitude, houseData.longitude)

        // fetch guest house
        viewModel.fetchGuestHouse(houseData)

        // hide loading
        viewModel.loadingSource.value = false
    }
}
