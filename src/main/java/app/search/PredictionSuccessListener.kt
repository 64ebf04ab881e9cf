/*
 * Acts as the success callback for an autocomplete prediction request. It logs the whole response
 * at debug level, then publishes its prediction list as an autocomplete result to the view model's
 * buildings state.
 */
package app.search

import android.util.Log
import app.search.history.SearchResult
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import common.log.LogWriter

/**
 * 搜尋預測成功
 *
 * @param query 查詢字串
 */
class PredictionSuccessListener(
    private val viewModel: SearchViewModel,
    query: String
) : OnSuccessListener<FindAutocompletePredictionsResponse> {

    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
        LogWriter.log(Log.DEBUG, viewModel.logTag, response.toString())
        viewModel.buildingsMutable.value = SearchResult.AutocompleteResult(response.autocompletePredictions)
    }
}
