package app.edit.house

import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData

/**
 * Turns saved HouseData into the EditUiModel that prefills the edit form.
 */
class ArgumentToUiModelJob(
    private val viewModel: EditMyHouseViewModel,
    private val houseData: HouseData
) {

    /**
     * Suspends on the city lookups. postValue lets this run off the main thread, and observers
     * receive the model later on the main thread.
     */
    suspend fun argumentDataToUiModel() {
        val cityName = viewModel.cityUseCase.getRoadsByCityId(houseData.cityId).name
        val siteName = viewModel.cityUseCase.getSiteById(houseData.siteId).name
        val roadName = viewModel.cityUseCase.getSitesByCity(houseData.roadId).name
        // buildType and org are stored 1-based, so 1 picks array item 0, while parkType indexes
        // its array directly. A null value gives an empty label.
        val roadDialogString = houseData.buildType?.minus(1)?.let { buildType ->
            viewModel.context.resources.getStringArray(R.array.build_type)[buildType]
        } ?: ""
        val parkTypeDialogString = houseData.parkType?.let { buildType ->
            viewModel.context.resources.getStringArray(R.array.park_type)[buildType]
        } ?: ""
        val orgDialogString = houseData.org?.minus(1)?.let { buildType ->
            viewModel.context.resources.getStringArray(R.array.choice)[buildType]
        } ?: ""
        // A null buildType is stored as choice 0 here, not null.
        val uiModel = EditUiModel(
            pings = houseData.pings,
            price = houseData.price,
            cityDialogSingleChoice = houseData.cityId,
            cityDialogString = cityName,
            siteDialogSingleChoice = houseData.siteId,
            siteDialogString = siteName,
            roadDialogSingleChoice = houseData.roadId,
            roadDialogString = roadName,
            address = houseData.address,
            purchaseDate = houseData.purchaseDate,
            buildDate = houseData.buildDate,
            buildTypeDialogSingleChoice = houseData.buildType ?: 0,
            buildTypeDialogString = roadDialogString,
            totalFloor = houseData.totalFloor,
            floor = houseData.floor,
            formatHouse = houseData.formatHouse,
            formatLiving = houseData.formatLiving,
            formatBath = houseData.formatBath,
            parkTypeDialogSingleChoice = houseData.parkType,
            parkTypeDialogString = parkTypeDialogString,
            orgDialogSingleChoice = houseData.org,
            orgDialogString = orgDialogString
        )
        viewModel.mutableEditUiModel.postValue(uiModel)
    }
}
