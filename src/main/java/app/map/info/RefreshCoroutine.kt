/*
 * Re-runs fetchData for the current map centre and radius, using the given filter or else the
 * saved map filter; does nothing while mapData has no value.
 */
package app.map.info

import ui.filter.model.FilterModel
import app.community.model.MapUiState

/**
 * 重新整理地圖資訊
 *
 */
internal suspend fun MapViewModel.refresh(filterModel: FilterModel?, historyState: MapUiState) {
    mapData.value?.let { mapData ->
        if (filterModel != null) {
            fetchData(mapData.latLng, mapData.circleMeters, historyState, filterModel)
        } else {
            val settings = userUseCase.getMapFilter()
            fetchData(mapData.latLng, mapData.circleMeters, historyState, settings)
        }
    }
}
