/*
 * The base interface holds the popup, date and reset actions; list screens implement
 * JourneyListView and detail screens JourneyDetailView, and each must also implement the three
 * base actions.
 */
package pelvifen

import android.widget.Button
import app.pelsavio.TravelDay
import app.trip.status.TripItem
import nl.obrorex.eurail.data.source.models.Ticket
import nl.obrorex.eurail.utils.popup.TooltipKey
import org.threeten.bp.LocalDate

/**
 * Shared by journey list and journey detail screens; each sub-interface adds only its own actions.
 */
interface PassDayActions {
    fun showPopup(menuKey: TooltipKey.MyPassTooltipKey, allowMultiple: Button)
    fun showDate(date: LocalDate)
    fun reset()

    interface JourneyListView : PassDayActions {
        fun showJourney(
            travelDay: TravelDay
        )

        fun showTravelDay(
            ticket: Ticket
        )

        fun showEdit(travelDay: TravelDay)
    }

    interface JourneyDetailView : PassDayActions {
        /**
         * ContiniousPassView calls this with its pass when tapped.
         */
        fun showTicket(
            tripItem: TripItem
        )
        fun close()
    }
}
