/*
 * Shows a horizontal strip of travel days with a sliding indicator, plus a details panel whose
 * title, description and up to two action buttons depend on the selected day's needed-steps state
 * and day period. setDays fills the adapter, binds the selected day and places the indicator. A
 * tap clears the adapter's selection, locks scrolling and animates the indicator to the tapped
 * circle; the animator's end listener then restores the selection and scrolling. The nested
 * listeners share the binding to keep the indicator's x in step with the list's scroll offset, and
 * button clicks are forwarded to travelActionListener.
 */
package nl.obrorex.eurail.ui.mypass.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.misc.DeviceUtils
import app.pelsavio.DayDividerDecoration
import app.pelsavio.DayPeriod
import app.pelsavio.NeededStepsState
import app.pelsavio.TravelDay
import app.pelsavio.TravelDayAdapter
import app.ui.binding.FlexiPassViewBinding
import formatting.getFormattedDepArr
import com.google.android.material.button.MaterialButton
import eu.interrail.tortevia.R
import pelvifen.JourneyAction
import pelvifen.PassDayActions.JourneyListView
import nl.obrorex.eurail.ui.mypass.flexipass.ScrollControlledLayoutManager
import nl.obrorex.eurail.utils.popup.TooltipKey
import org.threeten.bp.format.DateTimeFormatter

