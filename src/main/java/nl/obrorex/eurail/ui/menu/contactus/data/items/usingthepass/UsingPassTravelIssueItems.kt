/*
 * Supplies the three rows that follow the mobile-pass-or-ticket option in
 * UsingPassActivationItems, which reads them while its own enum initializes. Each entity gets a
 * title and one pair under a fixed key, with the option's topic as the value. getTravelIssueItems
 * returns them in declaration order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.usingthepass

import androidx.annotation.StringRes
import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object UsingPassTravelIssueItems {
    private enum class TravelIssueOption(@StringRes val rowTitle: Int, topic: String) {
        TICKET_ISSUES(
                R.string.zendesk_usingpass_activationandtravelling_mobilepassorticketnotworking_ticketissues,
                "issues_with_pass_problem_with_ticket_inspection"),
        MOBILE_PASS_ISSUES(
                R.string.zendesk_usingpass_activationandtravelling_mobilepassorticketnotworking_mobilepassissues,
                "issues_with_pass_problem_with_mpass_activation"),
        SOMETHING_ELSE(
                R.string.zendesk_usingpass_activationandtravelling_mobilepassorticketnotworking_somethingelse,
                "issues_with_pass_other");

        val entityItem = ContactUsSelectionEntity(
                rowTitle = rowTitle,
                contactUsKeyValues = listOf(
                        Pair("360014578957", topic)
                )
        )
    }

    /**
     * Returns the same entity instances on every call, wrapped in a fresh list.
     */
    fun getTravelIssueItems() = TravelIssueOption.values().map { it.entityItem }
}
