/*
 * Supplies the delivery and shipping rows of the contact-us flow. Each option becomes an entity
 * with its title and a single key-value pair. The key is the same fixed string for all four
 * options, and the value is the option's topic. getDeliveryItems lists them in declaration order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.usingthepass

import androidx.annotation.StringRes
import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object UsingPassDeliveryItems {
    private enum class DeliveryOption(@StringRes val rowTitle: Int, topic: String) {
        DELIVER_NO_CONFIRMATION_MAIL(
                R.string.zendesk_usingpass_deliveryandshipping_missingemail,
                "delivery_no_confirmation_email"
        ),
        MISSING_OR_DAMAGED_RENVATIA(
                R.string.zendesk_usingpass_deliveryandshipping_missingordamagedpaperpass,
                "delivery_issue_shipping_paper_pass"
        ),
        PAPER_PASS_SHIPPING_METHODS(
                R.string.zendesk_usingpass_deliveryandshipping_paperpassshippingmethods,
                "delivery_method"
        ),
        SOMETHING_ELSE(
                R.string.zendesk_usingpass_deliveryandshipping_somethingelse,
                "delivery_other"
        );

        /**
         * Built once per constant. getDeliveryItems returns a new list on each call, but the list
         * holds these same instances.
         */
        val entityItem = ContactUsSelectionEntity(
                rowTitle = rowTitle,
                contactUsKeyValues = listOf(
                        Pair("360014557897", topic)
                )
        )
    }

    fun getDeliveryItems() = DeliveryOption.values().map { it.entityItem }
}
