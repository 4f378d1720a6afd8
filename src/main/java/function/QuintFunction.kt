package function

import rx.facade.c_2

/**
 * Declares five parameter types and a result type, but no method.
 */
interface QuintFunction<P1, P2, P3, P4, P5, R> : c_2<R>
