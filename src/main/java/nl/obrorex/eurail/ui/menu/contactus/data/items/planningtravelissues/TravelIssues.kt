/*
 * Lists on-trip contact options. Each private enum constant pairs a title resource with an ordered
 * list of string pairs, and buildEntityItems turns every constant, in declaration order, into one
 * ContactUsSelectionEntity. None passes subcategories, so nextSections is always empty.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.planningtravelissues

import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object TravelIssues {
    fun buildEntityItems(): List<ContactUsSelectionEntity> = TravelIssueType.values().map { it.entityItem }

    /**
     * The constructor parameters other than rowTitle are plain parameters. Only the entityItem
     * initializer reads them, and they are not kept as properties.
     */
    private enum class TravelIssueType(
        val rowTitle: Int,
        providedCatArticleArticles: List<Pair<String, String>>,
        providedSubCategories: List<ContactUsSelectionEntity> = emptyList()
    ) {
        REQUEST_DELAY(
            R.string.zendesk_planningandtravelissues_travelissues_requestdelay_android,
            listOf(Pair("360014578777", "about_travel_issues_delayed_trains"))
        ),
        MISSED_CONNECTION_ISSUES(
            R.string.zendesk_planningandtravelissues_travelissues_connectionissues,
            listOf(Pair("360014578777", "about_travel_issues_missed_connections"))
        ),
        LOST_OR_DAMAGED_PHONE(
            R.string.zendesk_planningandtravelissues_travelissues_phoneissues,
            listOf(Pair("360014578777", "about_travel_issues_broken_lost_phone"))
        ),
        /**
         * This is the only entry with two pairs. All five entries start with a "360014578777"
         * pair, and this one adds a second pair under a different first value.
         */
        PROBLEM_WITH_TICKET_INSPECTION(
            R.string.zendesk_planningandtravelissues_travelissues_ticketissues,
            listOf(
                Pair("360014578777", "about_travel_issues_issues_with_pass"),
                Pair("360014578957", "issues_with_pass_problem_with_ticket_inspection")
            )
        ),
        SOMETHING_ELSE(
            R.string.zendesk_planningandtravelissues_travelissues_somethingelse,
            listOf(Pair("360014578777", "about_travel_issues_other"))
        );

        val entityItem = ContactUsSelectionEntity(
            rowTitle,
            nextSections = providedSubCategories,
            contactUsKeyValues = providedCatArticleArticles
        )
    }
}
