/*
 * Holds one ticket's type, date, activation time, countries, class, image info and
 * inbound/outbound id. type is private, so code outside the class cannot read it.
 */
package nl.obrorex.eurail.data.source.models

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

data class Ticket(
        val ticketId: Int,
        private val type: TicketType,
        val date: LocalDate?,
        val activatedOn: OffsetDateTime?,
        val countries: List<String>,
        val ticketClass: TicketClass,
        val securityImageInfo: ImageInfo?,
        val barcodeImageInfo: ImageInfo?,
        val inboundOutboundId: Int?
) {
}
