/*
 * Exposes a two-flow combine that hands both flows and the transform straight to combineFlows.
 */
package app.async

import app.async.internal.combineFlows

fun <T1, T2, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> = combineFlows(flow1, flow2, transform)
