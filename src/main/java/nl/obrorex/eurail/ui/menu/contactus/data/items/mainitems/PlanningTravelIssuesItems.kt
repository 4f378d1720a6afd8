/*
 * Defines the planning-and-travel-issues rows of the contact menu as ContactUsSelectionEntity
 * objects, one per private enum constant. Each constant builds its entity once at enum
 * initialization, with child rows from RouteInfoIssues, TimetableIssues and TravelIssues.
 * getPlanningTravelIssueItems returns them in declaration order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.mainitems

import androidx.annotation.StringRes
import nl.obrorex.eurail.ui.menu.contactus.data.items.planningtravelissues.RouteInfoIssues
import nl.obrorex.eurail.ui.menu.contactus.data.items.planningtravelissues.TimetableIssues
import nl.obrorex.eurail.ui.menu.contactus.data.items.planningtravelissues.TravelIssues
import eu.interrail.tortevia.R
import ui.contactus.ContactUsSelectionEntity

object PlanningTravelIssuesItems {

    private enum class PlanningTravelIssueItem(
        @StringRes val rowTitle: Int,
        @StringRes val subTitle: Int,
        subItems: List<ContactUsSelectionEntity> = emptyList(),
        releventArticleId: Pair<String, String>? = null
    ) {

        ROUTES_AND_TRAININFORMATION(
            R.string.zendesk_planningandtravelissues_routesandtraninformation_android,
            R.string.zendesk_planningandtravelissues_routesandtraninformation_text,
            RouteInfoIssues.buildEntityItems(),
            Pair("360014578657", "about_planning_trains")
        ),
        /**
         * TIMETABLE_ISSUES passes no pair, so releventArticleId keeps its null default and this
         * entity gets null for contactUsKeyValue.
         */
        TIMETABLE_ISSUES(
            R.string.zendesk_planningandtravelissues_timetableissues,
            R.string.zendesk_planningandtravelissues_timetableissues_text,
            TimetableIssues.buildEntityItems()
        ),
        TRAVEL_ISSUES(
            R.string.zendesk_planningandtravelissues_travelissues,
            R.string.zendesk_planningandtravelissues_travelissues_text,
            TravelIssues.buildEntityItems(),
            Pair("ticket_form_id", "360000353717")
        );

        /**
         * The optional pair is passed through unchanged. Elsewhere in this package each entity
         * builds its pair from a fixed string and a key instead.
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            subTitle = subTitle,
            navSubtitle = rowTitle,
            nextSections = subItems,
            contactUsKeyValue = releventArticleId
        )
    }

    fun getPlanningTravelIssueItems(): List<ContactUsSelectionEntity> {
        return PlanningTravelIssueItem.values().map { it.entityItem }
    }
}
