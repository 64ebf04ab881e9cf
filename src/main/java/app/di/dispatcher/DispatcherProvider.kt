package app.di.dispatcher

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Supplies the coroutine dispatcher that work is run on.
 */
interface DispatcherProvider {
    /**
     * Callers see only this property, so any dispatcher can be substituted.
     */
    val dispatcher: CoroutineDispatcher
}
