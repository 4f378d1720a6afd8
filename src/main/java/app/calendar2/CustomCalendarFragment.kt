/*
 * Shows a full-screen dialog calendar for a multi-pass or single-pass selection and hands the
 * user's pick back through the Fragment Result API. A caller uses showFromActivity or
 * showFromFragment, which stores the CalendarSelection in the arguments, registers a result
 * listener on the same FragmentManager that shows the dialog, and shows it. onViewCreated picks
 * the adapter by the selection's concrete type and gives it a listener whose only job is to
 * restyle the confirm button. Confirm posts a CalendarResult only when the adapter has a display
 * date, then always dismisses; the registered listener unpacks it and runs the callback.
 */
package app.calendar2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.calendar.CalendarActivationAdapter
import app.calendar.CalendarAdapter
import app.calendar.PassActivationAdapter
import app.ui.binding.CustomCalendarBinding
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle
import eu.interrail.tortevia.R
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import travel.calendar.CalendarSelection
import travel.calendar.MultiPassCalendarState
import travel.calendar.SinglePassCalendarState
import ui.dialogs.BaseDialogFragment

class CustomCalendarFragment : BaseDialogFragment() {

    /**
     * Set only by one of the two setup methods during initViews, so the arguments must hold a
     * CalendarSelection before anything reads it.
     */
    private lateinit var adapter: CalendarAdapter
    private val locale: Locale = Locale.getDefault()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: CustomCalendarBinding? = null
    private val binding get() = _binding!!

    override fun getDialogName(): String = "CustomCalendarFragment"

    /**
     * Created on first use; the picked date is ignored and only the confirm button's style is
     * refreshed.
     */
    private val listener by lazy {
        object : OnDateSelectedListener {
            override fun onDateSelected(selectedDate: LocalDate) = updateSubmitButton()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CustomCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the fragment can outlive its view and must not keep view references.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the adapter is already set and the button matches its
        // current selection.
        updateSubmitButton()
    }

    private fun initViews() = with(binding) {
        // A missing or differently typed argument makes the cast yield null and skips all setup,
        // including the click listeners below.
        val activationRequest = arguments?.getSerializable(CALENDAR_KEY) as? CalendarSelection
            ?: return@with

        when (activationRequest) {
            is MultiPassCalendarState -> setupTravelDayAdapter(activationRequest)
            is SinglePassCalendarState -> setupTravelPeriodAdapter(activationRequest)
        }

        close.setOnClickListener { dismiss() }
        calendarClearBtn.setOnClickListener {
            // Restyles right after the reset so the confirm button reflects the cleared state.
            adapter.resetCalendar()
            updateSubmitButton()
        }
        calendarConfirmBtn.setOnClickListener {
            val request = adapter.activationRequest
            val displayDate = request.displayDate
            // With no display date, confirm just dismisses and the caller's callback never runs.
            if (displayDate != null) {
                // The adapter's selectedDate becomes CalendarResult.startDate and its displayDate
                // becomes CalendarResult.selectedDate; selectedDate must be non-null whenever
                // displayDate is set, or the !! throws.
                setFragmentResult(
                    CALENDAR_SUBMIT_KEY,
                    bundleOf(
                        CALENDAR_SUBMIT_KEY to CalendarResult(request.selectedDate!!, displayDate)
                    )
                )
            }
            dismiss()
        }
        // Attached last, after the setup branch has assigned the adapter.
        calendarRecyclerView.adapter = adapter
    }

    private fun setupTravelDayAdapter(activationRequest: MultiPassCalendarState) = with(binding) {
        adapter = CalendarActivationAdapter(activationRequest, locale, listener)
        calendarTitle.setText(R.string.calendar_travel_day_title)
        calendarInfoFeedback.isVisible = false
    }

    private fun setupTravelPeriodAdapter(activationRequest: SinglePassCalendarState) =
        with(binding)
    {
        adapter = PassActivationAdapter(activationRequest, locale, listener)
        calendarTitle.setText(R.string.calendar_travel_period_title)
        calendarInfoFeedback.isVisible = true
        // Shows the allowed range from firstPossibleDate to expirationDate; with an English
        // default locale, 2024-03-05 formats as "5 Mar 2024".
        calendarInfoFeedback.setTextHolder(String.format(
            calendarInfoFeedback.context.getString(
                R.string.calendar_travel_period_info_text,
                activationRequest.firstPossibleDate.format(DateTimeFormatter.ofPattern(
                    "d MMM yyyy")),
                activationRequest.expirationDate.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
            )
        ))
    }

    private fun updateSubmitButton() {
        // The button is enabled exactly when the adapter holds a display date.
        val isDateSelected = adapter.activationRequest.displayDate != null
        with(binding.calendarConfirmBtn) {
            if (isDateSelected) {
                setEnabledButtonStyle()
            } else {
                setDisabledButtonStyle()
            }
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(selectedDate: LocalDate)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; MATCH_PARENT on both axes
        // makes the dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {

        private const val CALENDAR_KEY = "CALENDAR_KEY"
        /**
         * Used both as the result request key and as the key inside the result Bundle.
         */
        private const val CALENDAR_SUBMIT_KEY = "CALENDAR_SUBMIT_KEY"

        // Launch from an Activity
        fun showFromActivity(
            activity: AppCompatActivity,
            calendarActivationRequest: CalendarSelection,
            onDataSelected: (CalendarResult) -> Unit
        ) {
            val customCalendarFragment = CustomCalendarFragment()
            customCalendarFragment.setArguments(
                bundleOf(CALENDAR_KEY to calendarActivationRequest)
            )

            // The activity is the lifecycle owner, so results arrive only while it is at least
            // started; a later registration for the same key replaces this one.
            activity.supportFragmentManager.setFragmentResultListener(
                CALENDAR_SUBMIT_KEY,
                activity
            ) { _, bundle ->
                val result = bundle.getSerializable(CALENDAR_SUBMIT_KEY) as? CalendarResult
                    ?: return@setFragmentResultListener
                onDataSelected(result)
            }

            customCalendarFragment.show(activity.supportFragmentManager, null)
        }

        // Launch from a Fragment
        fun showFromFragment(
            fragment: Fragment,
            calendarActivationRequest: CalendarSelection,
            onDateSelected: (CalendarResult) -> Unit
        ) {
            val customCalendarFragment = CustomCalendarFragment()
            customCalendarFragment.setArguments(
                bundleOf(CALENDAR_KEY to calendarActivationRequest)
            )

            // This extension registers on the fragment's parentFragmentManager, which is why the
            // dialog is shown on that same manager below so its result reaches this listener.
            fragment.setFragmentResultListener(
                CALENDAR_SUBMIT_KEY
            ) { _, bundle ->
                val result = bundle.getSerializable(CALENDAR_SUBMIT_KEY) as? CalendarResult
                    ?: return@setFragmentResultListener
                onDateSelected(result)
            }

            customCalendarFragment.show(fragment.parentFragmentManager, null)
        }
    }
}
