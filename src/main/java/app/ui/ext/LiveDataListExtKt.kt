package app.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

// Receiver forms of the combinators in LiveDataExtKt.kt.

fun List<LiveData<Boolean>>.allTrue(): LiveData<Boolean> = allTrue(this)

val List<LiveData<Boolean>>.allTrue: LiveData<Boolean> get() = allTrue(this)

fun List<LiveData<Boolean>>.anyTrue(): LiveData<Boolean> = anyTrue(this)

val List<LiveData<Boolean>>.anyTrue: LiveData<Boolean> get() = anyTrue(this)

fun LiveData<Boolean>.negate(): LiveData<Boolean> = negate(this)

/** Pairs the latest values of both sources, as combineLatest does. */
fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A?, B?>> = combineLatest(a, b)

/** Applies the mutator to the held value and sets it again, as mutateValue does. */
inline fun <T : Any> MutableLiveData<T>.mutate(crossinline mutator: T.() -> Unit) = mutateValue { it.mutator() }

/** The latest values of three sources; a source that has not emitted yet is null. */
class TripleLiveData<A, B, C>(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>) : MediatorLiveData<Triple<A?, B?, C?>>() {
    init {
        addSource(a) { value = Triple(it, value?.second, value?.third) }
        addSource(b) { value = Triple(value?.first, it, value?.third) }
        addSource(c) { value = Triple(value?.first, value?.second, it) }
    }
}
