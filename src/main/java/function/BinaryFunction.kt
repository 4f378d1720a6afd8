package function

import rx.facade.c_2

/**
 * Implementations combine two arguments, possibly of different types, into one R.
 */
interface BinaryFunction<P1, P2, R> : c_2<R> {

    fun combine(first: P1, second: P2): R
}
