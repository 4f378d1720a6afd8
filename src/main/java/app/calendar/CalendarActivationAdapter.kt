/*
 * Draws a calendar where a multi-pass activation range is picked and travel days are marked, and
 * handles taps on it. bindDay sorts each date into disabled or active: disabled dates are reset
 * and, if past, get a grey range band from styleDisabledRange, while active dates go through
 * styleDay, which works out the range position and travel-day status and passes them to
 * applyStyles. applyStyles layers the day in a fixed order: inner marker or focus circle, text
 * style, today ring, badge, then the ribbon halves that join neighbouring range days.
 * onDaySelected moves selectedDate and focusedDate on the shared MultiPassCalendarState and
 * redraws every item.
 */
package app.calendar

import android.annotation.SuppressLint
import android.view.View
import app.calendar.CalendarAdapter.BorderStyle
import app.calendar.CalendarAdapter.DayStatus
import app.calendar.CalendarAdapter.DayViewHolder
import app.calendar.CalendarAdapter.RangePosition
import app.calendar2.CustomCalendarFragment.OnDateSelectedListener
import app.dates.calculateEndDate
import app.dates.calculateStartDate
import app.dates.isInRange
import eu.interrail.tortevia.R
import java.util.Locale
import org.threeten.bp.LocalDate
import travel.calendar.CalendarSelection
import travel.calendar.DateItem
import travel.calendar.MultiPassCalendarState
import travel.calendar.SelectionShape
import travel.calendar.Side

/**
 * Each method that reads activationRequest first casts it to MultiPassCalendarState and returns
 * without drawing or changing anything if it is another state type.
 */
