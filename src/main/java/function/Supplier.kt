package function

import rx.facade.c_2

/**
 * Implementations produce a value of type R without taking any argument.
 */
interface Supplier<R> : c_2<R> {

    fun invoke(): R
}
