/*
 * Holds a reservation's prices, currency, type and legs. It can be built straight from a
 * ReservationPricesQuery.ReservationIndication, with each remote leg wrapped in a
 * LegReservationPrice.
 */
package nl.obrorex.eurail.data.source.models

import graphql.GetCheckedInLegsAfterCheckOutUseCase as ReservationPricesQuery
import app.time.DateTimeParser
import org.threeten.bp.OffsetDateTime

class Reservation(
        val reservationId: String,
        val travelPrice: String,
        val travelSubtype: String?,
        private val travelReservationType: String,
        private val currency: String,
        val activatedOn: OffsetDateTime?,
        val legs: List<LegReservationPrice>
) {

    /**
     * Maps travelPriceRecommended into travelSubtype and the parsed validUntil into activatedOn. A
     * null validUntil leaves activatedOn null without calling the parser.
     */
    constructor(remoteResPrices: ReservationPricesQuery.ReservationIndication):
            this(  remoteResPrices.id(),
                    remoteResPrices.travelPrice(),
                    remoteResPrices.travelPriceRecommended(),
                    remoteResPrices.travelReservationType(),
                    remoteResPrices.currency(),
                    remoteResPrices.validUntil()?.let { DateTimeParser().parse(it) },
                    remoteResPrices.legs().map { LegReservationPrice(it) }
            )
}
