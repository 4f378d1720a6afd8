/*
 * Lists seat-reservation exchange and refund options. Each private enum constant supplies a title
 * resource and two article strings, and its entity wraps them into a fixed three-pair list around
 * a shared middle pair. buildEntityItems returns one entity per constant in declaration order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.seatreservations

import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object ExchangeRefund {
    private val sectionId = "360014578557"
    /**
     * Its first value matches the sectionId used in ReservationIssues and ReservationTerms.
     */
    private val exchangeRefundItem = Pair("360014559577", "about_reservations_exchange/refund")

    fun buildEntityItems(): List<ContactUsSelectionEntity> = ExchangeRefundType.values().map { it.entityItem }

    private enum class ExchangeRefundType(
        val rowTitle: Int,
        providedCatArticleArticle: String,
        providedBuyingDescriptionArticle: String
    ) {
        CHANGE_SEAT_RESERVATION(
            R.string.zendesk_seatreservations_aboutexchange_changereservation,
            "i_would_like_to_change_my_booked_reservation",
            "exchange_refund_change_date_of_reservation"
        ),
        CANCEL_SEAT_RESERVATION(
            R.string.zendesk_seatreservations_aboutexchange_cancelreservation,
            "i_would_like_to_cancel_and_refund_my_booked_reservation",
            "exchange_refund_cancel_my_reservation"
        ),
        REQUEST_A_REFUND(
            R.string.zendesk_seatreservations_aboutexchange_requestrefund,
            "my_booked_train_was_cancelled/delayed_and_i_would_like_to_claim_a_refund",
            "exchange_refund_my_train_was_cancelled/delayed_and_i_would_like_a_refund"
        );

        /**
         * For CANCEL_SEAT_RESERVATION the list is ("360011096517", its first string), then
         * exchangeRefundItem, then (sectionId, "exchange_refund_cancel_my_reservation").
         * nextSections is set empty because the enum takes no subcategories.
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle,
            contactUsKeyValues = listOf(
                Pair("360011096517", providedCatArticleArticle),
                exchangeRefundItem,
                Pair(sectionId, providedBuyingDescriptionArticle)
            ),
            nextSections = emptyList()
        )
    }
}
