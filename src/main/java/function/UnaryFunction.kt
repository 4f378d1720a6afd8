package function

import rx.facade.c_2

/**
 * Implementations map one argument of type P1 to a result of type R.
 */
interface UnaryFunction<P1, R> : c_2<R> {

    fun apply(p: P1): R
}
