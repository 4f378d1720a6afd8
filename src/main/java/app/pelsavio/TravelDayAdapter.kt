/*
 * Shows a pass's travel days as a RecyclerView list in which each row's look depends on the day's
 * period and the steps still missing. getItemViewType maps each TravelDay's state to a DayViewType
 * and returns its index in dayTypes, and onCreateViewHolder turns that int back into the matching
 * holder subclass. Every holder runs the base bind for the day number, the selection dot and the
 * badge reset. It then styles the number's background, border, badge and text through
 * applyDayBackground and applyBadgeIcon. Clicks set selectedDay and selectedIndex through
 * selectDay, and updateDays tries to keep the same index when the list is replaced.
 */
package app.pelsavio

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTravelDayBinding
import eu.interrail.tortevia.R
import app.ui.ext.dpToPxFloat
import app.fixtures.findClosestIndex
import org.threeten.bp.LocalDate

/**
 * Takes the initial list and a listener that hears about every selection made through selectDay.
 */
class TravelDayAdapter(
    items: List<TravelDay>,
    private val selectedItemListener: OnDaySelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lists every row look; its index in dayTypes is the int view type RecyclerView keys its
     * recycling on, so a holder of one type is reused only for rows of the same type.
     */
    private enum class DayViewType {
        PAST_DEFAULT,
        PAST_INCOMPLETE_TRAVEL,
        TODAY_COMPLETE,
        TODAY_INCOMPLETE_TRAVEL,
        TODAY_INCOMPLETE_CHECKIN,
        TOMORROW_INCOMPLETE_TRAVEL,
        FUTURE_COMPLETE,
        FUTURE_INCOMPLETE_TRAVEL,
        FUTURE_INCOMPLETE_CHECKIN,
        UNUSED,
    }

    /**
     * NONE draws no stroke, while DASHED and LINE draw a 1.5dp stroke that is broken or solid.
     */
    enum class BorderStyle {
        NONE,
        DASHED,
        LINE,
    }

    /**
     * Replaced as a whole by updateDays; click handling reads it through adapter.days at click
     * time, so it always sees the current list.
     */
    private var days: List<TravelDay> = items
    /**
     * Compared by reference in bind; null means no day is selected.
     */
    var selectedDay: TravelDay? = null
    /**
     * Stays -1 until a row is clicked; updateDays restores the selection by this index, not by the
     * day object.
     */
    private var selectedIndex = -1

    init {
        // First day is selected by default
        if (items.isNotEmpty()) {
            // Only selectedDay is set here, so selectedIndex stays -1 and the first updateDays
            // call replaces this default with the day closest to today.
            selectedDay = days[0]
        }
    }

    /**
     * Called from row clicks with the clicked row's view. It rebinds no rows, so the selection
     * dots in visible rows change only when those rows are bound again, for example after
     * updateDays.
     */
    fun selectDay(day: TravelDay?, index: Int, selectedCircle: View) {
        selectedDay = day
        // A null day clears the index, so the next updateDays falls back to the day closest to
        // today.
        selectedIndex = if (day == null) -1 else index
        selectedItemListener.onDaySelected(day, selectedCircle)
    }

    fun findSelectedPosition(): Int {
        // TravelDay's shown code does not override equals, so this looks for the same instance; it
        // returns -1 when selectedDay is null or no longer in days.
        return days.indexOf(selectedDay)
    }

    fun updateDays(items: List<TravelDay>) {
        days = items

        // With an empty list, selectedDay keeps its old value, which is then absent from days, so
        // findSelectedPosition returns -1.
        if (items.isNotEmpty()) {
            // Keeps the selection by position: with selectedIndex 3, a new list of 5 selects
            // items[3], while a list of 3 falls through to the closest day.
            if (selectedIndex != -1 && selectedIndex < items.size) {
                selectedDay = items[selectedIndex]
            } else {
                // Else select the closest item to today
                val closest = findClosestIndex(items, LocalDate.now())

                // selectedIndex is left unchanged here, so it stays -1 or out of range until the
                // next click.
                selectedDay = items[closest]
            }
        }

        // Rebinds every row, which also redraws the selection dot for the newly chosen day.
        notifyDataSetChanged()
    }

    interface OnDaySelectedListener {
        fun onDaySelected(day: TravelDay?, view: View)
    }

    override fun getItemCount(): Int {
        return days.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type follows from the day's period and the steps still missing
        val day = days[position]
        val state = day.state
        // isUnused takes priority over any period, and a null period also gives UNUSED. FUTURE
        // with MISSING_JOURNEY gives TOMORROW_INCOMPLETE_TRAVEL when isTomorrow is true and
        // FUTURE_INCOMPLETE_TRAVEL otherwise. PAST with MISSING_CHECKED_IN gives PAST_DEFAULT.
        val viewType: DayViewType = if (state.isUnused) {
            DayViewType.UNUSED
        } else {
            when (state.dayPeriodState) {
                DayPeriod.PAST -> when (state.neededStepsState) {
                    NeededStepsState.MISSING_JOURNEY -> DayViewType.PAST_INCOMPLETE_TRAVEL
                    else -> DayViewType.PAST_DEFAULT
                }
                DayPeriod.TODAY -> when (state.neededStepsState) {
                    NeededStepsState.MISSING_JOURNEY -> DayViewType.TODAY_INCOMPLETE_TRAVEL
                    NeededStepsState.MISSING_CHECKED_IN -> DayViewType.TODAY_INCOMPLETE_CHECKIN
                    else -> DayViewType.TODAY_COMPLETE
                }
                DayPeriod.FUTURE -> when (state.neededStepsState) {
                    NeededStepsState.MISSING_JOURNEY -> if (day.isTomorrow) DayViewType.TOMORROW_INCOMPLETE_TRAVEL else DayViewType.FUTURE_INCOMPLETE_TRAVEL
                    NeededStepsState.MISSING_CHECKED_IN -> DayViewType.FUTURE_INCOMPLETE_CHECKIN
                    else -> DayViewType.FUTURE_COMPLETE
                }
                null -> DayViewType.UNUSED
            }
        }
        // Returns the enum's position in dayTypes, which equals its ordinal, so TODAY_COMPLETE
        // gives 2; onCreateViewHolder indexes the same array to get the type back.
        return dayTypes.indexOf(viewType)
    }

    /**
     * The cast holds because every holder that onCreateViewHolder returns extends DayViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as DayViewHolder).bind(days[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type uses the same layout; only the holder subclass, and so the styling done in
        // bind, differs.
        val binding = ItemTravelDayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val type = dayTypes[viewType]
        // The when must cover every DayViewType, so a new constant also needs a holder here.
        return when (type) {
            DayViewType.PAST_DEFAULT -> PastDayViewHolder(binding)
            DayViewType.PAST_INCOMPLETE_TRAVEL -> PastIncompleteTravelViewHolder(binding)
            DayViewType.TODAY_COMPLETE -> TodayCompleteViewHolder(binding)
            DayViewType.TODAY_INCOMPLETE_TRAVEL -> TodayIncompleteTravelViewHolder(binding)
            DayViewType.TODAY_INCOMPLETE_CHECKIN -> TodayIncompleteCheckinViewHolder(binding)
            DayViewType.TOMORROW_INCOMPLETE_TRAVEL -> TomorrowIncompleteTravelViewHolder(binding)
            DayViewType.FUTURE_COMPLETE -> FutureCompleteViewHolder(binding)
            DayViewType.FUTURE_INCOMPLETE_TRAVEL -> FutureIncompleteTravelViewHolder(binding)
            DayViewType.FUTURE_INCOMPLETE_CHECKIN -> FutureIncompleteCheckinViewHolder(binding)
            DayViewType.UNUSED -> UnusedDayViewHolder(binding)
        }
    }

    // Base holder: day number, selection indicator and click handling
    private open inner class DayViewHolder (itemBinding: ItemTravelDayBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Subclasses restyle these views, and because holders are recycled between days, each bind
         * has to set them again.
         */
        protected val highlighter: ImageView = itemBinding.dayHighlighter
        protected val badge: ImageView = itemBinding.badgeTravelDay
        protected val dayNumber: TextView = itemBinding.dayNumber
        private val selectedIndicator: ImageView = itemBinding.selectedIndicator

        init {
            // Registered once per holder; the position is looked up on each click, so it stays
            // correct after the holder is rebound to another row.
            itemView.setOnClickListener { view -> onItemClick(this, this@TravelDayAdapter, view) }
        }

        private fun onItemClick(
            holder: DayViewHolder,
            adapter: TravelDayAdapter,
            view: View
        ) {
            // bindingAdapterPosition is NO_POSITION (-1) when the holder has no current place in
            // the adapter, such as during removal, and days[-1] would throw.
            val adapterPosition = holder.bindingAdapterPosition
            // Don't do anything if NO_POSITION
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val selectedDay = adapter.days[adapterPosition]

                adapter.selectDay(
                    selectedDay,
                    adapterPosition,
                    view
                )
            }
        }

        open fun bind(day: TravelDay, position: Int) {
            // Day is 1-indexed, but we initialise days from 0
            val dayNumber = position + 1
            this.dayNumber.text = dayNumber.toString()

            // The dot is shown only when this row holds the very instance stored in selectedDay.
            if (day === selectedDay) {
                selectedIndicator.visibility = View.VISIBLE
            } else {
                selectedIndicator.visibility = View.INVISIBLE
            }
            // Hidden first so that holders which never call applyBadgeIcon do not show a badge
            // left over from a recycled row.
            badge.visibility = View.GONE
        }
    }

    /**
     * Past day: no highlight, the past background with no border, and the past text color.
     */
    private inner class PastDayViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)
            highlighter.visibility = View.INVISIBLE
            // borderColor is null, so applyDayBackground skips the stroke before it reads the
            // style.
            applyDayBackground(
                dayNumber,
                R.color.travel_day_past_background,
                BorderStyle.NONE,
                null
            )
            dayNumber.setTextColor(
                getColor(
                    itemView.context,
                    R.color.travel_day_past_text
                )
            )
        }
    }

    /**
     * Past day with a missing journey: like PastDayViewHolder but with a dashed brand_blue70
     * border.
     */
    private inner class PastIncompleteTravelViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)

            val blue70 = R.color.brand_blue70

            highlighter.visibility = View.INVISIBLE
            applyDayBackground(dayNumber, R.color.travel_day_past_background, BorderStyle.DASHED, blue70)
            dayNumber.setTextColor(getColor(itemView.context, R.color.travel_day_past_text))
        }
    }

    /**
     * Today with a missing journey: orange warning badge, highlight shown, light background and a
     * dashed blue border.
     */
    private inner class TodayIncompleteTravelViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)

            val blue = R.color.brand_blue
            val orange = R.color.support_orange
            val whiteish = R.color.travel_days_light

            applyBadgeIcon(badge, orange, R.drawable.ic_priority_high)

            highlighter.visibility = View.VISIBLE
            applyDayBackground(dayNumber, whiteish, BorderStyle.DASHED, blue)
            dayNumber.setTextColor(getColor(itemView.context, blue))
        }
    }

    /**
     * Today with a missing check-in: same as the missing-journey look except that the border is
     * solid.
     */
    private inner class TodayIncompleteCheckinViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)

            val blue = R.color.brand_blue
            val orange = R.color.support_orange
            val whiteish = R.color.travel_days_light

            applyBadgeIcon(badge, orange, R.drawable.ic_priority_high)

            highlighter.visibility = View.VISIBLE
            applyDayBackground(dayNumber, whiteish, BorderStyle.LINE, blue)
            dayNumber.setTextColor(getColor(itemView.context, blue))
        }
    }

    /**
     * Today complete: a light QR-code badge instead of the warning badge, and a solid border.
     */
    private inner class TodayCompleteViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)

            val blue = R.color.brand_blue
            val whiteish = R.color.travel_days_light

            applyBadgeIcon(badge, whiteish, R.drawable.ic_qrcode)

            highlighter.visibility = View.VISIBLE
            applyDayBackground(dayNumber, whiteish, BorderStyle.LINE, blue)
            dayNumber.setTextColor(getColor(itemView.context, blue))
        }
    }

    /**
     * Tomorrow with a missing journey: warning badge, but no highlight and a transparent
     * background.
     */
    private inner class TomorrowIncompleteTravelViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)
            val blue = R.color.brand_blue
            val transparent = R.color.transparent
            val orange = R.color.support_orange

            applyBadgeIcon(badge, orange, R.drawable.ic_priority_high)

            highlighter.visibility = View.INVISIBLE
            applyDayBackground(dayNumber, transparent, BorderStyle.DASHED, blue)
            dayNumber.setTextColor(getColor(itemView.context, blue))
        }
    }

    /**
     * Future complete: QR badge on a transparent day with a solid border.
     */
    private inner class FutureCompleteViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)

            val blue = R.color.brand_blue
            val transparent = R.color.transparent
            val whiteish = R.color.travel_days_light

            applyBadgeIcon(badge, whiteish, R.drawable.ic_qrcode)

            highlighter.visibility = View.INVISIBLE
            applyDayBackground(dayNumber, transparent, BorderStyle.LINE, blue)
            dayNumber.setTextColor(getColor(itemView.context, blue))
        }
    }



    /**
     * Future day after tomorrow with a missing journey: no badge, because the base bind hid it,
     * and a dashed border.
     */
    private inner class FutureIncompleteTravelViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)
            val blue = R.color.brand_blue
            val transparent = R.color.transparent

            highlighter.visibility = View.INVISIBLE
            applyDayBackground(dayNumber, transparent, BorderStyle.DASHED, blue)

            dayNumber.setTextColor(getColor(itemView.context, blue))
        }
    }

    /**
     * Future day with a missing check-in: no badge and a solid border.
     */
    private inner class FutureIncompleteCheckinViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)
            val blue = R.color.brand_blue
            val transparent = R.color.transparent

            highlighter.visibility = View.INVISIBLE
            applyDayBackground(dayNumber, transparent, BorderStyle.LINE, blue)

            dayNumber.setTextColor(getColor(itemView.context, blue))
        }
    }

    /**
     * Unused or period-less day: solid brand_blue90 border and lighter brand_blue60 text.
     */
    private inner class UnusedDayViewHolder(binding: ItemTravelDayBinding) : DayViewHolder(binding) {
        override fun bind(day: TravelDay, position: Int) {
            super.bind(day, position)
            val transparent = R.color.transparent
            val blue90 = R.color.brand_blue90
            val blue60 = R.color.brand_blue60

            highlighter.visibility = View.INVISIBLE
            applyDayBackground(dayNumber, transparent, BorderStyle.LINE, blue90)

            dayNumber.setTextColor(getColor(itemView.context, blue60))
        }
    }

    companion object {
        /**
         * values() builds a new array on each call, so it is read once here; getItemViewType and
         * onCreateViewHolder both index this same array.
         */
        private val dayTypes = DayViewType.values()
    }

    /**
     * Draws the badge as an oval filled with color and ringed by a brand_blue stroke of
     * dpToPxFloat(1.5f) truncated to Int. It tints the icon with the same blue and builds a new
     * drawable on every bind.
     */
    private fun applyBadgeIcon(view: ImageView, @ColorRes color: Int, @DrawableRes icon: Int) {
        view.setVisibility(View.VISIBLE)

        // Outline Color
        val outlineColor = getColor(view.context, R.color.brand_blue)

        // Create an outline drawable
        val d = GradientDrawable()
        d.setShape(GradientDrawable.OVAL)
        d.setColor(getColor(view.context, color))
        d.setStroke(dpToPxFloat(1.5f).toInt(), outlineColor)

        view.background = d
        view.setImageResource(icon)
        view.setColorFilter(outlineColor)
    }

    /**
     * Gives the number view a rectangle with 8dp corners filled with bgColor; a null borderColor
     * skips the stroke whatever borderStyle says.
     */
    private fun applyDayBackground(dayNumber: View, @ColorRes bgColor: Int, borderStyle: BorderStyle, @ColorRes borderColor: Int?) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        val radius = dpToPxFloat(8f)
        // cornerRadii takes eight values, an x and a y radius for each corner, so equal pairs give
        // round corners.
        drawable.cornerRadii = floatArrayOf(
            radius, radius,  // top-left
            radius, radius,  // top-right
            radius, radius,  // bottom-right
            radius, radius  // bottom-left
        )
        drawable.setColor(getColor(dayNumber.context, bgColor))

        if (borderColor != null) {
            // Turns the resource id into a color int and shadows the parameter of the same name.
            val borderColor = getColor(dayNumber.context, borderColor)
            when (borderStyle) {
                // Dashes are 2dp long with 1dp gaps.
                BorderStyle.DASHED -> drawable.setStroke(
                    dpToPxFloat(1.5f).toInt(),  // stroke width
                    borderColor,
                    dpToPxFloat(2f),   // dash width
                    dpToPxFloat(1f)    // dash gap
                )
                BorderStyle.LINE -> drawable.setStroke(
                    dpToPxFloat(1.5f).toInt(),  // stroke width
                    borderColor
                )
                else -> { /* No border */ }
            }
        }

        // Replaces any background left from an earlier bind of this recycled view.
        dayNumber.background = drawable
    }
}
