/*
 * Converts a stored pass record to a string and back.
 */
package app.ixdator.storage

interface EycaSerializer {
    fun serialize(eycaPaperStorageModel: EycaPaperStorageModel): String
    fun deserialize(string: String): EycaPaperStorageModel?
}
