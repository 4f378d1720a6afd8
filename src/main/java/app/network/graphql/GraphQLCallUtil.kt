/*
 * Turns an Apollo GraphQLCall's enqueue callbacks into suspending calls, one without a limit and
 * one with a timeout. The timed version wraps the untimed one in withTimeout. When the time runs
 * out, the inner await is cancelled, which cancels the deferred and, through its completion
 * handler, the call itself. The timeout then surfaces as AppException.
 */
package app.network.graphql

import app.exception.AppException
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// Bridges the callback-based call to a coroutine; cancelling the coroutine cancels the call.
suspend fun <T> GraphQLCall<T>.toDeferred(): Response<T> {
    val deferred: CompletableDeferred<Response<T>> = CompletableDeferred()
    deferred.invokeOnCompletion {
        if (deferred.isCancelled) {
            this@toDeferred.cancel()
        }
    }
    enqueue(object : GraphQLCall.Callback<T>() {
        override fun onFailure(e: ApolloException) {
            // These isActive checks skip callbacks that arrive after the deferred was already
            // cancelled or completed.
            if (deferred.isActive)
                deferred.completeExceptionally(e)
        }

        override fun onResponse(response: Response<T>) {
            if (deferred.isActive)
                deferred.complete(response)
        }
    })
    try {
        return deferred.await()
    } catch (e: CancellationException) {
        deferred.cancel()
        throw e
    }
}

/**
 * The default limit is 60000 ms. A timeout reaches the caller as AppException, not as
 * TimeoutCancellationException.
 */
suspend fun <T> GraphQLCall<T>.toDeferredWithTimeOut(timeOutMillis: Long = 60000): Response<T> {
    try {
        return withTimeout(timeOutMillis) {
            this@toDeferredWithTimeOut.toDeferred()
        }
    } catch (e: TimeoutCancellationException) {
        if (!this@toDeferredWithTimeOut.isCanceled())
            this@toDeferredWithTimeOut.cancel()
        throw AppException()
    }
}
