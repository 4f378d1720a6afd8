package app.di.factory

/**
 * Item type describes pass ticket state enriched with information about section
 * Supposed to be used as RV item view type
 */
enum class ItemType(val value: Int) {
    /**
     * Each value is returned as the adapter view type and matched in onCreateViewHolder, so values
     * must stay unique.
     */
    HEADER_READY(0),
    HEADER_NOT_READY(1),
    HEADER_BLOCKED(2),
    HEADER_EXPIRED(3),
    READY(4),
    NOT_READY(5),
    BLOCKED(6),
    EXPIRED(7),
    NOTONTHELIST(8)
}
