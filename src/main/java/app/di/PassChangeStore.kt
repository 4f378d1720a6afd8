package app.di

import app.pass.DynamicPassChanges

/**
 * Keeps the changes made on the device to each pass (validity, travel days, in/out days), by pass id.
 */
interface PassChangeStore {

    /** Null when nothing is stored for the pass. */
    fun load(passId: String): DynamicPassChanges?

    fun save(changes: DynamicPassChanges)

    fun remove(passId: String)
}
