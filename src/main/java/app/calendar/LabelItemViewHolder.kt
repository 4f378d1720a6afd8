/*
 * Binds a weekday label cell: the item must be a WeekdayItem, or the cast throws
 * ClassCastException, and its name becomes the root view's text.
 */
package app.calendar

import app.calendar.CalendarAdapter.BaseDayViewHolder
import app.ui.binding.ItemWeekdayCalendarBinding
import travel.calendar.CalendarItem
import travel.calendar.WeekdayItem

internal class LabelItemViewHolder(private val binding: ItemWeekdayCalendarBinding) : BaseDayViewHolder(binding.root) {
    override fun bind(calendarItem: CalendarItem) {
        val weekDay = calendarItem as WeekdayItem
        binding.root.text = weekDay.weekDayName
    }
}
