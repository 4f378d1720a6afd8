package function

import kotlin.Function

/**
 * A one-argument function that maps its input to an R through apply.
 */
interface UnaryFunction<P1, R> : Function<R> {

    fun apply(p: P1): R
}
