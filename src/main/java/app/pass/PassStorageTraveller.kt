/*
 * Holds one traveller's personal details for a pass; passport and contact fields are nullable,
 * while name, gender, birth date and residence are required.
 */
package app.pass

import org.threeten.bp.LocalDate

data class PassStorageTraveller(
    val id: Int,
    val category: TravellerCategory,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val dateOfBirth: LocalDate,
    val countryOfResidence: String,
    val passportNumber: String?,
    val passportExpiryDate: LocalDate?,
    val passportIssueCountry: String?,
    val phoneNumber: String?,
    val email: String?
)