class CalendarActivationAdapter(
    calendarActivationRequest: CalendarSelection,
    locale: Locale,
    dateSelectListener: OnDateSelectedListener,
) : CalendarAdapter(calendarActivationRequest, locale, dateSelectListener) {

    //region UI Updates
    private fun styleDay(dayHolder: DayViewHolder, date: LocalDate) {
        val activationRequest = activationRequest as? MultiPassCalendarState ?: return

        // selectedDate serves as the range start here and must be non-null; the !! throws
        // otherwise.
        val startDate = activationRequest.selectedDate!!
        // The range end is derived from the validity period counted from the start, and both ends
        // count as inside the range in the check below.
        val endDate = calculateEndDate(activationRequest.validityPeriod, startDate)

        // A date with no travel-day entry is treated as UNUSED; if several entries share one date,
        // only the first is used.
        val dayHolderMode = activationRequest.travelDays.firstOrNull { it.date == date }
            ?.selectionModeTravelDay ?: DayStatus.UNUSED
        val isFocused = date == activationRequest.focusedDate

        val isInRange = date >= startDate && date <= endDate
        // Active days are always drawn enabled, since bindDay only calls this for dates it has not
        // disabled.
        dayHolder.setTextEnabled(true)

        // Example: with startDate the 10th and endDate the 12th, the 10th is START, the 11th
        // MIDDLE, the 12th END, and the 9th and 13th NONE; if start and end fall on one date it is
        // START because that branch is tested first.
        val position = when {
            !isInRange -> RangePosition.NONE
            date == startDate -> RangePosition.START
            date == endDate -> RangePosition.END
            else -> RangePosition.MIDDLE
        }

        // Marked dates get no selectable foreground, which matches onDaySelected ignoring taps on
        // them.
        if (!activationRequest.isMarked(date)) {
            dayHolder.binding.root.setSelectableForeground()
        }
        applyStyles(dayHolder, position, isFocused, dayHolderMode)
    }

    private fun applyStyles(
        dayHolder: DayViewHolder,
        rangePosition: RangePosition,
        isFocused: Boolean,
        dayHolderMode: DayStatus,
    ) {
        val dayBackgroundColor = R.color.calendar_item_default_background

        // isMarked chooses the marked circle, and hasNonPastTravels then chooses a solid border
        // over a dashed one.
        val isMarked = dayHolderMode.isNonPastTravelDay()
        val hasNonPastTravels = dayHolderMode.hasNonPastTravels()

        val focusRingId = R.color.colorPrimary

        // 1. Central Range Rendering (Solid Rectangle or Marked Circle)
        if (isMarked) {
            // A marked day takes precedence over focus: a focused marked day keeps the marked
            // circle with default fill and primary-color ring, and only its text switches to the
            // focused style.
            val borderStyle =
                if (hasNonPastTravels) {
                    BorderStyle.LINE
                } else {
                    BorderStyle.DASHED
                }
            val shape = SelectionShape().apply {
                rangeStart = dayBackgroundColor
                selectionMode = borderStyle
                cornerRadius = dayHolder.selectedRadius
                roundedSides = Side.values().toList()
                rangeEnd = focusRingId
            }
            dayHolder.applyBackground(dayHolder.containerInner, shape)
        } else if (isFocused) {
            // A focused day that is not marked gets the selected fill inside a primary-color ring.
            val shape = SelectionShape().apply {
                rangeStart = R.color.calendar_item_selected_background
                roundedSides = Side.values().toList()
                rangeEnd = focusRingId
                cornerRadius = dayHolder.selectedRadius
            }
            dayHolder.applyBackground(dayHolder.containerInner, shape)
        } else {
            // Cleared so that a marker drawn earlier on this holder does not stay.
            dayHolder.containerInner.background = null
        }

        val textAppearance = if (isFocused) {
            R.style.TextAppearance_Typography_Base1_Medium
        } else {
            R.style.TextAppearance_Typography_Base1_Dark
        }
        dayHolder.binding.textCalendar.setTextAppearance(textAppearance)

        // 2. Today Active State (Circle Ring around everything)
        if (dayHolderMode.isActiveToday()) {
            // The today ring is drawn on ringContainer, a separate layer from containerInner, so
            // it appears together with any inner circle drawn above.
            val shape = SelectionShape().apply {
                rangeEnd = R.color.calendar_item_today_active
                cornerRadius = dayHolder.selectedRadius
                roundedSides = Side.values().toList()
                strokeWidth = 5f
                selectionMode = BorderStyle.LINE
            }
            dayHolder.applyBackground(dayHolder.binding.ringContainer, shape)
        } else {
            dayHolder.binding.ringContainer.background = null
        }

        // 3. Badges
        val badgeIcon = dayHolderMode.getBadgeImage()
        val badgeColor = dayHolderMode.getBadgeColor()
        val badgeIconView = dayHolder.binding.badgeTravelDay
        // The badge needs both an icon and a color; if either is null the badge view is hidden.
        if (badgeIcon != null && badgeColor != null) {
            showBadge(
                view = badgeIconView,
                colorRes = badgeColor,
                imageRes = badgeIcon,
            )
        } else {
            badgeIconView.visibility = View.GONE
        }

        // 4. Clear the range backgrounds
        dayHolder.containerGroup.background = null
        // All three range layers are cleared before the ribbons are drawn, so only the layers for
        // the current position carry a background; the NONE case relies on this.
        dayHolder.layoutOuterStart.background = null
        dayHolder.layoutOuterEnd.background = null

        // 5. Connecting Ribbons Rendering
        val shouldHighlightPath = dayHolderMode == DayStatus.UNUSED && !isFocused

        // Rounded outer caps are drawn only for unused, unfocused days, but START and END always
        // fill the half facing their neighbour so the band stays joined. For example, a START day
        // that is a travel day gets no left cap yet still fills its right half.
        when (rangePosition) {
            RangePosition.START -> {
                if (shouldHighlightPath) {
                    val shape = SelectionShape().apply {
                        rangeStart = dayBackgroundColor
                        cornerRadius = dayHolder.notSelectedRadius
                        roundedSides = listOf(Side.LEFT)
                    }
                    dayHolder.applyBackground(dayHolder.layoutOuterStart, shape)
                }
                // Start day gets filled background toward next day
                val shape = SelectionShape().apply { rangeStart = dayBackgroundColor }
                dayHolder.applyBackground(dayHolder.layoutOuterEnd, shape)
            }

            // Middle days fill the whole group so that neighbouring middle days join without gaps.
            RangePosition.MIDDLE -> {
                val shape = SelectionShape().apply { rangeStart = dayBackgroundColor }
                dayHolder.applyBackground(dayHolder.containerGroup, shape)
            }

            RangePosition.END -> {
                if (shouldHighlightPath) {
                    val shape = SelectionShape().apply {
                        rangeStart = dayBackgroundColor
                        cornerRadius = dayHolder.notSelectedRadius
                        roundedSides = listOf(Side.RIGHT)
                    }
                    dayHolder.applyBackground(dayHolder.layoutOuterEnd, shape)
                }
                // End day gets filled background back toward previous day
                val shape = SelectionShape().apply { rangeStart = dayBackgroundColor }
                dayHolder.applyBackground(dayHolder.layoutOuterStart, shape)
            }

            RangePosition.NONE -> {
                // Explicitly cleared above
            }
        }
    }

    /**
     * Sticky background if there's a range from a past date and current active date.
     */
    private fun styleDisabledRange(dayHolder: DayViewHolder, dateType: DateItem) {
        val activationRequest = activationRequest as? MultiPassCalendarState ?: return

        val date = dateType.date
        val startDate = activationRequest.selectedDate!!
        // The grey band runs from selectedDate to resolvedDate, not to the end computed in
        // styleDay; both must be non-null here or the !! throws.
        val endDate = activationRequest.resolvedDate!!
        val isInRange = isInRange(date, startDate, endDate)

        val position = when {
            !isInRange -> RangePosition.NONE
            date == startDate -> RangePosition.START
            date == endDate -> RangePosition.END
            else -> RangePosition.MIDDLE
        }

        // START draws a rounded left cap on the outer start half and a plain fill on the outer end
        // half; END reverses these sides, and NONE draws nothing.
        when (position) {
            RangePosition.START -> {
                val shape = SelectionShape().apply {
                    rangeStart = R.color.calendar_item_disabled_background
                    roundedSides = listOf(Side.LEFT)
                    cornerRadius = dayHolder.notSelectedRadius
                }
                dayHolder.applyBackground(dayHolder.layoutOuterStart, shape)
                val shape2 = SelectionShape().apply { rangeStart = R.color.calendar_item_disabled_background }
                dayHolder.applyBackground(dayHolder.layoutOuterEnd, shape2)
            }
            RangePosition.MIDDLE -> {
                val shape =
                    SelectionShape().apply { rangeStart = R.color.calendar_item_disabled_background }
                dayHolder.applyBackground(dayHolder.containerGroup, shape)
            }
            RangePosition.END -> {
                val shape = SelectionShape().apply { rangeStart = R.color.calendar_item_disabled_background }
                dayHolder.applyBackground(dayHolder.layoutOuterStart, shape)
                val shape2 = SelectionShape().apply {
                    rangeStart = R.color.calendar_item_disabled_background
                    roundedSides = listOf(Side.RIGHT)
                    cornerRadius = dayHolder.notSelectedRadius
                }
                dayHolder.applyBackground(dayHolder.layoutOuterEnd, shape2)
            }
            else -> {}
        }
    }
    //endregion

    //region CalendarAdapter implementation
    override fun bindDay(holder: DayViewHolder, dateType: DateItem) {
        val activationRequest = activationRequest as? MultiPassCalendarState ?: return

        // The comparisons are strict, so a date equal to firstPossibleDate, today or minDate
        // passes these three checks and stays enabled unless isInAvailableRange rejects it.
        val isOutsideValidityRange =
            dateType.date.isBefore(activationRequest.firstPossibleDate) ||
                dateType.date.isBefore(LocalDate.now()) ||
                dateType.date.isAfter(activationRequest.minDate)

        val isDateDisabled = !activationRequest.isInAvailableRange(dateType.date)
        if (isOutsideValidityRange || isDateDisabled) {
            // resetStyle clears the day first; only past disabled dates then get the grey band,
            // and future disabled dates stay plain.
            holder.resetStyle()
            if (dateType.isPast) {
                styleDisabledRange(holder, dateType)
            }
        } else {
            styleDay(holder, dateType.date)
        }
    }

    /**
     * Each accepted tap can change range and focus on many days at once, so every item is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onDaySelected(holder: DayViewHolder, selectedDate: LocalDate) {
        val activationRequest = activationRequest as? MultiPassCalendarState ?: return

        // Taps on marked dates are ignored entirely.
        if (activationRequest.isMarked(selectedDate)) return
        // Branch order matters: a date inside the current range is only focused, before the past
        // and availability checks run, so tapping inside the range never moves it.
        when {
            isInRange(selectedDate, activationRequest.startDate, activationRequest.endDate) -> {
                // Click on an active part only focuses it
                this.activationRequest.selectedDate = activationRequest.startDate
                activationRequest.focusedDate = selectedDate
                notifyDataSetChanged()
            }
            // Past and unavailable dates change nothing and trigger no redraw.
            selectedDate.isBefore(LocalDate.now()) -> {
                // Don't allow past dates
            }
            !activationRequest.isInAvailableRange(selectedDate) -> {
                // Don't allow out of range
            }
            // A date earlier than the current start becomes the new start as it is.
            selectedDate.isBefore(activationRequest.startDate) -> {
                this.activationRequest.selectedDate = selectedDate
                activationRequest.focusedDate = selectedDate
                notifyDataSetChanged()
            }
            else -> {
                // A later date becomes the focused day, and the new start is derived back from it
                // through the validity period.
                val start = calculateStartDate(this.activationRequest.validityPeriod, selectedDate)
                this.activationRequest.selectedDate = start
                activationRequest.focusedDate = selectedDate
                notifyDataSetChanged()
            }
        }
    }
    //endregion
}
