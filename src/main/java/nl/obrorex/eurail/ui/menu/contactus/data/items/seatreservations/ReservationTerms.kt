/*
 * Lists reservation-rule options. A private enum gives each constant a title resource and an
 * ordered pair list, and buildEntityItems maps every constant, in declaration order, to one
 * ContactUsSelectionEntity. nextSections is empty because no constant passes subcategories. The
 * layout mirrors ReservationIssues, with the same sectionId value.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.seatreservations

import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object ReservationTerms {
    private val sectionId = "360014559577"
    /**
     * This is the second pair in each of the four topic entries, which each start with a
     * "360014491578" pair. AVAILABILITY, for example, yields ("360014491578",
     * "terms_of_use_reservations_availability") and then ("360014559577",
     * "about_reservations_terms_of_use").
     */
    private val termsOfUseItem = Pair(sectionId, "about_reservations_terms_of_use")

    fun buildEntityItems(): List<ContactUsSelectionEntity> = ReservationTermsType.values().map { it.entityItem }

    private enum class ReservationTermsType(
        val rowTitle: Int,
        providedCatArticleArticles: List<Pair<String, String>>,
        providedSubCategories: List<ContactUsSelectionEntity> = emptyList()
    ) {
        PLANINNG_A_ROUTE(
            R.string.zendesk_seatreservations_aboutreservation_planroute,
            listOf(
                Pair("360014491578", "terms_of_use_reservations_avoid"),
                termsOfUseItem
            )
        ),
        HOW_AND_WHERE_TO_BOOK(
            R.string.zendesk_seatreservations_aboutreservation_howtobook,
            listOf(
                Pair("360014491578", "terms_of_use_reservations_make"),
                termsOfUseItem
            )
        ),
        SEAT_RESERVATION_COSTS(
            R.string.zendesk_seatreservations_aboutreservation_reservationcost,
            listOf(
                Pair("360014491578", "terms_of_use_reservations_fees"),
                termsOfUseItem
            )
        ),
        AVAILABILITY(
            R.string.zendesk_seatreservations_aboutreservation_availability,
            listOf(
                Pair("360014491578", "terms_of_use_reservations_availability"),
                termsOfUseItem
            )
        ),
        /**
         * This is the only entry without termsOfUseItem, and it holds just one pair.
         */
        SOMETHING_ELSE(
            R.string.zendesk_seatreservations_aboutreservation_somethingelse,
            listOf(Pair(sectionId, "about_reservations_other"))
        );

        /**
         * All arguments are named, so this call does not depend on the constructor's parameter
         * order.
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            nextSections = providedSubCategories,
            contactUsKeyValues = providedCatArticleArticles
        )
    }
}
