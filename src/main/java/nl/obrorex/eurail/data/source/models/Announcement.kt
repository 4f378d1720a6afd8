package nl.obrorex.eurail.data.source.models

import app.graphql.GetAllPagesQuery as PagesQuery

class Announcement(
        val id: String,
        val title: String,
        val version: String,
        val body: String,
        val categoryCode: String?,
        val tourVisible: Boolean,
        val adVisible: Boolean,
        val linkUrl: String?,
        val linkLabel: String?,
        val linkTarget: String?) {
    /**
     * Only the exact code GRINFO maps to the green route list. Any other code, including null,
     * gives NONE, and the case must match.
     */
    val category: AnnouncementCategory
        get() = if (categoryCode == "GRINFO")
            AnnouncementCategory.GREEN_ROUTE_LIST
        else
            AnnouncementCategory.NONE

    /**
     * A missing version becomes "0", and null eurail or interrail flags count as false. Arguments
     * are positional: subTitle and the thumbnail fields fill the link slots.
     */
    constructor(input: PagesQuery.Page) : this(input.id, input.title, input.version
            ?: "0", input.body, input.appIndexField, input.eurail == true, input.interrail == true, input.subTitle, input.thumbnailFileName, input.thumbnailSourceUri)

    /**
     * The code compare ignores case, and a null categoryCode never matches.
     */
    fun isVisibleFor(appIndex: String, tour: Boolean, showAll: Boolean): Boolean {
        // an announcement is visible if:
        // 1. its category corresponds to the category we want to display
        // and
        // 2. one of the following statements is true:
        // 2.1. its tourVisible/adVisible flag matches the TourSelected flag
        // 2.2. we want to show all announcements of this category ($showAll == true)
        return appIndex.equals(categoryCode, true) && ((if (tour) tourVisible else adVisible) || showAll)
    }

    enum class AnnouncementCategory {
        NONE, GREEN_ROUTE_LIST
    }
}
