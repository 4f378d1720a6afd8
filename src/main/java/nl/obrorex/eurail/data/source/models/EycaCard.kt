/*
 * Holds one card's expiry, number, holder birth date and holder name, and gives it value equality
 * over the four constructor fields.
 */
package nl.obrorex.eurail.data.source.models

import org.threeten.bp.LocalDate

class EycaCard(private val expiryDateString: String, val cardNumber: String, val dateOfBirth: LocalDate?, val cardHolderName: String) {
    /**
     * Parsed once at construction in the ISO local-date form, such as 2025-03-31, so any other
     * form makes the constructor throw.
     */
    val expiryDate: LocalDate = LocalDate.parse(expiryDateString)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EycaCard) return false

        // Equality compares the raw expiry string, not the parsed date.
        if (expiryDateString != other.expiryDateString) return false
        if (cardNumber != other.cardNumber) return false
        if (dateOfBirth != other.dateOfBirth) return false
        return cardHolderName == other.cardHolderName
    }

    override fun hashCode(): Int {
        var result = expiryDateString.hashCode()
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + cardHolderName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Eyca(expiryDateString=$expiryDateString, cardNumber=$cardNumber, dateOfBirth=$dateOfBirth, cardHolderName=$cardHolderName)"
    }
}
