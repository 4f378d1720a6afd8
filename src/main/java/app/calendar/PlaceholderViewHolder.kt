/*
 * Holder for empty grid cells; bind does nothing, so the cell keeps its inflated layout.
 */
package app.calendar

import android.view.View
import app.calendar.CalendarAdapter.BaseDayViewHolder
import travel.calendar.CalendarItem

internal class PlaceholderViewHolder(itemView: View) : BaseDayViewHolder(itemView) {
    override fun bind(calendarItem: CalendarItem) {
    }
}
