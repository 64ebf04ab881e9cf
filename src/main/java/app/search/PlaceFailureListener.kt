/*
 * Logs a warning with the exception message when a Places fetch fails with an ApiException; any
 * other exception is ignored and leaves the view model unchanged.
 */
package app.search

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import logging.Logger

/**
 * Query place failure callback.
 */
class PlaceFailureListener(
    val viewModel: SearchViewModel
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (e is ApiException) {
            Logger.w(
                tag = viewModel.logTag,
                msg = "Place not found: ${e.message}"
            )
        }
    }
}
