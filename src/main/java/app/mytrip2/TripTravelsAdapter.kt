/*
 * Shows one list row per day of reservations, and each row is drawn by a TripLayout. updateItems
 * swaps in the data, sorts it and redraws every row. The public flags are read only when a row
 * binds, so setting them takes effect on the next rebind. The inOutExpanded setter is the only one
 * that triggers that rebind itself.
 */
package app.mytrip2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.model.booking.ReservationDetails
import app.model.booking.Trip

import eu.interrail.tortevia.R

import nl.obrorex.eurail.ui.mytrip.TripLayout

import org.threeten.bp.LocalDate

class TripTravelsAdapter(
    private var dayTickets: MutableList<ReservationDetails>,
    private val listener: TripLayout.TripActions,
    private val inOutEnabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var checkInEnabled = false
    var deactivationAllowed = false
    /**
     * Any assignment, even of the same value, redraws all rows.
     */
    var inOutExpanded: Boolean = false
        set(value) {
            notifyDataSetChanged()
            field = value
        }
    var highlighted = false
    var tripEditable = true
    var fromNotification = false

    // Sorts the days by date and each day's travels by start time, in place.
    private fun sortTickets(items: MutableList<ReservationDetails>) {
        items.sortWith { dt1, dt2 ->
            compareDayTickets(dt1, dt2)
        }
        items.forEach { dayTicket ->
            dayTicket.booking.travels.sortWith { t1, t2 -> compareTravels(t1, t2) }
        }
    }

    private fun compareDayTickets(dt1: ReservationDetails, dt2: ReservationDetails) =
        dt1.booking.date.compareTo(dt2.booking.date)

    private fun compareTravels(t1: Trip, t2: Trip) =
        t1.startDateTime.compareTo(t2.startDateTime)

    /**
     * Assumes dates are ascending and returns the first day on or after targetDate, or -1 if all
     * days are earlier; e.g. days 3, 5 and 8 with target 4 give 1.
     */
    fun findDayIndex(targetDate: LocalDate): Int {
        for (i in 0 until dayTickets.size) {
            if (targetDate <= dayTickets[i].booking.date) {
                return i
            }
        }
        return -1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: MutableList<ReservationDetails>) {
        // The list is kept by reference and sorted in place, so the caller's list is reordered
        // too; the constructor's list is never sorted.
        dayTickets = items
        sortTickets(items)
        notifyDataSetChanged()
    }

    fun scrollToTravel(travel: Trip) {
        // Refreshes only the row whose date and booking code match the travel's start date and
        // booking reference.
        val index = dayTickets.indexOfFirst { it.booking.date == travel.startDate && it.booking.code == travel.bookingReference }
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = dayTickets.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TravelViewHolder -> {
                // Today's row is the first day with hasPayment() not dated before today; e.g. if
                // today is the 5th and the days are 4 (paid), 6 (unpaid) and 7 (paid), day 7 is
                // marked.
                val todayIndex = dayTickets.indexOfFirst { it.hasPayment() && !it.booking.date.isBefore(LocalDate.now()) }
                holder.bind(dayTickets[position], highlighted, position == todayIndex)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trip_travels_list, parent, false)
        return TravelViewHolder(view)
    }

    inner class TravelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tripLayout = itemView.findViewById<TripLayout>(R.id.trip_layout)

        fun bind(dayTicker: ReservationDetails, highlighted: Boolean, IsToday: Boolean) {
            // Check-in needs the today row, and deactivation needs the day to be exactly tomorrow
            // plus both deactivationAllowed and checkInEnabled.
            tripLayout.bind(
                dayTicker, inOutExpanded, highlighted, listener,
                IsToday && checkInEnabled, !tripEditable,
                deactivationAllowed &&
                        dayTicker.booking.date.equals(LocalDate.now().plusDays(1L)) &&
                        checkInEnabled,
                inOutEnabled,
            )
        }
    }
}
