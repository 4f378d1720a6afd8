package app.providers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs its work on: io for blocking calls, main for the UI.
 */
open class DispatcherProvider {
    open val io: CoroutineDispatcher get() = Dispatchers.IO

    open fun main(): CoroutineDispatcher = Dispatchers.Main
}
