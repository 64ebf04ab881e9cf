/*
 * Asks the house use case for community data at a point, truncating zoom to an integer, and posts
 * the result to uiState; a failure is only logged.
 */
package app.map.info

import com.google.android.gms.maps.model.LatLng
import app.community.model.SearchResult
import app.log.Logger
import android.util.Log

/**
 * 單獨取住處，
 *
 */
internal suspend fun MapViewModel.fetchCommunity(latitude: Double, longitude: Double, zoom: Double) {
    mapHouseUseCase.getCommunity(LatLng(latitude, longitude), zoom.toInt())
        .fold(
            {
                uiState.value = SearchResult.CommunitySuccess(it)
                // Overwrites the success state with Ready when tryShowRating returns true.
                if (userUseCase.tryShowRating()) {
                    uiState.value = SearchResult.Ready
                }
            },
            { Logger.log(Log.WARN, logTag, it) }
        )
}
