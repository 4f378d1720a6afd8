/*
 * Defines the two discount rows shown under the additional-services discounts entry, returned by
 * getDiscountItems in declaration order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.otherservices

import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import ui.contactus.ContactUsSelectionEntity

object DiscountItems {

    private enum class DiscountItem(
        @StringRes val rowTitle: Int,
        articleKey: String,
    ) {

        DISCOUNT_FOR_CARRIERS(
            R.string.zendesk_otherservices_discounts_forcarers,
            "special_discount_disabled/caregiver"
        ),
        DISCOUNT_FOR_GROUPS(
            R.string.zendesk_otherservices_discounts_forgroups,
            "special_discount_group_order"
        );

        /**
         * Only rowTitle and the key pair are set here. subTitle, navSubtitle and child rows are
         * left to the constructor's defaults.
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            contactUsKeyValue = Pair("360014578617", articleKey)
        )

    }

    fun getDiscountItems(): List<ContactUsSelectionEntity> {
        return DiscountItem.values().map { it.entityItem }
    }

}
