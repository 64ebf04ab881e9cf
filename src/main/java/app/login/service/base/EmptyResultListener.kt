/*
 * No-op listener used as the default callback in Backend2Service, so results delivered before
 * setListener is called are dropped silently.
 */
package app.login.service.base

import app.login.response.ErrorResponse

/**
 * 空實作的實作類別
 */
class EmptyResultListener<T> : ResultListener<T> {
    override fun onResponse(result: T) {}
    override fun onError(errorResponse: ErrorResponse) {}
    override fun onException(exception: Exception) {}
}