@Suppress("SameParameterValue")
class FlexiPassDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent and attached, during construction and before the init
     * block, so setupRecyclerView can already use binding.
     */
    private var _binding: FlexiPassViewBinding? =
        FlexiPassViewBinding.inflate(LayoutInflater.from(context), this, true)
    val binding: FlexiPassViewBinding get() = _binding!!

    /**
     * Both lateinit fields are assigned in setupRecyclerView from init; TravelDayAnimatorListener
     * also reads them to restore selection and scrolling.
     */
    private lateinit var dayListAdapter: TravelDayAdapter
    private lateinit var layoutManager: ScrollControlledLayoutManager
    var travelActionListener: JourneyListView? = null

    /**
     * Assigning rebinds the selected day so the tooltip popups requested while binding buttons
     * follow the new list; the isInitialized check avoids an UninitializedPropertyAccessException
     * if this is set before the adapter exists.
     */
    var remainingTooltips: List<TooltipKey> = emptyList()
        set(tooltips) {
            field = tooltips
            if (this@FlexiPassDayView::dayListAdapter.isInitialized)
                dayListAdapter.selectedDay?.let { bindDayState(it) }
        }

    /**
     * Loaded once and reused as the show-ticket button's icon.
     */
    private var qrCodeIcon: Drawable? = null
    /**
     * Kept so a new tap can cancel an indicator move that is still running.
     */
    private var indicatorAnimator: ValueAnimator? = null

    /**
     * setupRecyclerView must run first because it creates the adapter and layout manager that the
     * rest of the class uses.
     */
    init {
        setupRecyclerView()
        setupLayoutTransition()
        qrCodeIcon = ContextCompat.getDrawable(context, R.drawable.ic_qrcode)
    }

    /**
     * The indicator x is in unscrolled list coordinates; InitialScrollOffsetListener subtracts the
     * scroll offset after the first layout.
     */
    fun setDays(days: List<TravelDay>) {
        dayListAdapter.updateDays(days)
        dayListAdapter.selectedDay?.let { bindDayState(it) }
        // Each day cell is 36dp wide
        val indicatorX = dayListAdapter.findSelectedPosition() * DeviceUtils.dpToPx(36f)
        binding.travelDayIndicator.x = indicatorX
        val selectedPosition = dayListAdapter.findSelectedPosition()
        // Past index 6 the list scrolls so the selected day becomes the seventh from the start;
        // for example, position 10 puts item 4 first.
        if (selectedPosition > 6) {
            binding.daysRecyclerView.scrollToPosition(selectedPosition - 6)
        }
    }

    private fun setupRecyclerView() {
        layoutManager = ScrollControlledLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        // Local copy so the listeners created here capture the binding instance itself instead of
        // going through the !! getter.
        val binding = binding
        binding.daysRecyclerView.layoutManager = layoutManager
        // Runs after the first layout, when the scroll offset is known, and then removes itself.
        binding.daysRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            InitialScrollOffsetListener(binding.daysRecyclerView, binding)
        )
        binding.daysRecyclerView.addOnScrollListener(DaysScrollListener(binding))
        binding.daysRecyclerView.addItemDecoration(DayDividerDecoration())
        // Starts with no days; setDays supplies them.
        dayListAdapter = TravelDayAdapter(listOf(), object : TravelDayAdapter.OnDaySelectedListener {
            override fun onDaySelected(day: TravelDay?, selectedCircle: View) {
                showRemainingTooltips()
                day?.let { bindDayState(day) }
                // Center the indicator over the selected circle
                val targetX = selectedCircle.x + (selectedCircle.width - binding.travelDayIndicator.width)
                    .toFloat() / 2
                // Scrolling stays locked until the animation ends, so the fixed target x cannot
                // drift away from the circle during the move.
                layoutManager.setScrollEnabled(false)
                binding.travelDayIndicator.visibility = VISIBLE
                // With the selection cleared, no cell is drawn as selected while the indicator
                // moves; TravelDayAnimatorListener sets the day back, and a null day stays
                // unselected.
                dayListAdapter.selectedDay = null
                dayListAdapter.notifyDataSetChanged()
                animateIndicatorTo(targetX, day)
            }
        })

        binding.daysRecyclerView.adapter = dayListAdapter
    }

    /**
     * The description is made visible first because setComplete hides it again for past days; the
     * date is hidden only for UNUSED days.
     */
    private fun bindDayState(day: TravelDay) {
        binding.inboundOutboundTag.visibility = if (day.hasTicketNumber()) View.VISIBLE else View.GONE
        binding.flexTravelDayDate.text = formatItineraryDate(day)
        val state = day.state
        binding.flexTravelDayDate.visibility =
            if (state.neededStepsState != NeededStepsState.UNUSED) View.VISIBLE else View.GONE
        binding.flexViewDescription.visibility = VISIBLE
        when (state.neededStepsState) {
            NeededStepsState.UNUSED -> setUnused(day)
            NeededStepsState.MISSING_JOURNEY, NeededStepsState.MISSING_CHECKED_IN -> setInComplete(day)
            NeededStepsState.COMPLETE -> setComplete(day)
        }
    }

    private fun setupLayoutTransition() {
        // Assumes detailsContainer already has a LayoutTransition from its layout; size changes of
        // the panel then animate as texts and buttons change.
        binding.detailsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun setInComplete(day: TravelDay) {
        // Incomplete days must have a day period; a null here throws NullPointerException.
        when (day.state.dayPeriodState!!) {
            DayPeriod.TODAY -> setIncompleteToday(day)
            DayPeriod.FUTURE -> setFutureIncomplete(day)
            DayPeriod.PAST -> setPastIncomplete(day)
        }
    }

    /**
     * The primary button always shows the ticket. TODAY pairs it with edit and FUTURE with
     * deactivate, and the else branch (PAST or null) uses edit with an empty description.
     */
    private fun setComplete(day: TravelDay) {
        binding.flexViewDescription.visibility =
            if (day.state.dayPeriodState != DayPeriod.PAST) VISIBLE else View.GONE
        val buttonText: Int?
        val secondaryButton: JourneyAction
        when (day.state.dayPeriodState) {
            DayPeriod.TODAY -> {
                buttonText = R.string.mypass_flexi_today_checkedin_description
                secondaryButton = JourneyAction.EDIT_JOURNEY
            }

            DayPeriod.FUTURE -> {
                buttonText = R.string.mypass_flexi_future_checkedin_description
                secondaryButton = JourneyAction.DEACTIVATE_TRAVEL_DAY
            }

            else -> {
                buttonText = null
                secondaryButton = JourneyAction.EDIT_JOURNEY
            }
        }
        // A resource id goes through setText(Int); otherwise the text is cleared so text from a
        // previously bound day does not remain.
        if (buttonText != null) {
            binding.flexViewDescription.setText(buttonText)
        } else {
            binding.flexViewDescription.text = ""
        }
        binding.flexViewTitle.text = formatDepartureArrival(day)
        bindActionButtons(day, JourneyAction.SHOW_TICKET, secondaryButton)
    }

    /**
     * Unused days offer adding a journey and activating the day.
     */
    private fun setUnused(day: TravelDay) {
        binding.flexViewTitle.setText(R.string.mypass_flexi_travelday_available_title)
        binding.flexViewDescription.setText(R.string.mypass_flexi_travelday_available_description)
        bindActionButtons(day, JourneyAction.ADD_JOURNEY, JourneyAction.ACTIVATE_TRAVEL_DAY)
    }

    /**
     * Today only the add button is shown, and the secondary button is hidden.
     */
    private fun setIncompleteToday(day: TravelDay) {
        if (day.state.neededStepsState == NeededStepsState.MISSING_CHECKED_IN) {
            binding.flexViewTitle.setText(R.string.mypass_flexi_today_notcheckedin_title)
            binding.flexViewDescription.setText(R.string.mypass_flexi_today_notcheckedin_description)
        } else {
            binding.flexViewTitle.setText(R.string.mypass_flexi_today_notravels_title)
            binding.flexViewDescription.setText(R.string.mypass_flexi_today_notravels_description)
        }
        bindActionButtons(day, JourneyAction.ADD_JOURNEY)
    }

    private fun setFutureIncomplete(day: TravelDay) {
        if (day.state.neededStepsState == NeededStepsState.MISSING_CHECKED_IN) {
            binding.flexViewTitle.setText(R.string.mypass_flexi_future_notcheckedin_title)
            binding.flexViewDescription.setText(R.string.mypass_flexi_future_notcheckedin_description)
        } else {
            binding.flexViewTitle.setText(R.string.mypass_flexi_future_notravels_title)
            binding.flexViewDescription.setText(R.string.mypass_flexi_future_notravels_description)
        }
        bindActionButtons(day, JourneyAction.ADD_JOURNEY, JourneyAction.DEACTIVATE_TRAVEL_DAY)
    }

    /**
     * With no actions given, both buttons are hidden for past unplanned days.
     */
    private fun setPastIncomplete(day: TravelDay) {
        binding.flexViewTitle.setText(R.string.mypass_flexi_past_unplanned_title)
        binding.flexViewDescription.setText(R.string.mypass_flexi_past_unplanned_description)
        bindActionButtons(day)
    }

    /**
     * A null action hides its button. Buttons become visible again only inside the bind helpers,
     * and an action with no branch in a slot leaves that button as it was last bound.
     */
    private fun bindActionButtons(
        day: TravelDay, primaryButton: JourneyAction? = null, secondaryButton: JourneyAction? = null
    ) {
        val primaryButtonView = binding.primaryActionButton
        val secondaryButtonView = binding.secondaryActionButton
        if (primaryButton != null) {
            when (primaryButton) {
                JourneyAction.ADD_JOURNEY -> bindAddButton(day, primaryButtonView, true)
                JourneyAction.SHOW_TICKET -> bindShowTicketButton(day, primaryButtonView)
                JourneyAction.EDIT_JOURNEY -> bindEditButton(day, primaryButtonView)
                else -> {}
            }
        } else {
            primaryButtonView.visibility = GONE
        }
        if (secondaryButton != null) {
            when (secondaryButton) {
                JourneyAction.ADD_JOURNEY -> bindAddButton(day, secondaryButtonView, false)
                JourneyAction.EDIT_JOURNEY -> bindEditButton(day, secondaryButtonView)
                JourneyAction.ACTIVATE_TRAVEL_DAY -> bindActivateButton(day, secondaryButtonView)
                JourneyAction.DEACTIVATE_TRAVEL_DAY -> bindDeactivateButton(day, secondaryButtonView)
                else -> {}
            }
            // Applied after the bind helper, so the secondary button always uses text_color and
            // overrides the helper's colour.
            secondaryButtonView.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        } else {
            secondaryButtonView.visibility = GONE
        }
    }

    /**
     * Called on every day tap before rebinding; it only resets the listener while tooltip keys
     * remain.
     */
    private fun showRemainingTooltips() {
        if (remainingTooltips.isNotEmpty()) {
            travelActionListener?.reset()
        }
    }

    /**
     * The first-journey tooltip is requested only when this is the primary button.
     */
    private fun bindAddButton(day: TravelDay, button: Button, isPrimary: Boolean) {
        if (isPrimary && remainingTooltips.contains(TooltipKey.MyPassTooltipKey.ADD_FIRST_JOURNEY)) {
            travelActionListener?.showPopup(TooltipKey.MyPassTooltipKey.ADD_FIRST_JOURNEY, button)
        }
        (button as MaterialButton).icon = null
        button.setTextColor(ContextCompat.getColor(context, R.color.ticket_button_enabled))
        button.visibility = View.VISIBLE
        button.setText(R.string.mypass_card_add_button)
        // Add and edit both open the date view for this day's date.
        button.setOnClickListener { travelActionListener?.showDate(day.date) }
    }

    private fun bindEditButton(day: TravelDay, button: Button) {
        (button as MaterialButton).icon = null
        button.setTextColor(ContextCompat.getColor(context, R.color.ticket_button_enabled))
        button.visibility = View.VISIBLE
        button.setText(R.string.mypass_card_edit_button)
        button.setOnClickListener { travelActionListener?.showDate(day.date) }
    }

    private fun bindActivateButton(day: TravelDay, button: Button) {
        (button as MaterialButton).icon = null
        button.setTextColor(ContextCompat.getColor(context, R.color.ticket_button_enabled))
        button.visibility = View.VISIBLE
        button.setText(R.string.mypass_flexi_activate_button)
        // Activate asks the listener to show the edit flow for the day.
        button.setOnClickListener { travelActionListener?.showEdit(day) }
    }

    private fun bindDeactivateButton(day: TravelDay, button: Button) {
        (button as MaterialButton).icon = null
        button.setTextColor(ContextCompat.getColor(context, R.color.ticket_button_enabled))
        button.visibility = View.VISIBLE
        button.setText(R.string.mypass_flexi_deactivate_button)
        // Deactivate asks the listener to show the journey for the day.
        button.setOnClickListener { travelActionListener?.showJourney(day) }
    }

    private fun bindShowTicketButton(day: TravelDay, button: Button) {
        button.visibility = View.VISIBLE
        button.setText(R.string.mypass_card_viewticket_button)
        // Unselected days get the disabled colours, and a click on them does nothing.
        if (!day.isSelected) {
            button.setTextColor(ContextCompat.getColor(context, R.color.ticket_button_disabled))
            (button as MaterialButton).iconTint =
                ContextCompat.getColorStateList(context, R.color.ticket_button_disabled)
        } else {
            button.setTextColor(ContextCompat.getColor(context, R.color.ticket_button_enabled))
            (button as MaterialButton).iconTint =
                ContextCompat.getColorStateList(context, R.color.ticket_button_enabled)
        }
        (button as MaterialButton).icon = qrCodeIcon
        // Unlike the add tooltip, this one is requested whichever slot the button occupies.
        if (remainingTooltips.contains(TooltipKey.MyPassTooltipKey.SHOW_TICKET_FIRST_TRAVEL_READY)) {
            travelActionListener?.showPopup(TooltipKey.MyPassTooltipKey.SHOW_TICKET_FIRST_TRAVEL_READY, button)
        }
        button.setOnClickListener {
            // Opens the ticket only when the day is selected and has a ticket.
            if (day.isSelected && day.ticket != null) {
                travelActionListener?.showTravelDay(day.ticket)
            }
        }
    }

    private fun formatItineraryDate(day: TravelDay): String {
        // Full weekday name, unpadded day, full month name and four-digit year, using the default
        // locale's names.
        return day.date.format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy"))
    }

    private fun formatDepartureArrival(day: TravelDay): String {
        return getFormattedDepArr(day.tripName, day.tripCode)
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would
     * otherwise restore the old day's selection and unlock scrolling mid-tap.
     */
    private fun animateIndicatorTo(targetX: Float, day: TravelDay?) {
        indicatorAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        val animator = ValueAnimator()
        indicatorAnimator = animator
        val binding = binding
        // Starting from the current x lets an interrupted move continue smoothly into the new 300
        // ms move.
        animator.setFloatValues(binding.travelDayIndicator.x, targetX)
        animator.duration = 300

        animator.addUpdateListener { animation ->
            val x = animation.animatedValue as Float
            binding.travelDayIndicator.x = x
        }
        // Completion also restores selection and scrolling.
        animator.addListener(TravelDayAnimatorListener(binding, this, day))
        animator.start()
    }

    // Keeps the indicator aligned with the days while the list scrolls
    class DaysScrollListener(
        private val binding: FlexiPassViewBinding
    ) : RecyclerView.OnScrollListener() {
        /**
         * Shifting by -dx keeps the indicator over the same cell; a 20 px scroll with dx 20 moves
         * it 20 px left.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            binding.travelDayIndicator.x -= dx
        }
    }

    // Hides the indicator and hands the selection back to the adapter once the move is done
    class TravelDayAnimatorListener(
        private val binding: FlexiPassViewBinding,
        private val view: FlexiPassDayView,
        private val day: TravelDay?
    ) : AnimatorListenerAdapter() {
        /**
         * The adapter rebinds on a later layout pass, so its cells see the selectedDay set just
         * after the notify.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            binding.travelDayIndicator.visibility = View.INVISIBLE
            view.dayListAdapter.notifyDataSetChanged()
            view.dayListAdapter.selectedDay = day
            view.layoutManager.setScrollEnabled(true)
        }
    }

    // Corrects the indicator position for the initial scroll offset after the first layout
    class InitialScrollOffsetListener(
        private val view: View,
        private val binding: FlexiPassViewBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removing itself first makes this run only once; an initial offset of 72 px moves the
         * indicator 72 px left.
         */
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val offset = binding.daysRecyclerView.computeHorizontalScrollOffset()
            binding.travelDayIndicator.x -= offset
        }
    }

    companion object
}
