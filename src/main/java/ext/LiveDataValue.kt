package ext

import androidx.lifecycle.LiveData

/** Runs block with the current value when there is one; returns its result, or null when unset. */
fun <T, R> LiveData<T>.withValue(block: (T) -> R): R? = value?.let(block)
