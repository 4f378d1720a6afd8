package ext

/**
 * Turns a `when` statement into an expression so the compiler requires every branch.
 */
val <T> T.exhaustive: T
    get() = this
