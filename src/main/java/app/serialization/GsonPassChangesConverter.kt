/*
 * Converts DynamicPassChanges to and from JSON with a default Gson, logging each parsed input.
 */
package app.serialization

import app.pass.DynamicPassChanges
import app.ui2.Logger
import com.google.gson.Gson

class GsonPassChangesConverter : PassChangesConverter {

    override fun serialize(serializable: DynamicPassChanges): String = Gson().toJson(serializable)

    override fun parse(string: String): DynamicPassChanges {
        val gson = Gson()
        return try {
            gson.fromJson(string, DynamicPassChanges::class.java)
        } finally {
            // Inside finally, the raw input is logged whether parsing returns or throws.
            Logger.verbose("Dynamic passchanges are $string")
        }
    }
}
