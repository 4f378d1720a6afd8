/*
 * Persists a single serialized pass record under one fixed key in its own Paper book, using the
 * injected serializer to convert between the record and its string form. save overwrites any
 * earlier record, and clear destroys the whole book so hasConfig turns false. read is meant to
 * follow a true hasConfig, as EycaPassDataSource does.
 */
package app.ixdator.storage

import io.paperdb.Paper

class EycaStorage(
    private val eycaSerializer: EycaSerializer
) : EycaStorageInterface {

    companion object {
        private const val DB_EYCA_CONFIG = "eyca_card.db"
        private const val DB_EYCA_CONFIG_KEY = "DB_EYCA_CONFIG_KEY"
    }

    override fun hasConfig(): Boolean {
        return Paper.book(DB_EYCA_CONFIG).contains(DB_EYCA_CONFIG_KEY)
    }

    override fun save(storageModel: EycaPaperStorageModel) {
        val serializedConfig = eycaSerializer.serialize(storageModel)
        Paper.book(DB_EYCA_CONFIG).write(DB_EYCA_CONFIG_KEY, serializedConfig)
    }

    fun clear() {
        Paper.book(DB_EYCA_CONFIG).destroy()
    }

    override fun read(): EycaPaperStorageModel? {
        val serializedConfig: String = Paper.book(DB_EYCA_CONFIG).read<String>(DB_EYCA_CONFIG_KEY)
        return eycaSerializer.deserialize(serializedConfig)
    }
}
