/*
 * A traveller's identity and residence; passportNumber may be null.
 */
package nl.obrorex.eurail.data.source.models

import org.threeten.bp.LocalDate

data class Traveller(
        val id: Int,
        val category: TravellerCategory,
        val firstName: String,
        val lastName: String,
        val birthDate: LocalDate,
        val countryOfResidence: String,
        val passportNumber: String?
) {

    /**
     * Joins the names with a single space, even when either one is empty.
     */
    val fullName: String
        get() = "$firstName $lastName"
}
