/*
 * Contract for checking, saving and reading the one stored pass record.
 */
package app.ixdator.storage

interface EycaStorageInterface {
    fun hasConfig(): Boolean
    fun save(storageModel: EycaPaperStorageModel)
    fun read(): EycaPaperStorageModel?
}
