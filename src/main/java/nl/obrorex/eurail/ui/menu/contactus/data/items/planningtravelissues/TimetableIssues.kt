/*
 * Lists timetable contact options. Each private enum constant carries a title resource and an
 * ordered list of string pairs, which becomes one ContactUsSelectionEntity. buildEntityItems maps
 * the constants in declaration order, and the object holds one pair that two entries reuse. No
 * constant passes subcategories, so nextSections stays empty.
 */
package nl.obrorex.eurail.ui.menu.contactus.data.items.planningtravelissues

import ui.contactus.ContactUsSelectionEntity
import eu.interrail.tortevia.R

object TimetableIssues {
    /**
     * The same Pair instance is appended last to both JOURNEY_MISSING_FROM_TIMETABLE and
     * INCORRECT_INFO, so changing it changes both entries.
     */
    private val timetableMissingInfo = Pair("360014491758", "timetable_information_missing")

    fun buildEntityItems(): List<ContactUsSelectionEntity> = TimetableIssueType.values().map { it.entityItem }

    private enum class TimetableIssueType(
        val rowTitle: Int,
        providedCatArticleArticles: List<Pair<String, String>>,
        providedSubCategories: List<ContactUsSelectionEntity> = emptyList()
    ) {
        /**
         * This entry differs from INCORRECT_INFO only in the second string of its first pair. The
         * lists hold 3, 3, 2 and 1 pairs across the four entries, and each is passed on in the
         * order written.
         */
        JOURNEY_MISSING_FROM_TIMETABLE(
            R.string.zendesk_planningandtravelissues_timetableissues_missinginfo,
            listOf(
                Pair("360014578937", "timetable_issues_route_not_showing"),
                Pair("360014578657", "about_planning_timetable"),
                timetableMissingInfo
            )
        ),
        INCORRECT_INFO(
            R.string.zendesk_planningandtravelissues_timetableissues_incorrectinfo,
            listOf(
                Pair("360014578937", "timetable_issues_travel_times_outdated"),
                Pair("360014578657", "about_planning_timetable"),
                timetableMissingInfo
            )
        ),
        PLANNER_OR_STATIONS_NOT_WORKING(
            R.string.zendesk_planningandtravelissues_timetableissues_plannerissues,
            listOf(
                Pair("360014578657", "about_planning_rail_planner_app"),
                Pair("360014578677", "rail_planner_app_timetable_not_working")
            )
        ),
        SOMETHING_ELSE(
            R.string.zendesk_planningandtravelissues_timetableissues_somethingelse,
            listOf(Pair("360014578657", "about_planning_other"))
        );

        val entityItem = ContactUsSelectionEntity(
            rowTitle,
            nextSections = providedSubCategories,
            contactUsKeyValues = providedCatArticleArticles
        )
    }
}
