/*
 * Builds the seat reservation menu with two action items. One item opens BookingsTabFragment and
 * the other starts ReservationActivity, and each may first send an analytics event.
 */
package app.booking.ui

import app.analytics.AnalyticsTracker
import app.menu.BaseMenuFragment
import app.ui.addFragmentToParent
import eu.interrail.tortevia.R
import nav.NavItem
import nl.obrorex.eurail.ui.reservation.ReservationActivity

class ReservationMenuFragment : BaseMenuFragment() {
    override val screenName: String = "MenuReservationFragment"

    /**
     * Must be assigned before either menu action runs, or Kotlin throws on access.
     */
    lateinit var analyticsService: AnalyticsTracker

    override val titleResId: Int get() {
        return R.string.moremenu_seatreservations_section_title
    }

    override fun getMenuItems(): List<NavItem> {
        return listOf(
            actionItem(
                R.string.moremenu_seatreservations_yourbookings_title,
                R.string.moremenu_seatreservations_yourbookings_description
            ) {
                // An analytics event is sent only when the launching activity's intent carries
                // this extra as a string.
                requireActivity().intent.extras?.getString(
                    "ANALYTICS_BOOKINGS_EVENT_NAME"
                )?.let { event ->
                    analyticsService.trackEventWithNetworkStatus(event)
                }
                addFragmentToParent(this, BookingsTabFragment())
            },
            actionItem(
                R.string.moremenu_seatreservations_book_title,
                R.string.moremenu_seatreservations_book_description
            ) {
                // This item always sends the same fixed analytics event before starting the
                // activity.
                analyticsService.trackEventWithNetworkStatus(
                    "More_SeatReservation"
                )
                ReservationActivity.start(requireContext())
            }
        )
    }
}
