/*
 * Describes one pass with its state, dates, product, traveller, tickets and accepted terms
 * versions, and derives two values from its product.
 */
package nl.obrorex.eurail.data.source.models

import eu.interrail.tortevia.R
import org.threeten.bp.LocalDate
import app.pass.RailNetwork

data class Pass(
    val passId: String,
    val version: Int,
    val passNumber: String,
    val state: PassStatus,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val expirationDate: LocalDate,
    val tcVersionAccepted: Int,
    val ppVersionAccepted: Int,
    val product: Product,
    val brand: RailNetwork?,
    val traveller: Traveller,
    val tickets: List<Ticket>,
    val maxInboundOutbounds: Int,
    val firstPossibleTravelDate: LocalDate?
    ) {
    /**
     * False when the product carries no attributes.
     */
    val isTorteVia: Boolean
        get() = product.passAttributes?.torteVia ?: false

    /**
     * Maps the product's travel class to a string resource id. The when has no else branch, so a
     * new TravelClass value must also be added here.
     */
    val travellingClassNameRes: Int get() = when (product.travelClass) {
        TravelClass.FIRST_CLASS -> R.string.mypass_card_travellingclass_first
        TravelClass.SECOND_CLASS -> R.string.mypass_card_travellingclass_second
    }
}
