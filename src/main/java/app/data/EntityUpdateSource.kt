package app.data

import ab.v_2

interface EntityUpdateSource {
    /**
     * Each entry pairs an EntityType with a Long time.
     */
    fun getEntityUpdates(): v_2<List<EntityUpdateTime>>
}
