/*
 * Hands out Dispatchers.IO, the shared pool meant for blocking I/O work.
 */
package app.di.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class IoDispatcherProvider: DispatcherProvider {
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
}
