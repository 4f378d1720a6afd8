/*
 * One row of a contact-us selection tree that can turn itself and its children into navigation
 * items. Each entity holds its row text and icon, navigation titles with generic fallbacks,
 * optional child entities and key-value pairs. createChildItems maps each child through
 * toSelectionItem, and each item hands its own entity to the click callback, so a caller can
 * descend one level per click.
 */
package ui.contactus

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import nav.NavItem
import nav.NavRegularData
import nav.NavRegularItem

data class ContactUsSelectionEntity constructor(
        @StringRes private val rowTitle: Int,
        @StringRes private val subTitle: Int? = null,
        @DrawableRes private val imageRes: Int? = null,
        @StringRes private val navTitle: Int? = null,
        @StringRes private val navSubtitle: Int? = null,
        val nextSections: List<ContactUsSelectionEntity>? = null,
        val contactUsKeyValues: List<Pair<String, String>> = listOf(),
        private val hasChevron: Boolean = true
) {
    /** Wraps a single key value pair, if any, into contactUsKeyValues */
    constructor(
            @StringRes rowTitle: Int,
            @StringRes subTitle: Int? = null,
            @DrawableRes imageRes: Int? = null,
            @StringRes navTitle: Int? = null,
            @StringRes navSubtitle: Int? = null,
            nextSections: List<ContactUsSelectionEntity>? = null,
            contactUsKeyValue: Pair<String, String>? = null,
            hasChevron: Boolean = true
    ) : this(
            rowTitle,
            subTitle,
            imageRes,
            navTitle,
            navSubtitle,
            nextSections,
            if (contactUsKeyValue != null) listOf(contactUsKeyValue) else emptyList(),
            hasChevron
    )

    /**
     * Falls back to the generic contact-us title when navTitle is null; the subtitle below falls
     * back to the generic section title in the same way.
     */
    @StringRes
    val navTitleRes = navTitle ?: R.string.zendesk_contactustitle
    @StringRes
    val navSubtitleRes = navSubtitle ?: R.string.zendesk_contactus_genericsectiontitle

    /**
     * helper to create the items of the next sections
     */
    fun createChildItems(onClickAction: (ContactUsSelectionEntity) -> Unit): List<NavItem>? {
        // Stays null when nextSections is null, so a leaf returns null rather than an empty list;
        // an empty nextSections yields an empty list instead.
        var result: MutableList<NavItem>? = null
        if (nextSections != null) {
            result = ArrayList(nextSections.size)
            for (section in nextSections) {
                val item = section.toSelectionItem(onClickAction)
                result.add(item)
            }
        }
        return result
    }

    fun toSelectionItem(onClickAction: (ContactUsSelectionEntity) -> Unit): NavRegularItem {
        val navData = NavRegularData(imageRes, subTitle, hasChevron)
        // The lambda captures this entity, so a click reports the row's own entity to the
        // callback.
        return NavRegularItem(rowTitle, { onClickAction(this) }, navData)
    }
}
