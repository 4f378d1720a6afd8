/*
 * Builds the first level of contact-us categories as a fixed list of selection entities, one per
 * enum constant, in declaration order. Each constant nests the next-level items from its own
 * provider and tags the entity with a ticket-form key-value pair that the later form steps can
 * carry.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items

import androidx.annotation.StringRes
import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.menu.contactus.data.items.mainitems.AdditionalServicesItems
import nl.obrorex.eurail.ui.menu.contactus.data.items.mainitems.PlanningTravelIssuesItems
import nl.obrorex.eurail.ui.menu.contactus.data.items.mainitems.SeatReservationItems
import nl.obrorex.eurail.ui.menu.contactus.data.items.mainitems.UsingThePassItems

object ContactUsItems {

    /**
     * The map runs on every read, but each entityItem is built once per constant, so callers get a
     * new list holding the same entity instances.
     */
    val items: List<ContactUsSelectionEntity>
        get() = ContactUsItemType.values().map { it.entityItem }

    /**
     * Level 1 items (main categories)
     */
    private enum class ContactUsItemType(
        @StringRes val rowTitle: Int,
        @StringRes val subTitle: Int,
        list: List<ContactUsSelectionEntity> = emptyList(),
        formId: String?
    ) {
        USING_THE_PASS(
            R.string.zendesk_usingpass,
            R.string.zendesk_usingpass_text,
            UsingThePassItems.getUsingThePassItems(),
            "360000353277"
        ),
        PLANNING_AND_TRAVEL_ISSUES(
            R.string.zendesk_planningandtravelissues_android,
            R.string.zendesk_planningandtravelissues_text,
            PlanningTravelIssuesItems.getPlanningTravelIssueItems(),
            "360000353697"
        ),
        /**
         * This category has no form id of its own and uses defaultFormId instead.
         */
        SEAT_RESERVATIONS(
            R.string.zendesk_seatreservations,
            R.string.zendesk_seatreservations_text,
            SeatReservationItems.getSeatReservationItems(),
            defaultFormId
        ),
        OTHER_SERVICES(
            R.string.zendesk_otherservices,
            R.string.zendesk_otherservices_text,
            AdditionalServicesItems.getAdditionalServiceItems(),
            "360000353677"
        );

        /**
         * The navigation subtitle reuses the row title, so the next screen is headed by the chosen
         * category's name; a null formId gives a null contactUsKeyValue, though every constant
         * here passes one.
         */
        val entityItem: ContactUsSelectionEntity = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            subTitle = subTitle,
            navTitle = R.string.zendesk_contactustitle,
            navSubtitle = rowTitle,
            contactUsKeyValue = formId?.let { Pair(TICKET_FORM_ID, it) },
            nextSections = list
        )
    }

    private const val TICKET_FORM_ID = "ticket_form_id"

    val defaultFormId = "360000353297"
}
