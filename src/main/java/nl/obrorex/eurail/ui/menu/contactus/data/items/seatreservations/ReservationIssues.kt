/*
 * Lists reservation-booking problem options. Each private enum constant holds a title resource and
 * an ordered pair list that becomes one ContactUsSelectionEntity, and buildEntityItems returns
 * them in declaration order. Shared values live on the object, and no constant passes
 * subcategories.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.seatreservations

import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object ReservationIssues {
    private val sectionId = "360014559577"
    /**
     * This pair is appended after the specific pair in the first three entries. Those lists
     * therefore read ("360014491558", specific string) followed by (sectionId,
     * "about_reservations_issues").
     */
    private val issuesItem = Pair(sectionId, "about_reservations_issues")

    fun buildEntityItems(): List<ContactUsSelectionEntity> = ReservationIssueType.values().map { it.entityItem }

    private enum class ReservationIssueType(
        val rowTitle: Int,
        providedCatArticleArticles: List<Pair<String, String>>,
        providedSubCategories: List<ContactUsSelectionEntity> = emptyList()
    ) {
        INVALID_PASS_COVER_NUMBER(
            R.string.zendesk_seatreservations_aboutbooking_invalidnumber,
            listOf(
                Pair("360014491558", "issues_reservations_invalid_pass_cover_number"),
                issuesItem
            )
        ),
        MISSING_RESERVATION_PRICES(
            R.string.zendesk_seatreservations_aboutbooking_missingprice,
            listOf(
                Pair("360014491558", "issues_reservations_no_price_shown_when_booking_reservation"),
                issuesItem
            )
        ),
        MISSING_RESERVATION_DETAILS(
            R.string.zendesk_seatreservations_aboutbooking_missingdetails,
            listOf(
                Pair("360014491558", "issues_reservations_unable_to_locate_ticket"),
                issuesItem
            )
        ),
        /**
         * This entry has a single pair and leaves out issuesItem. Its pair equals the
         * SOMETHING_ELSE pair in ReservationTerms, since both use "360014559577" and
         * "about_reservations_other".
         */
        SOMETHING_ELSE(
            R.string.zendesk_seatreservations_aboutbooking_somethingelse,
            listOf(Pair(sectionId, "about_reservations_other"))
        );

        val entityItem = ContactUsSelectionEntity(
            rowTitle,
            nextSections = providedSubCategories,
            contactUsKeyValues = providedCatArticleArticles
        )
    }
}
