/*
 * Builds the rows of the additional-services section of the contact menu as
 * ContactUsSelectionEntity objects, one per constant of a private enum. Each constant builds its
 * entity once, when the enum is first initialized. It takes its child rows from BenefitItems,
 * DiscountItems or ProtectionItems, so reaching any constant also builds those lists.
 * getAdditionalServiceItems is the only public entry and returns the entities in declaration
 * order.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.mainitems

import androidx.annotation.StringRes
import nl.obrorex.eurail.ui.menu.contactus.data.items.otherservices.BenefitItems
import nl.obrorex.eurail.ui.menu.contactus.data.items.otherservices.DiscountItems
import nl.obrorex.eurail.ui.menu.contactus.data.items.otherservices.ProtectionItems
import eu.interrail.tortevia.R
import ui.contactus.ContactUsSelectionEntity

object AdditionalServicesItems {

    private enum class AdditionalServiceItem(
        @StringRes val rowTitle: Int,
        val subTitle: Int,
        subItems: List<ContactUsSelectionEntity> = emptyList(),
        releventArticleTranslationKey: String
    ) {

        BENEFIT_ZENDESK(
            R.string.zendesk_otherservices_benefits,
            R.string.zendesk_otherservices_benefits_text,
            BenefitItems.getBenefitItems(),
            "about_additional_services_pass_benefits"
        ),
        DISCOUNT_ZENDESK(
            R.string.zendesk_otherservices_discounts,
            R.string.zendesk_otherservices_discounts_text,
            DiscountItems.getDiscountItems(),
            "about_additional_services_special_discount"
        ),
        PLUSANDPASSPROTECTION(
            R.string.zendesk_otherservices_protection_android,
            R.string.zendesk_otherservices_protection_text,
            ProtectionItems.getProtectionItems(),
            "about_additional_services_pass_insurance"
        ),
        /**
         * SOMETHING_ELSE has no child rows, so subItems keeps its empty-list default. The
         * translation key must then be passed by name, because it comes after the skipped
         * parameter.
         */
        SOMETHING_ELSE(
            R.string.zendesk_otherservices_somethingelse,
            R.string.zendesk_otherservices_somethingelse_text,
            releventArticleTranslationKey = "about_additional_services_other"
        );

        /**
         * Every entity here pairs the same fixed string with the constant's own translation key,
         * and reuses rowTitle as navSubtitle.
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle = rowTitle,
            subTitle = subTitle,
            navSubtitle = rowTitle,
            nextSections = subItems,
            contactUsKeyValue = Pair(
                "360014491598",
                releventArticleTranslationKey
            )
        )
    }

    fun getAdditionalServiceItems(): List<ContactUsSelectionEntity> {
        return AdditionalServiceItem.values().map { it.entityItem }
    }

}
