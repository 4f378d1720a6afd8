/*
 * Holds the pass record as it is stored on the device and returned by the card API, with JSON keys
 * fixed by the annotations. It turns that record into an EycaCard.
 */
package app.ixdator.storage

import com.google.gson.annotations.SerializedName
import nl.obrorex.eurail.data.source.models.EycaCard
import org.threeten.bp.LocalDate

data class EycaPaperStorageModel(
    @SerializedName("id") private val id: String,
    @SerializedName("number") private val number: String,
    @SerializedName("ccdbNumber") private val ccdbNumber: String,
    @SerializedName("dateExpiration") private val dateExpiration: String
) {
    fun toPassModel(dateOfBirth: LocalDate?, cardHolderName: String) =
        EycaCard(dateExpiration, number, dateOfBirth, cardHolderName)
}
