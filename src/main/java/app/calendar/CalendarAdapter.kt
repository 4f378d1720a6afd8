/*
 * Adapts calendar items into a grid of RecyclerView cells: headers, weekday labels, blank
 * placeholders and tappable day cells, chosen by a view type read from each item's span. Day cells
 * are bound by DayViewHolder, which draws the two-digit day number and strikes through past dates,
 * then hands styling to the subclass through the abstract bindDay. DayViewHolder also offers the
 * tools that styling uses, such as resetStyle, applyBackground and setTextEnabled. The DayStatus
 * enum maps a day's travel state to a badge colour and icon. Taps go to the subclass's
 * onDaySelected and to the fragment's date listener, and resetCalendar clears the shared selection
 * and redraws every cell.
 */
package app.calendar

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.CustomCalendarFragment
import app.ui.binding.CalendarHeaderBinding
import app.ui.binding.ItemSimpleCalendarBinding
import app.ui.binding.ItemWeekdayCalendarBinding
import app.ui.ext.dpToPxFloat
import eu.interrail.tortevia.R
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import travel.calendar.CalendarItem
import travel.calendar.CalendarSelection
import travel.calendar.DateItem
import travel.calendar.SelectionShape

abstract class CalendarAdapter(
    calendarActivationRequest: CalendarSelection,
    locale: Locale,
    private val dateSelectListener: CustomCalendarFragment.OnDateSelectedListener
) : RecyclerCalendarBaseAdapter(calendarActivationRequest, locale) {

    /**
     * Border drawn around a day cell by applyBackground: none, a dashed stroke of 2dp dashes with
     * 1dp gaps, or a solid stroke.
     */
    enum class BorderStyle {
        NONE, DASHED, LINE
    }
    enum class DayStatus {

        // PAST STATUSES
        PAST_DEFAULT,
        PAST_INCOMPLETE_TRAVEL,

        TODAY_COMPLETE,
        TODAY_INCOMPLETE_TRAVEL,
        TODAY_INCOMPLETE_CHECKIN,

        TOMORROW_INCOMPLETE_TRAVEL,

        FUTURE_COMPLETE,
        FUTURE_INCOMPLETE_TRAVEL,
        FUTURE_INCOMPLETE_CHECKIN,

        UNUSED;

        /**
         * True for all seven today, tomorrow and future statuses; false for both past statuses and
         * for UNUSED.
         */
        fun isNonPastTravelDay(): Boolean = when (this) {
            TODAY_COMPLETE,
            TODAY_INCOMPLETE_TRAVEL,
            TODAY_INCOMPLETE_CHECKIN,
            TOMORROW_INCOMPLETE_TRAVEL,
            FUTURE_COMPLETE,
            FUTURE_INCOMPLETE_TRAVEL,
            FUTURE_INCOMPLETE_CHECKIN -> true
            PAST_DEFAULT,
            PAST_INCOMPLETE_TRAVEL,
            UNUSED -> false
        }

        /**
         * Narrower than isNonPastTravelDay: the INCOMPLETE_TRAVEL statuses for today, tomorrow and
         * the future return false here. Only the complete and incomplete-checkin statuses for
         * today and the future return true.
         */
        fun hasNonPastTravels(): Boolean = when (this) {
            TODAY_COMPLETE,
            TODAY_INCOMPLETE_CHECKIN,
            FUTURE_COMPLETE,
            FUTURE_INCOMPLETE_CHECKIN -> true
            else -> false
        }

        fun isActiveToday() = this == TODAY_COMPLETE
                || this == TODAY_INCOMPLETE_CHECKIN
                || this == TODAY_INCOMPLETE_TRAVEL

        /**
         * Returns a colour resource id, or null for no badge. Complete days share the selected
         * background colour. Today's two incomplete states and tomorrow's incomplete travel are
         * orange, while future incomplete days get no badge. A colour is returned for exactly the
         * statuses for which getBadgeImage returns an icon.
         */
        fun getBadgeColor() = when (this) {
            PAST_DEFAULT -> null
            PAST_INCOMPLETE_TRAVEL -> null
            TODAY_COMPLETE -> R.color.calendar_item_selected_background
            TODAY_INCOMPLETE_TRAVEL -> R.color.support_orange
            TODAY_INCOMPLETE_CHECKIN -> R.color.support_orange
            TOMORROW_INCOMPLETE_TRAVEL -> R.color.support_orange
            FUTURE_COMPLETE -> R.color.calendar_item_selected_background
            FUTURE_INCOMPLETE_TRAVEL -> null
            FUTURE_INCOMPLETE_CHECKIN -> null
            UNUSED -> null
        }

        /**
         * QR code icon for complete days and the priority icon for the orange statuses; null
         * wherever getBadgeColor is null.
         */
        fun getBadgeImage() = when (this) {
            PAST_DEFAULT -> null
            PAST_INCOMPLETE_TRAVEL -> null
            TODAY_COMPLETE -> R.drawable.ic_qrcode
            TODAY_INCOMPLETE_TRAVEL -> R.drawable.ic_priority_high
            TODAY_INCOMPLETE_CHECKIN -> R.drawable.ic_priority_high
            TOMORROW_INCOMPLETE_TRAVEL -> R.drawable.ic_priority_high
            FUTURE_COMPLETE -> R.drawable.ic_qrcode
            FUTURE_INCOMPLETE_TRAVEL -> null
            FUTURE_INCOMPLETE_CHECKIN -> null
            UNUSED -> null
        }

    }

    companion object {
        /**
         * Fixed-width, zero-padded day of month, so the 7th renders as "07" and the 23rd as "23".
         * It is built once and shared by every holder.
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormatterBuilder().appendValue(ChronoField.DAY_OF_MONTH, 2).toFormatter()
    }

    /**
     * All item kinds bind themselves, so each holder type decides what to do with the item it is
     * given.
     */
    override fun bindDay(holder: BaseDayViewHolder, position: Int, day: CalendarItem) =
        holder.bind(day)

    inner class DayViewHolder(
        internal val binding: ItemSimpleCalendarBinding
    ) : BaseDayViewHolder(binding.root) {

        val containerInner: LinearLayout = binding.containerInner
        val containerGroup: LinearLayout = binding.containerGroup
        val textCalendar: TextView = binding.textCalendar
        val layoutOuterStart: View = binding.layoutOuterStart
        val layoutOuterEnd: View = binding.layoutOuterEnd

        // Only DateItem cells are filled in; any other item leaves the view as it is. The subclass
        // bindDay runs after the text and strikethrough are set, so its styling is applied last.
        override fun bind(calendarItem: CalendarItem) {
            if (calendarItem is DateItem) {
                textCalendar.text = calendarItem.date.format(
                    dateFormatter
                )
                setStrikethrough(textCalendar, calendarItem.isPast)
                // Removes any foreground the view still carries from an earlier binding, since
                // holders are recycled.
                binding.root.clearForeground()
                bindDay(this, calendarItem)
                // The listener is replaced on every bind so that it captures the current date.
                // Disabled old dates skip onDaySelected, yet the fragment's listener is still told
                // about every tap.
                itemView.setOnClickListener {
                    if (!calendarItem.isDisabledOld) {
                        onDaySelected(this, calendarItem.date)
                    }
                    dateSelectListener.onDateSelected(calendarItem.date)
                }
            }
        }

        // Sets or clears only the strikethrough bit and keeps the other paint flags. Clearing
        // matters because a recycled view may still carry the flag from a past date.
        private fun setStrikethrough(view: TextView, shouldStrikethrough: Boolean) {
            view.paintFlags = if (shouldStrikethrough) {
                view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        // Both radii are read from resources, in pixels, on each access rather than cached.
        val notSelectedRadius get() =
            binding.root.resources.getDimension(R.dimen.not_selected_radius)

        val selectedRadius get() =
            binding.root.resources.getDimension(R.dimen.selected_radius)

        // Returns the cell to its unstyled look: badge hidden, all five backgrounds removed and
        // the disabled text colour set. This way no styling from an earlier date survives
        // recycling.
        fun resetStyle() {
            with(binding.badgeTravelDay) {
                visibility = View.GONE
            }
            binding.ringContainer.background = null
            containerInner.background = null
            layoutOuterEnd.background = null
            layoutOuterStart.background = null
            containerGroup.background = null
            textCalendar.apply {
                setTextAppearance(R.style.TextAppearance_Typography_Base1_Dark)
                // Applied after setTextAppearance, because a text appearance can carry its own
                // colour that would otherwise win.
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.calendar_item_text_disabled
                    )
                )
            }
        }

        // Builds a rectangle drawable from the shape, using rangeStart as the fill colour resource
        // and rangeEnd as the stroke colour resource. For example, rangeStart null, selectionMode
        // DASHED, rangeEnd set and strokeWidth null give a transparent cell with a 1.5dp dashed
        // border.
        fun applyBackground(view: View, item: SelectionShape) {
            // With no fill and no border style the view gets no background at all, rather than an
            // empty drawable. With no fill but a border style set, a transparent shape is still
            // built.
            if (item.rangeStart == null && item.selectionMode == BorderStyle.NONE) {
                view.background = null
                return
            }
            view.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE

                val solidColor = item.rangeStart?.let {
                    ContextCompat.getColor(view.context, it)
                } ?: Color.TRANSPARENT
                setColor(solidColor)
                cornerRadii = item.cornerRadii

                // A stroke needs both a colour in rangeEnd and a style other than NONE; a colour
                // combined with NONE draws the fill only.
                if (item.rangeEnd != null) {
                    val strokeColor = ContextCompat.getColor(view.context, item.rangeEnd!!)
                    // Width is in dp and defaults to 1.5 when unset. It is converted to pixels and
                    // truncated, because setStroke takes an int width.
                    val strokeWidth = item.strokeWidth ?: 1.5f

                    when (item.selectionMode) {
                        BorderStyle.DASHED -> {
                            setStroke(
                                strokeWidth.dpToPxFloat().toInt(),
                                strokeColor,
                                2f.dpToPxFloat(),
                                1f.dpToPxFloat()
                            )
                        }
                        BorderStyle.LINE -> {
                            setStroke(
                                strokeWidth.dpToPxFloat().toInt(),
                                strokeColor
                            )
                        }
                        BorderStyle.NONE -> {
                            // No stroke
                        }
                    }
                }
            }
        }

        // Switches only the text colour between the enabled and disabled resources; the text
        // appearance and backgrounds are left alone.
        fun setTextEnabled(enabled: Boolean) {
            textCalendar.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (enabled) {
                        R.color.calendar_item_text_enabled
                    } else {
                        R.color.calendar_item_text_disabled
                    }
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types follow getItemViewType: 1 is a header, 2 an empty placeholder view and 3 a
        // weekday label. Every other value falls through to a day cell.
        return when (viewType) {
            1 -> {
                val b = CalendarHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                TextItemViewHolder(b)
            }

            2 -> {
                val placeholderView = View(parent.context)
                PlaceholderViewHolder(placeholderView)
            }

            3 -> {
                val b = ItemWeekdayCalendarBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                LabelItemViewHolder(b)
            }

            else -> {
                val b  = ItemSimpleCalendarBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                DayViewHolder(b)
            }
        }
    }

    /**
     * An item's span is returned as its view type, which onCreateViewHolder reads as 1 for a
     * header, 3 for a label and otherwise a day cell. A position with no item becomes type 2, a
     * placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        val cellData = getItemAt(position)
        if (cellData == null) {
            // positions without an item are shown as placeholders
            return 2
        } else {
            return cellData.span
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetCalendar() {
        // The selection is reset before the refresh so that every rebound cell reads the cleared
        // state. A full notifyDataSetChanged is used because any cell may have changed.
        activationRequest.reset()
        notifyDataSetChanged()
    }

    /**
     * Subclass styling hook, called from DayViewHolder.bind after the day text and strikethrough
     * are set.
     */
    abstract fun bindDay(holder: DayViewHolder, day: DateItem)

    /**
     * Called on a tap for dates that are not disabledOld, before the fragment's date listener
     * runs.
     */
    abstract fun onDaySelected(holder: DayViewHolder, date: LocalDate)

    enum class RangePosition {
        NONE, START, MIDDLE, END
    }

    abstract class BaseDayViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Every holder starts with no click listener; only DayViewHolder installs one, and it does
         * so in bind.
         */
        init {
            view.setOnClickListener(null)
        }

        abstract fun bind(calendarItem: CalendarItem)
    }

}
