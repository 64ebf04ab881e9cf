/*
 * Builds the "my building" search result by merging the house saved in settings with the logged-in
 * user's estimated buildings, then publishes the merge through the view model's LiveData. execute
 * reads use cases through the SearchViewModel it holds and writes that view model's
 * loginHouseData, buildingsMutable and emptyMutable. It therefore shares that state with the view
 * model's own loaders.
 */
package app.search

import app.community.model2.SearchBuildingModel
import app.search.history.SearchResult
import com.privovio.realestate.model.network.model.ResponseBuilding
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding
import logging.Logger

/**
 * Get the login user building data.
 */
class AddLoginDataCoroutine(val viewModel: SearchViewModel) {

    suspend fun execute() {
        val loginBuilding: ResponseEstimateBuilding? =
            viewModel.mapHouseUseCase.getEstimateUserBuilding().getOrNull()

        val mergeData = mutableListOf<SearchBuildingModel>()

        val profileInit = viewModel.userUseCase.getMyHouse()
        viewModel.loginHouseData = profileInit
        // A null saved house ends the run with empty set to true and no buildings posted, even
        // when the fetch above succeeded.
        if (profileInit == null) {
            Logger.w(tag = viewModel.logTag, msg = "Login building is empty")
            viewModel.emptyMutable.postValue(true)
            return
        }

        val houseData = profileInit
        val buildingData = ResponseBuilding.EstimateData()
        val building =
            viewModel.mapHouseUseCase.estimateDataToEstimateBuilding(
                buildingData, houseData
            )
        val itemsBuilding = viewModel.convertToItems(building)
        mergeData.addAll(itemsBuilding)

        // The settings house items come first, and the fetched buildings are appended after them
        // only when getOrNull gave a value.
        if (loginBuilding != null) {
            mergeData.addAll(viewModel.convertToItems(loginBuilding))
        }
        viewModel.buildingsMutable.postValue(SearchResult.MyBuildingResult(data = mergeData))
        viewModel.emptyMutable.postValue(false)
    }

}
