package app.ui.ext

import ab.v_2

fun <T> createObservable(generatorFunction: () -> T): v_2<T> = v_2.d {
	try {
		// A null result throws inside the try and is routed to onError.
		it.c(generatorFunction()!!)
	} catch (e: Exception) {
		it.onError(e)
	}
}
