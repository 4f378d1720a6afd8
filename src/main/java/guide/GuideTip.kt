package guide

import nl.obrorex.eurail.data.source.models.Announcement
import nl.obrorex.eurail.data.source.models.Announcement.AnnouncementCategory

/**
 * A travel tip made from a green-route page. The page's subtitle is its description and its link
 * slots hold the thumbnail (see Announcement's page constructor).
 */
class GuideTip(
    id: String,
    name: String,
    description: String?,
    body: String?,
    thumbnailFileName: String?,
    thumbnailSourceUri: String?,
    val actionDestination: AnnouncementCategory
) : GuideItem(id, name, description, body, thumbnailFileName, thumbnailSourceUri) {

    constructor(page: Announcement) : this(
        page.id, page.title, page.linkUrl, page.body, page.linkLabel, page.linkTarget, page.category
    )
}
