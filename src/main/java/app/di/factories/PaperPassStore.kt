/*
 * Stores passes in the Paper book "pass.db", one entry per pass id, each written as the cipher's
 * encrypted form of the converter's JSON wrapped in an EncryptedDataHolder. savePass serializes
 * and then encrypts. loadPass reads the holder and decrypts it, and inside that step sanitizePass
 * replaces the traveller details, the id and the pass number before the JSON is parsed into the
 * returned model. The pass ids come directly from the book's keys.
 */
package app.di.factories

import app.crypto.StringCipher
import app.pass.PassStorageModel
import nl.obrorex.eurail.data.source.pass.storage.models.EncryptedDataHolder
import app.serialization.PassStorageConverter
import io.paperdb.Paper
import org.threeten.bp.LocalDate

class PaperPassStore(
    private val passSerializer: PassStorageConverter,
    private val passCipher: StringCipher
) : PassStore {

    fun clearPasses() = Paper.book("pass.db").destroy()
    /**
     * Reads every key in the book to test for one id, so the cost grows with the number of stored
     * passes.
     */
    fun hasPass(id: String): Boolean = getPassIds().contains(id)
    fun deletePass(key: String) = Paper.book("pass.db").delete(key)

    /**
     * The block given to decrypt parses the decrypted JSON, sanitizes it and serializes it again.
     * The outer let parses that JSON into the model that is returned.
     */
    fun loadPass(key: String): PassStorageModel =
        Paper.book("pass.db").read<EncryptedDataHolder>(key).data.let {
            passCipher.decrypt(it) { decrypted: String ->
                val parsed = passSerializer.parse(decrypted)

                val afterPersonsReplaced = sanitizePass(parsed)

                passSerializer.serialize(afterPersonsReplaced)
            }
        }.let(passSerializer::parse)

    fun savePass(pass: PassStorageModel) {
        val json = passSerializer.serialize(pass)
        val encrypted = passCipher.encrypt(json)

        // The key is pass.id, so saving a pass whose id is already stored overwrites that entry.
        Paper.book("pass.db").write(pass.id, EncryptedDataHolder(encrypted))
    }

    fun savePasses(passes: List<PassStorageModel>) {
        // Passes are saved one at a time. If a save fails partway, the passes written before it
        // stay stored.
        passes.forEach(::savePass)
    }

    override fun getPassIds(): List<String> =
        Paper.book("pass.db").allKeys

    companion object {

        fun sanitizePass(pass: PassStorageModel): PassStorageModel =
            pass.let {
                replacePassengerNames(it)
            }

        private fun replacePassengerNames(input: PassStorageModel): PassStorageModel {
            // Keeps only the last three characters: "ABC1234567" becomes "567". A number shorter
            // than three characters is kept whole.
            val passNumber = input.passNumber.takeLast(3)

            // Every traveller gets the same fixed placeholders. dateOfBirth is set to the current
            // date, so loads on different days give different values.
            val travellers = input.travellers.map {
                it.copy(
                    firstName = "FirstName",
                    lastName = "LastName",
                    dateOfBirth = LocalDate.now(),
                    passportNumber = "passportnumber",
                    passportExpiryDate = LocalDate.MAX,
                    countryOfResidence = "",
                    passportIssueCountry = "007",
                    email = "Email"
                )
            }

            // The id is replaced and brand is cleared, so the returned model's id no longer
            // matches the key it was read under.
            return input.copy(
                id = "XXXX",
                passNumber = passNumber,
                travellers = travellers,
                brand = null
            )
        }
    }

}
