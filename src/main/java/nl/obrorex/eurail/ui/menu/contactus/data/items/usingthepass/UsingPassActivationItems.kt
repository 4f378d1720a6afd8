/*
 * Builds the option rows for the activation and travelling part of the contact-us flow as
 * ContactUsSelectionEntity objects. Each enum constant carries a title resource, key-value pairs
 * and optional follow-up sections, and creates its entity once when the enum initializes.
 * getActivationItems returns those entities in declaration order. The mobile-pass option nests the
 * rows from UsingPassTravelIssueItems as its next sections, so those rows are built while this
 * enum initializes.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.usingthepass

import androidx.annotation.StringRes
import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object UsingPassActivationItems {
    private enum class ActivationOption(@StringRes val rowTitle: Int,
                                        contactUsParams: List<Pair<String, String>> = emptyList(),
                                        nextSections: List<ContactUsSelectionEntity>? = null) {
        ACTIVATING_THE_PASS(
                R.string.zendesk_usingpass_activationandtravelling_activationandpass,
                listOf(
                        Pair("360014557877", "terms_of_use_activation"),
                        Pair("360014557577", "about_pass_terms_of_use")
                )
        ),
        INCORRECT_DETAILS(
                R.string.zendesk_usingpass_activationandtravelling_incorrectdetailsonthepass,
                listOf(
                        Pair("360014557877", "terms_of_use_traveller_details"),
                        Pair("360014557577", "about_pass_terms_of_use")
                )
        ),
        MOBILE_PASS_OR_TICKET_NOT_WORKING(
                R.string.zendesk_usingpass_activationandtravelling_mobilepassorticketnotworking,
                listOf(
                        Pair("ticket_form_id", "360000353717"),
                        Pair("360014578777", "about_travel_issues_issues_with_pass")
                ),
                nextSections = UsingPassTravelIssueItems.getTravelIssueItems()
        ),
        SOMETHING_ELSE(
                R.string.zendesk_usingpass_activationandtravelling_somethingelse,
                listOf(Pair("360014557577", "about_pass_other"))
        );

        /**
         * The title resource is used as both row and navigation title. contactUsParams and
         * nextSections are plain constructor parameters that are read only here and are not kept
         * as properties.
         */
        val entityItem = ContactUsSelectionEntity(
                rowTitle = rowTitle,
                navTitle = rowTitle,
                nextSections = nextSections,
                contactUsKeyValues = contactUsParams
        )
    }

    fun getActivationItems() = ActivationOption.values().map { it.entityItem }
}
