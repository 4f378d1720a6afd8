/*
 * Starts suspending blocks directly in the caller's thread, with no dispatch. Both
 * startCoroutineUndispatched variants install the completion's thread context only for the
 * synchronous part of the block. They hand an immediate result or exception to the completion
 * themselves. The ScopeCoroutine helpers run the block with the scope coroutine as its
 * continuation and turn an immediate outcome into a return value. They return COROUTINE_SUSPENDED
 * while the block or the coroutine's children are still running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Runs the coroutine at once in the current thread, under the thread context of [completion].
 * A result that is returned without suspending resumes [completion] directly.
 */
fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // Every later resume goes to the wrapper returned here, never to completion directly.
    val completionWrapper = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(completionWrapper)
        } finally {
            // Restoring in finally puts the caller's thread context back even when the block
            // throws before suspending.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension goes to the completion instead of
        // propagating to the caller.
        completionWrapper.resumeWith(Result.failure(e))
        return
    }

    // Only a value returned without suspending is delivered here; a suspended block resumes the
    // wrapper itself when it finishes.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completionWrapper.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs the coroutine with the given [receiver] at once in the current thread, under the thread
 * context of [completion]. A result that is returned without suspending resumes [completion] directly.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {

    val completionWrapper = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completionWrapper)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completionWrapper.resumeWith(Result.failure(e))
        return
    }

    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completionWrapper.resumeWith(Result.success(result as T))
    }


}

internal fun <T, R> ScopeCoroutine<T>.undispatchedWithResult(
        value: R,
        block: suspend R.() -> T
): Any? {
    val updateResult = try {
        block.startCoroutineUninterceptedOrReturn(value, this)
    } catch (e: Throwable) {
        // A synchronous exception becomes a CompletedExceptionally state, so it passes through
        // makeCompletingOnce like any other outcome.
        CompletedExceptionally(e, false)
    }
    if (updateResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val result = makeCompletingOnce(updateResult)
    // The coroutine is still waiting for children, so the caller suspends instead of getting a
    // value now.
    if (result === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (result is CompletedExceptionally) throw result.cause
    return result.unboxState()

}

internal fun <T, R> ScopeCoroutine<T>.undispatchedWithResultCancelAware(
        value: R,
        block: suspend R.() -> T
): Any? {
    val updateResult = try {
        block.startCoroutineUninterceptedOrReturn(value, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (updateResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val result = makeCompletingOnce(updateResult)
    if (result === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // a TimeoutCancellationException raised for this coroutine itself is not rethrown; the block's own result is returned instead
    if (result is CompletedExceptionally) {
        val cause = result.cause
        if (cause is TimeoutCancellationException && cause.o === this) {
            // When the timeout belongs to this coroutine, the block's own outcome wins: its
            // exception is rethrown, or its value is returned as is, without unboxState.
            if (updateResult is CompletedExceptionally) throw updateResult.cause
            return updateResult
        } else {
            throw cause
        }
    }
    return result.unboxState()
}
