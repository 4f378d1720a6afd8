/*
 * Maps an FAQ topic id to the string resource that labels it on the community platform. The three
 * known topics each get their own label, and any other id, unknown ones included, gets the generic
 * link label.
 */
package community.help

import androidx.annotation.StringRes
import eu.interrail.tortevia.R
import app.di.presenter.FaqFetcher

class CommunityCategories {
    companion object {
        @JvmStatic
        @StringRes
        fun categoryLabel(categoryId: String): Int {
            return if (categoryId == FaqFetcher.FaqTopic.MOBILE_PASS.id) {
                R.string.community_platform_about_mobile_pass
            } else if (categoryId == FaqFetcher.FaqTopic.PLANNING_TRIP.id) {
                R.string.community_platform_using_the_rail_planner_app
            } else if (categoryId == FaqFetcher.FaqTopic.RESERVATIONS.id) {
                R.string.community_platform_about_reservation
            } else {
                R.string.community_platform_link
            }
        }
    }
}
