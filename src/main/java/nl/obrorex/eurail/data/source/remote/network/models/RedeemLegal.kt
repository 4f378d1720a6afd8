/*
 * Terms-and-conditions and privacy-policy version numbers that a pass redemption request carries.
 */
package nl.obrorex.eurail.data.source.remote.network.models

data class RedeemLegal(
    val termsAndConditionsVersionRedeeming: Int,
    val privacyPolicyVersionRedeeming: Int
)
