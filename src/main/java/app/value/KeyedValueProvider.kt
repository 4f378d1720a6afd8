package app.value

/**
 * A [NearbyLocationView] that gives back a value of type [V] for a key of type [K].
 */
internal interface KeyedValueProvider<K, V> : NearbyLocationView<V>, (K) -> V {
    /**
     * Gives back the value of type [V] for [key].
     */
    operator fun get(key: K): V

    /**
     * Exposes the lookup as a KeyedLookupSource, a ValueSource that also maps K to V.
     */
    fun lookupSource(): KeyedLookupSource<K, V>

    /**
     * A [ValueSource] that is also a function from [K] to [V].
     */
    interface KeyedLookupSource<K, V> : ValueSource, (K) -> V

}
