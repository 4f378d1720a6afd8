/*
 * Turns stored travel records into Tickets. Each record's type and class are translated, and its
 * single TravelVersion supplies both the barcode and the security-image info. Each ticket is
 * linked to an inbound/outbound entry by matching dates.
 */
package app.mapper2

import app.pass.InboundOutbound
import app.pass.PassStorageTravel
import app.pass.TravelClass
import app.pass.TravelVersion
import nl.obrorex.eurail.data.source.models.ImageInfo
import nl.obrorex.eurail.data.source.models.Ticket
import nl.obrorex.eurail.data.source.models.TicketClass
import nl.obrorex.eurail.data.source.models.TicketType

class TravelDayMapper {

    /**
     * Reads the barcode token and version. A null TravelVersion makes both this and the security
     * image null.
     */
    private fun mapPrimaryRange(travelVersion: TravelVersion?): ImageInfo? =
        travelVersion?.let {
            ImageInfo(
                token = it.barcodeToken,
                version = it.barcodeVersion,
            )
        }

    /**
     * Reads the security-image token and version from the same TravelVersion that the barcode
     * uses.
     */
    private fun mapSecondaryRange(travelVersion: TravelVersion?): ImageInfo? =
        travelVersion?.let {
            ImageInfo(
                token = it.securityImageToken,
                version = it.securityImageVersion,
            )
        }

    private fun mapTravelClass(travelClass: TravelClass): TicketClass =
        when (travelClass) {
            TravelClass._1stclass -> TicketClass.FIRST_CLASS
            TravelClass._2ndclass -> TicketClass.SECOND_CLASS
        }

    private fun mapPeriod(travelType: app.pass.TravelType): TicketType =
        when (travelType) {
            app.pass.TravelType.day -> TicketType.DAY
            app.pass.TravelType.trip -> TicketType.TRIP
        }

    /**
     * inboundOutboundId is the id of the first entry whose date equals the travel date. Entries
     * with a null date are dropped first, so a null travel date never matches. For example, with
     * entries A (no date) and B (dated the same as the ticket), the result is B's id; with no
     * match, or a null list, it is null.
     */
    fun mapTravelDay(travelDay: PassStorageTravel, inboundOutbounds: List<InboundOutbound>?): Ticket = Ticket(
        ticketId = travelDay.id,
        type = mapPeriod(travelDay.type),
        date = travelDay.date,
        activatedOn = travelDay.activatedOn,
        countries = travelDay.countries,
        ticketClass = mapTravelClass(travelDay.travellingClass),
        securityImageInfo = mapSecondaryRange(travelDay.travelVersion),
        barcodeImageInfo = mapPrimaryRange(travelDay.travelVersion),
        inboundOutboundId = inboundOutbounds?.filter { it.date != null }?.firstOrNull { it.date == travelDay.date }?.id,
    )

    /**
     * A null list of travel days yields an empty list. Every day is matched against the same full
     * inboundOutbounds list.
     */
    fun mapTravelDays(travelDays: List<PassStorageTravel>?, inboundOutbounds: List<InboundOutbound>?): List<Ticket> =
        travelDays?.map { mapTravelDay(it, inboundOutbounds) } ?: emptyList()
}
