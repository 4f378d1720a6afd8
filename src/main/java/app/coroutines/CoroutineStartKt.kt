/*
 * Starts coroutines through their continuation's interceptor with cancellable resumption. Any
 * exception thrown while creating or first resuming a coroutine goes to resumeWithCrash. That
 * function resumes the given continuation with the failure and then rethrows it, so both the
 * completion and the caller see the error.
 */
package app.coroutines

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Resumes [completion] with [e] as a failure, then rethrows [e].
 */
private fun resumeWithCrash(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}

fun startUnitCoroutine(completion: Continuation<Unit>, crashCompletion: Continuation<*>) {
    try {
        // A failure here is reported to crashCompletion rather than completion, so an error from
        // resuming one continuation can be delivered to a different one.
        completion.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithCrash(crashCompletion, e)
    }
}

fun <T> (suspend () -> T).startCoroutineCancellable(
        completion: Continuation<T>
) = try {
    createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
} catch (e: Throwable) {
    resumeWithCrash(completion, e)
}

fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((Throwable) -> Unit)? = null
) = try {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
} catch (e: Throwable) {
    resumeWithCrash(completion, e)
}
