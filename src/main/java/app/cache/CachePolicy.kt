package app.cache

/** Where a fetch may take its data from: the cache first, the cache only, or the network only. */
enum class CachePolicy {
    CACHE_FIRST,
    CACHE_ONLY,
    NO_CACHE
}
