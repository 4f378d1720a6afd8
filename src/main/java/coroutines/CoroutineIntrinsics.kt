/*
 * Starts suspend functions as coroutines that are not intercepted, with and without a receiver.
 * When the function is already a BaseContinuationImpl, its own create builds the coroutine.
 * Otherwise one of four private wrappers is built, chosen by receiver and by whether the
 * completion's context is empty. Each wrapper runs a two-step label machine: the first resume
 * calls the block, a resume after the block suspends yields the final result, and any later resume
 * throws. The suppressions are needed to reach the library's internal continuation classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates a coroutine that runs this suspending function and reports its result
 * to [completion]. The returned continuation is not intercepted.
 */
fun <T> (suspend () -> T).createUninterceptedCoroutine(completion: Continuation<T>): Continuation<Unit> {
    // The probed completion, not the original one, must be what the new coroutine reports to, so
    // debug probes can track it.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl) {
        create(probeCompletion)
    } else {
        val context = probeCompletion.context
        // RestrictedContinuationImpl is meant for completions with an empty context. Any other
        // context needs ContinuationImpl so that intercepted() can find an interceptor in it.
        if (context === EmptyCoroutineContext) {
            CollaborativeRestrictedCoroutine(
                this as Function1<Continuation<T>, Any?>,
                probeCompletion as Continuation<Any?>
            ) as Continuation<Unit>
        } else {
            CollaborativeContinuationImpl(
                probeCompletion as Continuation<Any?>,
                context,
                this as Function1<Continuation<T>, Any?>
            ) as Continuation<Unit>
        }
    }
}

/**
 * Creates a coroutine that runs this suspending function with the given [receiver]
 * and reports its result to [completion]. The returned continuation is not intercepted.
 */
fun <R, T> (suspend R.() -> T).createUninterceptedReceiverCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    // Same choice as createUninterceptedCoroutine; the receiver is passed to create or kept by the
    // wrapper.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        if (context === EmptyCoroutineContext) {
            CollaborativeRestrictedReceiverCoroutine(
                this as Function2<R, Continuation<T>, Any?>,
                receiver,
                probeCompletion as Continuation<Any?>
            ) as Continuation<Unit>
        } else {
            CollaborativeReceiverContinuationImpl(
                probeCompletion as Continuation<Any?>,
                context,
                this as Function2<R, Continuation<T>, Any?>,
                receiver
            ) as Continuation<Unit>
        }
    }
}

/**
 * Returns the intercepted form of this continuation, or the continuation itself
 * when it can't be intercepted.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

/**
 * Wraps a plain suspend function for an empty context and passes the wrapper itself to block as
 * its continuation.
 */
private class CollaborativeRestrictedCoroutine<T>(
    private val block: Function1<Continuation<T>, Any?>,
    completion: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {
    // 0 before start, 1 while block is suspended, 2 after the final result has been returned.
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failure delivered on the first resume is rethrown before block runs.
                result.getOrThrow()
                // The block returns either its value, which completes the coroutine at once, or
                // COROUTINE_SUSPENDED, after which the next resume arrives here with label 1.
                block.invoke(this as Continuation<T>)
            }
            1 -> {
                label = 2
                // Returns the value the suspended block was resumed with, or rethrows its failure,
                // as the coroutine's result.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}

/**
 * Same machine as CollaborativeRestrictedCoroutine, but it keeps a context so interception can
 * work.
 */
private class CollaborativeContinuationImpl<T>(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function1<Continuation<T>, Any?>
) : ContinuationImpl(completion, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                block.invoke(this as Continuation<T>)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}

/**
 * Receiver form of CollaborativeRestrictedCoroutine; receiver becomes block's first argument.
 */
private class CollaborativeRestrictedReceiverCoroutine<R, T>(
    private val block: Function2<R, Continuation<T>, Any?>,
    private val receiver: R,
    completion: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                block.invoke(receiver, this as Continuation<T>)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}

/**
 * Receiver form of CollaborativeContinuationImpl.
 */
private class CollaborativeReceiverContinuationImpl<R, T>(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<R, Continuation<T>, Any?>,
    private val receiver: R
) : ContinuationImpl(completion, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // Example: a block that returns 5 without suspending completes the coroutine with
                // 5 on this first call, and label stays 1.
                block.invoke(receiver, this as Continuation<T>)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
