/*
 * Lists route-information contact options. Each constant of a private enum turns its title
 * resource and article string into one ContactUsSelectionEntity, and buildEntityItems returns
 * those entities in declaration order. No entry passes subcategories, so every item has empty
 * nextSections.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.planningtravelissues

import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object RouteInfoIssues {
    fun buildEntityItems(): List<ContactUsSelectionEntity> = RouteInfoType.values().map { it.entityItem }

    private enum class RouteInfoType(
        val rowTitle: Int,
        providedCatArticleArticle: String,
        providedSubCategories: List<ContactUsSelectionEntity> = emptyList()
    ) {
        TRAINS(
            R.string.zendesk_planningandtravelissues_routesInfo_trains,
            "trains_trains_included_"
        ),
        NIGHT_TRAINS(
            R.string.zendesk_planningandtravelissues_routesInfo_nighttrains,
            "trains_night_trains"
        ),
        HIGH_SPEED_TRAINS(
            R.string.zendesk_planningandtravelissues_routesInfo_highspeedtrains,
            "trains_highspeed_trains"
        ),
        SCENING_TRAINS(
            R.string.zendesk_planningandtravelissues_routesInfo_scenictrains,
            "trains_scenic_trains"
        );

        /**
         * This is built once per constant, so each call returns a new list holding the same
         * entities. TRAINS, for example, yields the single key pair ("360014491778",
         * "trains_trains_included_").
         */
        val entityItem = ContactUsSelectionEntity(
            rowTitle,
            nextSections = providedSubCategories,
            contactUsKeyValue = Pair(
                "360014491778",
                providedCatArticleArticle
            )
        )
    }
}
