/*
 * Receives one of three request outcomes: a result, a server error, or another exception.
 */
package app.login.service.base

import app.login.response.ErrorResponse

interface ResultListener<T> {

    fun onResponse(result: T)
    fun onError(errorResponse: ErrorResponse)
    fun onException(exception: Exception)
}
