/*
 * Draws a single-pass calendar where the user picks one activation date and the range from
 * selectedDate to resolvedDate is shown, and handles taps on it. bindDay decides whether a date is
 * styled or reset. styleDay finds its range position and whether it is blocked, and applyStyles
 * draws the start circle, text style and range ribbons. onDaySelected writes selectedDate on the
 * shared SinglePassCalendarState and redraws all items.
 */
package app.calendar

import android.annotation.SuppressLint
import app.calendar.CalendarAdapter.DayViewHolder
import app.calendar.CalendarAdapter.RangePosition
import app.calendar2.CustomCalendarFragment.OnDateSelectedListener
import app.dates.isInRange
import eu.interrail.tortevia.R
import java.util.Locale
import org.threeten.bp.LocalDate
import travel.calendar.DateItem
import travel.calendar.SelectionShape
import travel.calendar.Side
import travel.calendar.SinglePassCalendarState

class PassActivationAdapter(
    passActivationRequest: SinglePassCalendarState,
    locale: Locale,
    dateSelectListener: OnDateSelectedListener,
) : CalendarAdapter(passActivationRequest, locale, dateSelectListener) {

    //region UI Updates

    private fun styleDay(holder: DayViewHolder, dateType: DateItem) {
        val date = dateType.date
        // With no selected date no day is in range, so every styled day is drawn plain and fully
        // visible.
        val startDate = activationRequest.selectedDate

        if (startDate != null) {
            val position = when {
                // resolvedDate must be non-null whenever selectedDate is set, or the !! throws.
                // Example: start on the 5th and resolvedDate on the 7th give the 5th START, the
                // 6th MIDDLE and the 7th END.
                date >= startDate && date <= activationRequest.resolvedDate!! -> {
                    when (date) {
                        startDate -> RangePosition.START
                        activationRequest.resolvedDate!! -> RangePosition.END
                        else -> RangePosition.MIDDLE
                    }
                }
                else -> RangePosition.NONE
            }

            // Blocked days keep their range styling but are drawn with disabled text.
            val isBlocked = date.isBefore(activationRequest.firstPossibleDate) ||
                date.isAfter(activationRequest.minDate) ||
                dateType.isPast
            applyStyles(holder, position, fullVisibility = !isBlocked)
        } else {
            applyStyles(holder, RangePosition.NONE, fullVisibility = true)
        }
    }

    private fun applyStyles(
        holder: DayViewHolder,
        rangePosition: RangePosition,
        fullVisibility: Boolean,
    ) {
        val isStartDate = rangePosition == RangePosition.START
        // Only the start day gets a filled circle; other days get a shape with no fill color on
        // containerInner.
        val circularBgResId = if (isStartDate) {
            R.color.calendar_item_selected_background
        } else {
            null
        }
        val dayBackgroundColor = R.color.calendar_item_default_background

        val shape = SelectionShape().apply {
            rangeStart = circularBgResId
            roundedSides = Side.values().toList()
            cornerRadius = holder.selectedRadius
        }
        holder.applyBackground(holder.containerInner, shape)

        holder.textCalendar.setTextAppearance(
            if (isStartDate) {
                R.style.TextAppearance_Typography_Heading6
            } else {
                R.style.TextAppearance_Typography_Base1_Dark
            }
        )
        holder.setTextEnabled(fullVisibility)

        // Clearing before the switch leaves NONE days with no ribbon.
        holder.layoutOuterStart.background = null
        holder.layoutOuterEnd.background = null
        holder.containerGroup.background = null

        when (rangePosition) {
            // The start day has no rounded left cap, only a fill toward the next day, while the
            // end day gets a rounded right cap plus a fill back toward the previous day.
            RangePosition.START -> {
                val shape2 = SelectionShape().apply { rangeStart = dayBackgroundColor }
                holder.applyBackground(holder.layoutOuterEnd, shape2)
            }
            RangePosition.END -> {
                val shape2 = SelectionShape().apply {
                    rangeStart = dayBackgroundColor
                    roundedSides = listOf(Side.RIGHT)
                    cornerRadius = holder.notSelectedRadius
                }
                holder.applyBackground(holder.layoutOuterEnd, shape2)
                val shape3 = SelectionShape().apply { rangeStart = dayBackgroundColor }
                holder.applyBackground(holder.layoutOuterStart, shape3)
            }
            RangePosition.MIDDLE -> {
                val shape2 = SelectionShape().apply { rangeStart = dayBackgroundColor }
                holder.applyBackground(holder.containerGroup, shape2)
            }
            RangePosition.NONE -> {}
        }
    }
    //endregion

    //region CalendarAdapter implementation
    override fun bindDay(holder: DayViewHolder, dateType: DateItem) {
        if (activationRequest !is SinglePassCalendarState) return

        val date = dateType.date

        val outOfSelectableRange =
            date.isBefore(activationRequest.firstPossibleDate) ||
                date.isAfter(activationRequest.minDate)

        // Only dates from firstPossibleDate to minDate get the selectable foreground.
        if (!outOfSelectableRange) {
            holder.binding.root.setSelectableForeground()
        }

        val startDate = activationRequest.selectedDate
        val inActivatedRange =
            if (startDate != null) {
                date >= startDate && date <= activationRequest.resolvedDate!!
            } else {
                false
            }

        // Dates in the activated range are styled even outside the selectable range, so the whole
        // range stays visible; other out-of-range dates are reset.
        if (inActivatedRange || !outOfSelectableRange) {
            styleDay(holder, dateType)
        } else {
            holder.resetStyle()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDaySelected(holder: DayViewHolder, selectedDate: LocalDate) {
        // Taps that isInRange places outside firstPossibleDate to minDate are ignored.
        if (isInRange(
                selectedDate,
                activationRequest.firstPossibleDate,
                activationRequest.minDate
            )
        ) {
            // Don't refresh if same item was clicked
            if (selectedDate != activationRequest.selectedDate) {
                activationRequest.selectedDate = selectedDate
                notifyDataSetChanged()
            }
        }
    }
    //endregion
}
