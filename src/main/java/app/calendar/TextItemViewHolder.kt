/*
 * Binds a month header: the item must be a MonthItem, or the cast throws ClassCastException, and
 * its label becomes the root view's text.
 */
package app.calendar

import app.calendar.CalendarAdapter.BaseDayViewHolder
import app.ui.binding.CalendarHeaderBinding
import travel.calendar.CalendarItem
import travel.calendar.MonthItem

internal class TextItemViewHolder(private val binding: CalendarHeaderBinding) : BaseDayViewHolder(binding.root) {
    override fun bind(calendarItem: CalendarItem) {
        val month = calendarItem as MonthItem
        binding.root.text = month.label
    }
}
