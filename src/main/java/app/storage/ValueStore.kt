/*
 * Keyed store whose fetch suspends, while remove is a plain call.
 */
package app.storage

interface ValueStore {

    suspend fun fetch(key: Any): Unit

    fun remove(key: Any)
}
