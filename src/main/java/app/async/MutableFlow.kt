/*
 * Joins Flow and FlowCollector, adding a non-suspending setValue for writable streams.
 */
package app.async

interface MutableFlow<T> : Flow<T>, FlowCollector<T> {
    fun setValue(value: T)
}
