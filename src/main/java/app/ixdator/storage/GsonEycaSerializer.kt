/*
 * Maps the record to and from JSON with a fresh Gson per call, using the keys set by
 * SerializedName.
 */
package app.ixdator.storage

import com.google.gson.Gson

class GsonEycaSerializer : EycaSerializer {
    override fun serialize(eycaPaperStorageModel: EycaPaperStorageModel): String =
        Gson().toJson(eycaPaperStorageModel)

    override fun deserialize(string: String): EycaPaperStorageModel =
        Gson().fromJson(string, EycaPaperStorageModel::class.java)
}
