package function

import kotlin.Function

/**
 * A no-argument function that gives an R through invoke.
 */
interface Supplier<R> : Function<R> {

    fun invoke(): R
}
