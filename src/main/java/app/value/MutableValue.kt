package app.value

/**
 * A [MutableValue] is a [ReadableValue] that can be updated.
 */
interface MutableValue<T> : ReadableValue<T>, NearbyLocationView<T> {
    /**
     * Sets a new [value] of type [T].
     */
    fun set(value: T)
}
