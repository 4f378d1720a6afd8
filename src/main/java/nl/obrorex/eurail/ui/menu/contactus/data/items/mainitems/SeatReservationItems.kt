/*
 * Lists the seat-reservation rows of the contact menu as ContactUsSelectionEntity objects, one per
 * private enum constant. Each row takes its child rows from ReservationTerms, ReservationIssues or
 * ExchangeRefund. Entities are built once when the enum initializes, and getSeatReservationItems
 * returns them in declaration order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.mainitems

import androidx.annotation.StringRes
import nl.obrorex.eurail.ui.menu.contactus.data.items.seatreservations.ExchangeRefund
import nl.obrorex.eurail.ui.menu.contactus.data.items.seatreservations.ReservationIssues
import nl.obrorex.eurail.ui.menu.contactus.data.items.seatreservations.ReservationTerms
import eu.interrail.tortevia.R
import ui.contactus.ContactUsSelectionEntity

object SeatReservationItems {

    /**
     * Every constant supplies all three arguments, so the empty-list default for subItems is never
     * used here.
     */
    private enum class SeatReservationItem(
        @StringRes val rowTitle: Int,
        val subTitle: Int,
        subItems: List<ContactUsSelectionEntity> = emptyList()
    ) {

        ABOUT_SEAT_RESERVATIONS(
            R.string.zendesk_seatreservations_seatreservationsissues,
            R.string.zendesk_seatreservations_seatreservationsissues_text,
            ReservationTerms.buildEntityItems()
        ),
        BOOKING_ISSUES(
            R.string.zendesk_seatreservations_bookingissues,
            R.string.zendesk_seatreservations_bookingissues_text,
            ReservationIssues.buildEntityItems()
        ),
        EXCHANGEANDREFUNDS(
            R.string.zendesk_seatreservations_exchangeandrefundissues_android,
            R.string.zendesk_seatreservations_exchangeandrefundissues_text,
            ExchangeRefund.buildEntityItems()
        );

        /**
         * None of these rows carries a key pair: contactUsKeyValues is always an empty list, with
         * its element type written out because the list has no elements.
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            subTitle = subTitle,
            navSubtitle = rowTitle,
            nextSections = subItems,
            contactUsKeyValues = emptyList<Pair<String, String>>()
        )
    }

    fun getSeatReservationItems(): List<ContactUsSelectionEntity> {
        return SeatReservationItem.values().map { it.entityItem }
    }
}
