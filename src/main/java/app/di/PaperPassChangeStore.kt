package app.di

import app.pass.DynamicPassChanges
import app.serialization.PassChangesConverter
import io.paperdb.Paper

/**
 * The pass changes in their own Paper book, one entry per pass id, each serialized by the converter.
 */
class PaperPassChangeStore(
    private val passChangesConverter: PassChangesConverter
) : PassChangeStore {

    override fun load(passId: String): DynamicPassChanges? =
        Paper.book("dynamic_pass_changes.db").read<String>(passId)?.let { passChangesConverter.parse(it) }

    override fun save(changes: DynamicPassChanges) {
        Paper.book("dynamic_pass_changes.db").write(changes.passId, passChangesConverter.serialize(changes))
    }

    override fun remove(passId: String) {
        Paper.book("dynamic_pass_changes.db").delete(passId)
    }

    /** Drops every stored change, as when the user signs out. */
    fun clear() {
        Paper.book("dynamic_pass_changes.db").destroy()
    }
}
