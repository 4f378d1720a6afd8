package app.network.graphql

import app.exception.AppException
import b3.c_2
import c3.k_2
import i3.a_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// Bridges the callback-based call to a coroutine; cancelling the coroutine cancels the call.
suspend fun <T> c_2<T>.toDeferred(): k_2<T> {
    val deferred: CompletableDeferred<k_2<T>> = CompletableDeferred()
    deferred.invokeOnCompletion {
        if (deferred.isCancelled) {
            this@toDeferred.cancel()
        }
    }
    f(object : c_2.a_2<T> {
        override fun b(e: a_2) {
            // Ignored once the deferred has already completed or been cancelled, so only the first
            // outcome counts.
            if (deferred.isActive)
                deferred.completeExceptionally(e)
        }

        override fun f(response: k_2<T>) {
            if (deferred.isActive)
                deferred.complete(response)
        }
    })
    return deferred.await()
}

/**
 * Waits at most timeOutMillis, 60000 by default. On timeout it cancels the call when d() returns
 * false, then throws AppException instead of the timeout exception.
 */
suspend fun <T> c_2<T>.toDeferredWithTimeOut(timeOutMillis: Long = 60000): k_2<T> {
    try {
        return withTimeout(timeOutMillis) {
            this@toDeferredWithTimeOut.toDeferred()
        }
    } catch (e: TimeoutCancellationException) {
        if (!this@toDeferredWithTimeOut.d())
            this@toDeferredWithTimeOut.cancel()
        throw AppException()
    }
}
