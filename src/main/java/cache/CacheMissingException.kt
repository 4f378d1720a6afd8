package cache

/**
 * A cache-only read found nothing stored.
 */
class CacheMissingException(message: String? = null) : RuntimeException(message)
