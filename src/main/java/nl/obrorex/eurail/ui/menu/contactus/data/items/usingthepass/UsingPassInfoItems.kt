/*
 * Supplies the pass-information rows of the contact-us flow: four options, each turned into an
 * entity with a title and one key-value pair. All four share the key string, which matches the
 * first key used for the activation rows. The value is the option's topic.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.usingthepass

import androidx.annotation.StringRes
import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object UsingPassInfoItems {
    private enum class PassInfoOption(@StringRes val rowTitle: Int, topic: String) {
        PASS_VALIDITY_TRAVEL_DAYS(
                R.string.zendesk_usingpass_whatisincluded_passvalidity,
                "terms_of_use_validity"),
        WHAT_IS_INCLUDED_IN_PASS(
                R.string.zendesk_usingpass_whatisincluded_whatisincluded,
                "terms_of_use_included"),
        RESIDENCE_RULES_AND_INOUTBOUND_JOURNEYS(
                R.string.zendesk_usingpass_whatisincluded_residencerules,
                "terms_of_use_residency"),
        REFUNDS_AND_EXCHANGE_POLICY(
                R.string.zendesk_usingpass_whatisincluded_refundandexchangepolicy,
                "terms_of_use_refund/exchange_policy");

        val entityItem = ContactUsSelectionEntity(
                rowTitle = rowTitle,
                contactUsKeyValues = listOf(
                        Pair("360014557877", topic)
                )
        )
    }

    /**
     * The declaration order of the constants sets the order of the returned rows.
     */
    fun getPassInfoItems() = PassInfoOption.values().map { it.entityItem }
}
