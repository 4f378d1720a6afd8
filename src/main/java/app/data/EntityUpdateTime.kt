/*
 * Pairs an entity kind with the Long timestamp of its last update.
 */
package app.data

data class EntityUpdateTime(
        val entityType: EntityType,
        val timeStamp: Long
)
