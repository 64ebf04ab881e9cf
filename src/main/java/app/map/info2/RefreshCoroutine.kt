/*
 * Reloads the range data around the map center. It calls fetchHouseHistory and then fetchData with
 * the same coordinates and filter, and with the user's search radius as zoom.
 */
package app.map.info2

import ui.filter.model.FilterModel

//非同步地更新近期交易圖資料
class RefreshCoroutine(
    private val viewModel: MapHistoryViewModel,
    private val filterModel: FilterModel
){
    /**
     * invoke is an ordinary function, so both fetch calls start one after another without waiting
     * for each other's results here.
     */
    operator fun invoke(){
        val latLng = viewModel.mapData.latLng
        viewModel.fetchHouseHistory(
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            filterModel = filterModel,
            zoom = viewModel.userUseCase.getSearchRadius()
        )
        viewModel.fetchData(
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            zoom = viewModel.userUseCase.getSearchRadius(),
            filterModel = filterModel
        )
    }
}
