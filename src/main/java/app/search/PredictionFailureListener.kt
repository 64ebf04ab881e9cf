/*
 * Acts as the failure callback for an autocomplete prediction request. It logs the exception as a
 * warning, sets the loading flag, and for an ApiException also logs its status code.
 */
package app.search

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import common.log.LogWriter

/**
 * 搜尋預測失敗
 *
 * @param query 查詢字串
 */
class PredictionFailureListener(
    private val viewModel: SearchViewModel,
    query: String
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        LogWriter.log(Log.WARN, viewModel.logTag, e.toString())
        viewModel.loadingMutable.value = true
        // Other exception types get only the generic warning above.
        when (e) {
            is ApiException -> {
                LogWriter.log(Log.WARN, viewModel.logTag, "Place not found: ${e.statusCode}")
            }
        }
    }

}
