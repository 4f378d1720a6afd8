/*
 * Turns DynamicPassChanges into a string and back again.
 */
package app.serialization

import app.pass.DynamicPassChanges

interface PassChangesConverter {

    fun serialize(serializable: DynamicPassChanges): String

    fun parse(string: String): DynamicPassChanges
}
