/*
 * Shows a bottom sheet where the user picks or confirms a day to activate a ticket, and can tick
 * an in/out checkbox. The factory methods pack the selection mode, the starting date, editability,
 * the tickets remaining and the in/out flags into arguments, and onViewCreated reads them to set
 * up the date field, the checkbox and the description. The chosen date is kept in selectedDate,
 * which the calendar result replaces. Each change runs updateDateView, which refreshes the button,
 * the date text and the travel-day notice. Pressing activate passes the date and the checkbox
 * state to activationListener and then dismisses the sheet. A future date goes straight through,
 * while today or an earlier date first needs a warning dialog.
 */
package app.ticket.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.calendar2.CustomCalendarFragment
import app.ui.binding.ActivateTicketSheetBinding
import app.ui.ext.LinkConfig
import app.ui.ext.setClickableActions
import app.ui.ext.setDisabledCheckBoxTint
import eu.interrail.tortevia.R
import travel.calendar.CalendarSelection
import ui.dialogs.BaseBottomSheetDialog
import ui.dialogs.TwoChoicesDialog2
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ActivateTicketBottomSheet : BaseBottomSheetDialog() {

    interface Listener {
        fun onInfoRequested()
        fun onDismissRequested()
    }

    private val TAG = "ActivateTicketBottomSheet"

    lateinit var binding: ActivateTicketSheetBinding
    private var listener: Listener? = null
    /**
     * Receives the chosen date and whether the in/out checkbox was ticked. It can only be set
     * through setActivationListener, which returns this sheet so the call can be chained after
     * newInstance.
     */
    var activationListener: ((LocalDate?, Boolean) -> Unit)? = null
        private set

    private var selectedDate: LocalDate? = null

    fun setActivationListener(onActivation: (LocalDate?, Boolean) -> Unit): ActivateTicketBottomSheet {
        activationListener = onActivation
        return this
    }

    fun setListener(listener: Listener ) {
        this.listener = listener
    }

    /**
     * The text shows the remaining count minus one, so ticketsLeft 3 formats the string with 2,
     * while exactly 1 switches to the last-ticket message. A missing argument reads as 0 and takes
     * the else branch.
     */
    private fun updateTicketsLeft(ticketsLeft: Int) {
        if (ticketsLeft == 1) {
            binding.description.setText(R.string.mytrip_activateday_lastticketleft_text)
        } else {
            binding.description.setText(getString(R.string.mytrip_activateday_ticketsleft_text).format(ticketsLeft-1))
        }
    }


    /**
     * Opens the calendar on top of this sheet, and its result replaces selectedDate and redraws
     * every view that depends on the date.
     */
    private fun requestDateSelection(selection: CalendarSelection) {
        CustomCalendarFragment.showFromFragment(
            this,
            selection
        ) { result ->
            selectedDate = result.selectedDate
            updateDateView()
        }
    }

    /**
     * With no date the activate button is disabled and the date text is blank. Otherwise the
     * pattern gives an unpadded day, a short month name and a four-digit year.
     */
    private fun updateDateView() {
        binding.activateTicketButton.isEnabled = selectedDate != null
        binding.ticketDate.text = selectedDate?.format(DateTimeFormatter.ofPattern("d MMM yyyy")) ?: ""
        updateTravelDayWarning(selectedDate)
    }

    /**
     * A date before today shows the orange warning. Today, a future date or no date at all shows
     * the blue notice, whose link asks the listener for information.
     */
    private fun updateTravelDayWarning(date: LocalDate?) {
        if (date != null && date.isBefore(LocalDate.now())) {
            binding.travelDayFeedback.setTextHolder(R.string.mytrip_activate_travelday_warning)
            binding.travelDayFeedback.backgroundTintList =
                ContextCompat.getColorStateList(requireActivity(), R.color.support_orange80)
        } else {
            binding.travelDayFeedback.setClickableActions(R.string.mytrip_activate_travelday_info,
                LinkConfig(onLinkClick = { listener?.onInfoRequested() }, colorRes = R.color.colorPrimary))
            binding.travelDayFeedback.backgroundTintList =
                ContextCompat.getColorStateList(requireActivity(), R.color.feedback_blue)
        }
    }

    /**
     * A null date does nothing. Only a date strictly after today activates at once. Today or any
     * past date first shows a warning dialog, and only its first choice activates and closes this
     * sheet.
     */
    private fun confirmDate(date: LocalDate?) {
        date ?: return
        if (date.isAfter(LocalDate.now())) {
            activationListener?.invoke(date, binding.inOutCheckBox.isChecked)
            dismiss()
        } else {
            val dialog = TwoChoicesDialog2.newInstanceFromResources(requireContext(),
                R.string.general_dialog_activateday_validitychange_today_warning_title,
                R.string.general_dialog_activateday_validitychange_today_warning_message,
                R.string.general_dialog_activateday_validitychange_today_warning_apply,
                R.string.general_dialog_activateday_validitychange_today_warning_cancel,
                icon = R.drawable.ic_warning)
            dialog.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
                    override fun onFirstClick() {
                        activationListener?.invoke(date, binding.inOutCheckBox.isChecked)
                        dismiss()
                    }
                })
            dialog.show(childFragmentManager, null)
        }
    }

    override val dialogName: String get() = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivateTicketSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments none of this setup runs, so the date field gets no click listener and
        // the description stays as inflated.
        arguments?.let { bundle ->
            val selection = bundle.getSerializable(ARG_SELECTION_MODE) as? CalendarSelection
            selectedDate = bundle.getSerializable(ARG_DATE) as? LocalDate
            updateDateView()

            // The date is tappable only when it is editable and a selection mode was passed.
            // newInstanceWithoutSelection never stores a mode, so its sheets always take the
            // disabled branch.
            if (bundle.getBoolean(ARG_IS_DATE_EDITABLE) && selection != null) {
                binding.ticketDate.setOnClickListener { requestDateSelection(selection) }
            } else {
                binding.ticketDate.background = null
                binding.ticketDate.foreground = ContextCompat.getDrawable(view.context, R.drawable.select_date_disabled_foreground)
                binding.ticketDate.setOnClickListener(null)
                binding.selectDayHeader.setTextColor(ContextCompat.getColor(view.context, R.color.date_text_disabled))
            }

            // The in/out row is shown only when asked for. A preselected option is ticked and
            // given the disabled tint.
            if (bundle.getBoolean(ARG_IN_OUT_OPTION)) {
                binding.inOutContainer.visibility = View.VISIBLE
                if (bundle.getBoolean(ARG_IN_OUT_SELECTED)) {
                    binding.inOutCheckBox.isChecked = true
                    binding.inOutCheckBox.setDisabledCheckBoxTint()
                }
            }

            updateTicketsLeft(bundle.getInt(ARG_TICKET_LEFT))
        }

        binding.travelDayFeedback.setOnLinkClickListener {
            listener?.onInfoRequested()
        }

        binding.inOutInfoBtn.setOnClickListener {
            listener?.onDismissRequested()
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Reads selectedDate at click time, so a date picked from the calendar after setup is the
        // one confirmed.
        binding.activateTicketButton.setOnClickListener {
            confirmDate(selectedDate)
        }
    }

    companion object {
        private const val ARG_SELECTION_MODE = "ARG_SELECTION_MODE"
        private const val ARG_DATE = "ARG_DATE"
        private const val ARG_IS_DATE_EDITABLE = "ARG_IS_DATE_EDITABLE"
        private const val ARG_TICKET_LEFT = "ARG_TICKET_LEFT"
        private const val ARG_IN_OUT_OPTION = "ARG_IN_OUT_OPTION"
        private const val ARG_IN_OUT_SELECTED = "ARG_IN_OUT_SELECTED"

        /**
         * The date is stored only when it is not null. Without it ARG_DATE is absent, and the
         * sheet opens with no selection and a disabled button.
         */
        fun newInstance(calendarActivationRequest: CalendarSelection,
                        isDateEditable: Boolean,
                        ticketsLeft: Int,
                        date: LocalDate? = null,
                        inOutOption: Boolean = false,
                        inOutSelected: Boolean = false): ActivateTicketBottomSheet {
            val fragment = ActivateTicketBottomSheet()
            val args = bundleOf(
                ARG_SELECTION_MODE to calendarActivationRequest,
                ARG_IS_DATE_EDITABLE to isDateEditable,
                ARG_TICKET_LEFT to ticketsLeft,
                ARG_IN_OUT_OPTION to inOutOption,
                ARG_IN_OUT_SELECTED to inOutSelected
            )
            date?.let { args.putSerializable(ARG_DATE, it) }

            fragment.arguments = args
            return fragment
        }

        /**
         * Same arguments as newInstance but without a selection mode, which leaves the date field
         * fixed whatever isDateEditable says.
         */
        fun newInstanceWithoutSelection(isDateEditable: Boolean,
                        ticketsLeft: Int,
                        date: LocalDate?,
                        inOutOption: Boolean,
                        inOutSelected: Boolean): ActivateTicketBottomSheet {
            val fragment = ActivateTicketBottomSheet()
            val args = bundleOf(
                ARG_IS_DATE_EDITABLE to isDateEditable,
                ARG_TICKET_LEFT to ticketsLeft,
                ARG_IN_OUT_OPTION to inOutOption,
                ARG_IN_OUT_SELECTED to inOutSelected
            )
            date?.let { args.putSerializable(ARG_DATE, it) }

            fragment.arguments = args
            return fragment
        }
    }
}
