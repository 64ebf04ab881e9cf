/*
 * Handles a successful Places fetch for a chosen autocomplete prediction. When the place has
 * coordinates, it tracks a search-success event, publishes placeName with the coordinates as an
 * address result on the view model's buildings LiveData, and saves a history entry in
 * viewModelScope. A place without coordinates triggers nothing.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.analytics.search.SearchSuccessEvent
import app.search.history.SearchHistoryModel
import app.search.history.SearchResult
import app.tracking.AnalyticsTracker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Query place successful callback.
 *
 * @param viewModel Update location data to this observable companion.
 */
class PlaceSuccessListener(
        val viewModel: SearchViewModel,
        val placeName: String,
        val autocompletePrediction: AutocompletePrediction
) : OnSuccessListener<FetchPlaceResponse> {

    override fun onSuccess(response: FetchPlaceResponse) {
        val place = response.place
        val latLng = place.latLng
        if (latLng != null) {
            val track = SearchSuccessEvent()
            AnalyticsTracker.instance.track(track)

            // The pair holds placeName as given at construction, not the prediction's text, while
            // the history entry below stores the prediction's full text instead.
            val result = SearchResult.AddressResult(data = placeName to latLng)
            viewModel.buildingsMutable.postValue(result)

            Logger.d(tag = viewModel.logTag, msg = "Place found: $latLng")

            // Should record the search place when query by autocomplete success.
            viewModel.viewModelScope.launch {
                // getFullText(null) applies no style spans, so toString yields the plain address
                // text.
                val history = SearchHistoryModel(
                        address = autocompletePrediction.getFullText(null).toString(),
                        latLng = latLng
                )

                viewModel.searchHistoryUseCase.saveSearchHistory(history, Dispatchers.IO)
            }
        }
    }
}
