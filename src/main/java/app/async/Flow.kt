/*
 * Defines a stream that delivers its values to the collector passed to suspending collect.
 */
package app.async

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
