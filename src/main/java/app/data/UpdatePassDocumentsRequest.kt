/*
 * Holds two optional version numbers, each null unless the caller sets it.
 */
package app.data

data class UpdatePassDocumentsRequest(
    val termsAndConditionsVersionRedeeming: Int? = null,
    val privacyPolicyVersionRedeeming: Int? = null
)
