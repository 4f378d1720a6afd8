/*
 * Combines and transforms LiveData values for UI state. Each combinator builds a MediatorLiveData
 * that listens to its sources and recomputes from their current values on every emission, so a
 * result emits nothing until some source emits and only listens while it is itself active.
 */
package app.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

fun <T> LiveData<T>.runIfPresent(block: (T) -> Unit): Unit? = value?.let { block(it) }

/**
 * Reads every input's current value, not just the one that changed, and counts an input with no
 * value yet as false; an empty list never emits.
 */
fun allTrue(inputs: List<LiveData<Boolean>>): LiveData<Boolean> {
	val result = MediatorLiveData<Boolean>()

	val onChange = Observer<Boolean> {
		result.setValue(inputs.all { it.value == true })
	}

	inputs.forEach { result.addSource(it, onChange) }
	return result
}

/**
 * Emits true only once every input holds a non-null value.
 */
fun allNotNull(inputs: List<MutableLiveData<*>>): LiveData<Boolean> {
	val result = MediatorLiveData<Boolean>()

	val onChange = Observer<Any?> {
		result.setValue(inputs.all { it.value != null })
	}

	inputs.forEach { result.addSource(it, onChange) }
	return result
}

/**
 * Emits false until at least one input holds true.
 */
fun anyTrue(inputs: List<LiveData<Boolean>>): LiveData<Boolean> {
	val result = MediatorLiveData<Boolean>()

	val onChange = Observer<Boolean> {
		result.setValue(inputs.any { it.value == true })
	}

	inputs.forEach { result.addSource(it, onChange) }
	return result
}

fun negate(input: LiveData<Boolean>): LiveData<Boolean> = Transformations.map(input) { it.not() }

/**
 * Mutates the held object in place and sets it again so observers are notified; a null value is
 * simply set again as null.
 */
inline fun <T :Any> MutableLiveData<T>.mutateValue(crossinline mutator: (T) -> Unit) = setValue(value?.also { mutator(it) })

/**
 * Re-emits the current value, so observers see changes made in place.
 */
fun <T :Any> MutableLiveData<T>.refreshValue() = setValue(value)

// Emits on every change of either source; a side that has not emitted yet is null.
fun <A, B> combineLatest(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A?, B?>> {
	var lastA: A? = null
	var lastB: B? = null
	val result = MediatorLiveData<Pair<A?, B?>>()
	result.addSource(a) {
		lastA = it
		result.setValue(lastA to lastB)
	}
	result.addSource(b) {
		lastB = it
		result.setValue(lastA to lastB)
	}
	return result
}

/**
 * Emits only when both sides hold non-null values; a later null on one side suppresses emission
 * while the other side's last value is kept.
 */
fun <A, B> combineLatestIfBothSet(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
	var lastA: A? = null
	var lastB: B? = null
	val result = MediatorLiveData<Pair<A, B>>()
	result.addSource(a) {
		lastA = it
		if (lastA != null && lastB != null) {
			result.setValue(lastA!! to lastB!!)
		}
	}
	result.addSource(b) {
		lastB = it
		if (lastA != null && lastB != null) {
			result.setValue(lastA!! to lastB!!)
		}
	}
	return result
}
