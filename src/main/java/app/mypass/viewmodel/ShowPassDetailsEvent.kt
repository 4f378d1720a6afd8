/*
 * Bundles pass holder details for display; only passportNumber may be null.
 */
package app.mypass.viewmodel

data class ShowPassDetailsEvent(
    val passName: String,
    val passNumberReference: String,
    val passportNumber: String?,
    val dateOfBirth: String,
    val passType: String,
    val countryOfResidence: String
)
