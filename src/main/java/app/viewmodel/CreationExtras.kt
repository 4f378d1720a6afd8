/*
 * A typed key-value holder that keeps its entries in extrasMap. Empty answers null for every key.
 */
package app.viewmodel

abstract class CreationExtras {

    public interface Key<T>

    internal val extrasMap: MutableMap<Key<*>, Any?> = mutableMapOf<Key<*>, Any?>()

    abstract operator fun <T> get(key: CreationExtras.Key<T>): T?

    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }

}
