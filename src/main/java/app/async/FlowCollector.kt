/*
 * Receives stream values one at a time through suspending emit; contravariant in T.
 */
package app.async

public interface FlowCollector<in T> {
    public suspend fun emit(value: T)
}
