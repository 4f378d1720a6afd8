package app.value

/**
 * A [ReadableValue] is a function that gives back a value of type [T].
 */
interface ReadableValue<T> : NearbyLocationView<T>, () -> T {
    /**
     * Gives back a value of type [T].
     */
    fun get(): T
}
