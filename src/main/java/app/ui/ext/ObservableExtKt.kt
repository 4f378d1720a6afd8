/*
 * Wraps a computation in an RxJava Single.
 */
package app.ui.ext

import io.reactivex.Single

fun <T> createObservable(generatorFunction: () -> T): Single<T> = Single.create {
	try {
		// A null result throws here and is delivered as an error.
		it.onSuccess(generatorFunction()!!)
	} catch (e: Exception) {
		it.onError(e)
	}
}
