/*
 * Defines the two benefit rows shown under the additional-services benefits entry.
 * AdditionalServicesItems reads them through getBenefitItems, which returns them in declaration
 * order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.otherservices

import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import ui.contactus.ContactUsSelectionEntity

object BenefitItems {

    private enum class BenefitItem(
        @StringRes val rowTitle: Int,
        articleKey: String,
        subItems: List<ContactUsSelectionEntity>? = null,
    ) {

        ABOUT_PASS_BENEFITS(
            R.string.zendesk_otherservices_benefits_passbenefit,
            "pass_benefits_information_about_benefit"
        ),
        REDEEMING_BENEFIT(
            R.string.zendesk_otherservices_benefits_reedemingbenefit,
            "pass_benefits_discount_not_working"
        );

        /**
         * No constant passes subItems, so nextSections is null for both rows. Each row pairs the
         * shared fixed string with its own article key.
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            navSubtitle = rowTitle,
            nextSections = subItems,
            contactUsKeyValue = Pair("360014578597", articleKey)
        )
    }

    fun getBenefitItems(): List<ContactUsSelectionEntity> {
        return BenefitItem.values().map { it.entityItem }
    }
}
