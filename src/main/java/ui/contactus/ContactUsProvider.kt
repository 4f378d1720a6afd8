package ui.contactus

/**
 * Gives the root of the contact-us selection tree.
 */
interface ContactUsProvider {
    fun buildRootEntity(): ContactUsSelectionEntity
}
