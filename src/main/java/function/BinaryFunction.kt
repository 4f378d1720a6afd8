/*
 * A two-argument function that gives an R through combine.
 */
package function

import kotlin.Function

interface BinaryFunction<P1, P2, R> : Function<R> {

    fun combine(first: P1, second: P2): R
}
