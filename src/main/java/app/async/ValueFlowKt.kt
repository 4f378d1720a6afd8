/*
 * Builds a Flow whose collect emits the one captured value to each caller.
 */
package app.async

internal fun <T> flowOf(value: T): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        collector.emit(value)
    }
}
