/*
 * Defines the two protection rows shown under the additional-services protection entry, returned
 * by getProtectionItems in declaration order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.otherservices

import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import ui.contactus.ContactUsSelectionEntity

object ProtectionItems {

    private enum class ProtectionItem(
        @StringRes val rowTitle: Int,
        articleKey: String
    ) {

        PLUS_FOR_MOBILE_PAS(
            R.string.zendesk_otherservices_protection_plus,
            "pass_insurance_plus"
        ),
        PASS_PROTECTION_PAPER(
            R.string.zendesk_otherservices_protection_pass,
            "pass_insurance_pass_protection"
        );

        /**
         * As in DiscountItems, only rowTitle and a pair of a shared fixed string and the
         * constant's key are set. Everything else takes the constructor's defaults.
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            contactUsKeyValue = Pair("360014578637", articleKey)
        )

    }

    fun getProtectionItems(): List<ContactUsSelectionEntity> {
        return ProtectionItem.values().map { it.entityItem }
    }

}
