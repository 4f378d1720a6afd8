package app.ui

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/*
 * A modification of the MediatorLiveData that delivers each new value only once
 * to the observers registered through observeForever, observeWithFilter and
 * observeWithAction.
 */
class SingleLiveEvent<T> : MediatorLiveData<T> {
    /**
     * True once the current value has been consumed or delivery is suppressed. setValue and
     * postValue reset it to false.
     */
    private var pending: Boolean

    private val foreverWrappers = HashMap<Observer<in T>, Observer<T>>()

    constructor() : super() {
        pending = false
    }

    /**
     * Seeds an initial value that counts as not yet delivered.
     */
    constructor(apply: T) : super() {
        super.setValue(apply)
        pending = false
    }

    private fun dispatchOnce(observer: Observer<in T>, t: T) {
        // Only the first wrapped observer to see a value receives it. Others are skipped until a
        // new value is set.
        if (!pending) {
            pending = true
            observer.onChanged(t)
        }
    }

    private fun applyFilter(block: (T) -> Boolean, t: T) {
        if (!pending) {
            // The filter decides consumption. Returning false leaves the value pending for the
            // next observer or delivery.
            pending = block.invoke(t)
        }
    }

    private fun applyBlock(block: (T) -> Unit, t: T) {
        if (!pending) {
            pending = true
            block.invoke(t)
        }
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Plain observe receives every value with no once-only check.
        super.observe(owner, observer)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = foreverWrappers.getOrPut(observer) { Observer<T> { dispatchOnce(observer, it) } }
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        super.removeObserver((foreverWrappers.remove(observer) ?: observer) as Observer<T>)
    }

    @MainThread
    override fun setValue(t: T?) {
        pending = false
        super.setValue(t)
    }

    @MainThread
    override fun postValue(t: T?) {
        // The flag is reset in setValue, when the value is dispatched on the main thread.
        super.postValue(t)
    }

    // Suppresses delivery until the next value is set.
    @MainThread
    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        pending = true
        super.addSource(source, onChanged)
    }

    /**
     * Adds the given [source] to the mediator. If [source] is currently added as a source,
     * it is removed first, so the mediator re-observes it with [onChanged].
     *
     * If you register the source with this method, to unregister the source you
     * MUST use [removeSource].
     *
     * @param source the [LiveData] to listen to
     * @param onChanged The observer that will receive the events
     * @param S The type of data held by `source` LiveData
     */
    fun <S> replaceSource(source: LiveData<S>, onChanged: Observer<in S>) {
        // Removing first lets an already added source be re-registered with a different observer,
        // which addSource alone rejects.
        removeSource(source)
        addSource(source, onChanged)
    }

    /**
     * A stored null counts as no value.
     */
    fun hasNoValue(): Boolean = value == null

    @MainThread
    fun observeWithFilter(owner: LifecycleOwner, block: (T) -> Boolean) {
        val isFragment = owner is Fragment
        val filteredObserver = Observer<T> { t -> applyFilter(block, t) }
        observe(owner, filteredObserver)
    }

    @MainThread
    fun observeWithAction(owner: LifecycleOwner, block: (T) -> Unit) {
        val filteredObserver = Observer<T> { t -> applyBlock(block, t) }
        observe(owner, filteredObserver)
    }
}
