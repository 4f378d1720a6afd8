/*
 * Builds the using-the-pass rows of the contact menu as ContactUsSelectionEntity objects, one per
 * private enum constant. Each constant makes its entity once at enum initialization, taking child
 * rows from UsingPassInfoItems, UsingPassActivationItems or UsingPassDeliveryItems.
 * getUsingThePassItems returns them in declaration order. Unlike the single-pair rows elsewhere in
 * this package, each row here carries a list of key pairs.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.mainitems

import androidx.annotation.StringRes
import nl.obrorex.eurail.ui.menu.contactus.data.items.usingthepass.UsingPassActivationItems
import nl.obrorex.eurail.ui.menu.contactus.data.items.usingthepass.UsingPassDeliveryItems
import nl.obrorex.eurail.ui.menu.contactus.data.items.usingthepass.UsingPassInfoItems
import eu.interrail.tortevia.R
import ui.contactus.ContactUsSelectionEntity

object UsingThePassItems {

    private enum class UsingThePassItem(
        @StringRes val rowTitle: Int,
        val subTitle: Int,
        subItems: List<ContactUsSelectionEntity> = emptyList(),
        rightTitles: List<Pair<String, String>> = emptyList()
    ) {

        WHAT_IS_INCLUDED(
            R.string.zendesk_usingpass_whatisincluded,
            R.string.zendesk_usingpass_whatisincluded_text,
            UsingPassInfoItems.getPassInfoItems(),
            listOf(Pair("360014557577", "about_pass_terms_of_use"))
        ),
        /**
         * ACTIVATION_AND_TRAVELING passes no pairs, so rightTitles keeps its empty default.
         */
        ACTIVATION_AND_TRAVELING(
            R.string.zendesk_usingpass_activationandtravelling_android,
            R.string.zendesk_usingpass_activationandtravelling_text,
            UsingPassActivationItems.getActivationItems()
        ),
        DELIVERY_SHIPPING(
            R.string.zendesk_usingpass_deliveryandshipping_android,
            R.string.zendesk_usingpass_deliveryandshipping_text,
            UsingPassDeliveryItems.getDeliveryItems(),
            listOf(Pair("360014557577", "about_pass_delivery"))
        ),
        /**
         * REFUNDS_AND_EXCHANGE has no child rows, so rightTitles must be passed by name. It is the
         * only row with three pairs, and they are kept in the order listed.
         */
        REFUNDS_AND_EXCHANGE(
            R.string.zendesk_usingpass_refoundsandexchanges_android,
            R.string.zendesk_usingpass_refoundsandexchanges_text,
            rightTitles = listOf(
                Pair("360014557877", "terms_of_use_refund/exchange_policy"),
                Pair("360014578717", ""),
                Pair("360014557577", "about_pass_terms_of_use")
            )
        );

        val entityItem = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            subTitle = subTitle,
            navSubtitle = rowTitle,
            nextSections = subItems,
            contactUsKeyValues = rightTitles
        )
    }

    fun getUsingThePassItems(): List<ContactUsSelectionEntity> {
        return UsingThePassItem.values().map { it.entityItem }
    }

}
