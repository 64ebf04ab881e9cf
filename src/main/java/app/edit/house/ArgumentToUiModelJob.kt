/*
 * Builds the EditUiModel for the edit form from a stored HouseData record. It looks up the city,
 * site and road names through the view model's cityUseCase and turns the coded building, parking
 * and organisation values into labels from string-array resources. The finished model is then
 * posted to mutableEditUiModel for that LiveData's observers. Being a suspend function, it must
 * run inside a coroutine.
 */
package app.edit.house

import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData

class ArgumentToUiModelJob(
    private val viewModel: EditMyHouseViewModel,
    private val houseData: HouseData
) {

    suspend fun argumentDataToUiModel() {
        // A new house (ids 0) finds no row: its labels stay empty.
        val cityName = viewModel.cityUseCase.getCityById(houseData.cityId)?.name.orEmpty()
        val siteName = viewModel.cityUseCase.getSiteById(houseData.siteId)?.name.orEmpty()
        val roadName = viewModel.cityUseCase.getRoadById(houseData.roadId)?.name.orEmpty()
        // buildingState is shifted down by one to index build_type, so 3 reads element 2; a null
        // state gives an empty label.
        val roadDialogString = houseData.buildingState?.minus(1)?.let { buildType ->
            viewModel.context.resources.getStringArray(R.array.build_type)[buildType]
        } ?: ""
        // parkingSpaceType indexes park_type as it is, with no shift, so 1 reads element 1.
        val parkTypeDialogString = houseData.parkingSpaceType?.let { buildType ->
            viewModel.context.resources.getStringArray(R.array.park_type)[buildType]
        } ?: ""
        // organized is shifted down by one like buildingState, so 1 reads the first entry of
        // choice.
        val orgDialogString = houseData.organized?.minus(1)?.let { buildType ->
            viewModel.context.resources.getStringArray(R.array.choice)[buildType]
        } ?: ""
        // The single-choice fields keep the raw stored values, not the shifted indexes used for
        // the labels; buildTypeDialogSingleChoice falls back to 0 when buildingState is null.
        val uiModel = EditUiModel(
            pings = houseData.totalPing,
            price = houseData.totalPrice,
            cityDialogSingleChoice = houseData.cityId,
            cityDialogString = cityName,
            siteDialogSingleChoice = houseData.siteId,
            siteDialogString = siteName,
            roadDialogSingleChoice = houseData.roadId,
            roadDialogString = roadName,
            address = houseData.address,
            purchaseDate = houseData.transactionDate,
            buildDate = houseData.buildDate,
            buildTypeDialogSingleChoice = houseData.buildingState ?: 0,
            buildTypeDialogString = roadDialogString,
            totalFloor = houseData.sumFloor,
            floor = houseData.floor,
            formatHouse = houseData.roomNum,
            formatLiving = houseData.hallNum,
            formatBath = houseData.healthNum,
            parkTypeDialogSingleChoice = houseData.parkingSpaceType,
            parkTypeDialogString = parkTypeDialogString,
            orgDialogSingleChoice = houseData.organized,
            orgDialogString = orgDialogString
        )
        viewModel.mutableEditUiModel.postValue(uiModel)
    }
}
