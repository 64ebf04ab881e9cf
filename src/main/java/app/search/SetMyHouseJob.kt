/*
 * Builds the my-house address from stored house data by resolving the city, site and road ids to
 * names and appending the address, then publishes it.
 */
package app.search

import app.search.history.SearchResult
import com.privovio.realestate.model.HouseData

/**
 * 設定我的房屋
 * @param houseData 房屋資訊
 */
class SetMyHouseJob(
    private val viewModel: SearchViewModel,
    private val houseData: HouseData?
) {
    suspend operator fun invoke() {
        // A null houseData publishes nothing, so the previous result stays.
        houseData?.let { house ->
            viewModel.cityUseCase.let {
                val city = it.getCityById(house.cityId).name
                val site = it.getSiteById(house.siteId).name
                val road = it.getRoadById(house.roadId).name
                "$city$site$road${house.address}"
            }
        }?.also {
            viewModel.buildingsMutable.value = SearchResult.MyHouseAddressResult(it)
        }
    }
}
