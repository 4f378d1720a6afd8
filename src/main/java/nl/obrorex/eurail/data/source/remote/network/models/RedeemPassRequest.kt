/*
 * Redemption request pairing a pass number and traveller last name with accepted legal versions.
 */
package nl.obrorex.eurail.data.source.remote.network.models

data class RedeemPassRequest(
    val passNumber: String,
    val travellerLastName: String,
    val legal: RedeemLegal
)
