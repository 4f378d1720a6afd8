/*
 * Builds the root of the contact-us tree, titled with the same string as its navigation, whose
 * children come from ContactUsItems.items with no key values.
 */
package ui.contactus

import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.menu.contactus.data.items.ContactUsItems

class ContactUsSectionFactory : ContactUsProvider {

    override fun buildRootEntity(): ContactUsSelectionEntity {
        return ContactUsSelectionEntity(
            R.string.zendesk_contactustitle,
            navTitle = R.string.zendesk_contactustitle,
            nextSections = ContactUsItems.items,
            contactUsKeyValues = listOf()
        )
    }

}
