/*
 * A five-parameter function type that declares no method of its own.
 */
package function

import kotlin.Function

interface QuintFunction<P1, P2, P3, P4, P5, R> : Function<R>
