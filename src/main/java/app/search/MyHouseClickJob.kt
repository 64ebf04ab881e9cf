/*
 * Handles a click on the user's own house by building one address string and geocoding it. If a
 * location is found, it tracks a search event and publishes the location labelled with the
 * my-house string.
 */
package app.search

import android.app.Application
import app.analytics.search.SearchEstateEvent
import app.community.model2.SearchBuildingModel
import app.map.MapUtil
import app.search.history.SearchResult
import app.tracking.AnalyticsTracker
import com.privovio.realestate.R

/**
 * 點選我的房屋
 */
class MyHouseClickJob(
    private val viewModel: SearchViewModel,
    private val house: SearchBuildingModel
) {
    suspend operator fun invoke() {
        // The parts are joined with no separators, so county, district, road and address run
        // together.
        val addr = "${house.county}${house.district}${house.road}${house.address}"
        val app = viewModel.getApplication<Application>()
        // If geocoding returns null, nothing is tracked or published.
        MapUtil.getLocationFromAddress2(addr, app)
            ?.also {
                // 搜尋房屋
                AnalyticsTracker.instance.track(SearchEstateEvent())
                viewModel.buildingsMutable.value =
                    SearchResult.AddressResult(Pair(app.getString(R.string.my_house), it))
            }
    }
}
