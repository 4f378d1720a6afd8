package guide

import eu.interrail.tortevia.R

/** The two lists of the travel guide; each titles its full-list page. */
enum class GuideSection(val pageTitleRes: Int) {
    GREEN_ROUTE(R.string.travel_guides_overview_title),
    TIPS(R.string.travel_guides_overview_title)
}
