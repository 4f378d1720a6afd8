/*
 * Exposes coroutine builders as static methods that forward each call, with its arguments
 * unchanged, to BuildersKt or BlockingBuildersKt and return that result. withContext and both
 * launch methods go to BuildersKt, while both runBlocking methods go to BlockingBuildersKt. The
 * class keeps no state of its own, so these calls may be made in any order.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import function.BinaryFunction;

import kotlin.Unit;

public final class CoroutineBuildersKt {
    public static final <T> Object withContext(CoroutineContext coroutineContext, BinaryFunction<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> binaryFunction, Continuation<? super T> continuation) {
        return BuildersKt.withContext(coroutineContext, binaryFunction, continuation);
    }

    public static final JobSupport launch(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, BinaryFunction<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> binaryFunction) {
        return BuildersKt.launch(coroutineScope, coroutineContext, coroutineStart, binaryFunction);
    }

    /**
     * Unlike withContext, this takes no Continuation and returns T itself, so it can be called
     * from plain, non-suspending code.
     */
    public static final <T> T runBlocking(CoroutineContext coroutineContext, BinaryFunction<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> binaryFunction) {
        return BlockingBuildersKt.runBlocking(coroutineContext, binaryFunction);
    }

    /**
     * The extra int and Object are passed straight through; BuildersKt.launch$default decides what
     * they mean.
     */
    public static JobSupport launch$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, BinaryFunction binaryFunction, int i, Object obj) {
        return BuildersKt.launch$default(coroutineScope, coroutineContext, coroutineStart, binaryFunction, i, obj);
    }

    public static Object runBlocking$default(CoroutineContext coroutineContext, BinaryFunction binaryFunction, int i, Object obj) {
        return BlockingBuildersKt.runBlocking$default(coroutineContext, binaryFunction, i, obj);
    }
}
