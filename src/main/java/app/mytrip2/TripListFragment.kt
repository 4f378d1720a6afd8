/*
 * Shows the trip's reservations as a scrolling list and keeps the list and the remaining-day
 * labels in step with the trip view model. The view model comes from the activity, so other
 * fragments of the same activity that ask for it get the same instance. Observers are registered
 * in onViewCreated, after the adapter exists, and they drive the adapter's flags, the empty state
 * and the day counters. Taps inside list items reach this fragment through TripLayout.TripActions,
 * and each one is passed straight on to a view model call.
 */
package app.mytrip2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.model.booking.Reservation
import app.model.booking.Trip
import app.resources.BaseFragment
import app.ui.binding.TripListBinding
import app.ui.ext.dpToPx
import app.di.factory.PassesAdapter.SpacingItemDecoration
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.mytrip.TripLayout
import nl.obrorex.eurail.utils.graphic.LinearLayoutManagerWithSmoothScroller
import nl.obrorex.eurail.utils.popup.TooltipKey
import app.ui2.OneTimeValue
import javax.inject.Inject

class TripListFragment : BaseFragment(),
                         TripLayout.TripActions {

    override val screenName = "TripListFragment"

    private val viewModel by activityViewModels<TripViewModel> { viewModelFactory }


    @Inject
    lateinit var viewModelFactory: TripViewModelFactory

    private var binding: TripListBinding? = null

    /**
     * The `!!` throws if this is read before onCreateView or after onDestroyView, so only read it
     * while a view exists.
     */
    private val requireBinding
        get() = binding!!

    /**
     * A new adapter is built on every view creation, so it never holds rows or flags from an
     * earlier view.
     */
    private lateinit var listAdapter: TripTravelsAdapter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = TripListBinding.inflate(inflater, container, false)

        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The in/out setting is read from isLoggedIn only once, when the adapter is built, and is
        // not changed by any observer here.
        listAdapter = TripTravelsAdapter(dayTickets = mutableListOf(),
                                         listener = this,
                                         inOutEnabled = viewModel.isLoggedIn())

        requireBinding.tripRecyclerView.apply {
            layoutManager = LinearLayoutManagerWithSmoothScroller(view.context)
            // The 12 dp gap is converted to pixels for the current screen density before it goes
            // to the decoration.
            addItemDecoration(SpacingItemDecoration(12.dpToPx()))
            setHasFixedSize(false)
            adapter = listAdapter
        }

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the binding is dropped here to release the old
        // view tree.
        binding = null
    }

    private fun observeViewModel() {
        // Every observer below uses viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again for the next view.
        requireBinding.emptyState.setOnClickListener { onEmptyStateClick(it) }

        viewModel.passLiveData.observe(viewLifecycleOwner) { applyInOutExpanded(it) }
        viewModel.tooltipVisibility.observe(viewLifecycleOwner) { applyTripEditable(it) }
        viewModel.tooltipLiveData.observe(viewLifecycleOwner) { applyCheckInEnabled(it) }

        viewModel.tripMapLiveData.observe(viewLifecycleOwner) { updateTripList(it) }

        viewModel.travelLiveData.observeWithAction(viewLifecycleOwner) { listAdapter.scrollToTravel(it) }
        viewModel.isAddJourneyVisible.observe(viewLifecycleOwner) { setDaysInfoVisible(it) }
        viewModel.passBadgeLiveData.observe(viewLifecycleOwner) { setRemainingDaysVisible(it) }
        viewModel.tripDaysLiveData.observe(viewLifecycleOwner) { updateRemainingDaysText(it) }
        viewModel.liveTooltipFlag.observe(viewLifecycleOwner) { updateDaysLeftColor(it) }

        viewModel.daysCountState.observe(viewLifecycleOwner) { updateDayLeftText(it) }
        viewModel.passStatusLiveData.observe(viewLifecycleOwner) { updateDayLabelVisibility(it) }
    }

    private fun setDaysInfoVisible(isVisible: Boolean) {
        requireBinding.pelsaVioInfoContainer.isVisible = isVisible
    }

    private fun setRemainingDaysVisible(visible: Boolean) {
        requireBinding.travelRemainingDays.isVisible = visible
    }

    /**
     * The label shows the remaining count over the total. For example, a pair of (3, 10) gives
     * "7/10" followed by the template text.
     */
    private fun updateRemainingDaysText(pair: Pair<Int, Int>) {
        val template = getString(R.string.mytrip_day_left)
        requireBinding.pelsaVioLeft.text = String.format("%s/%s $template",
                                                           pair.second - pair.first,
                                                           pair.second)
    }

    /**
     * The highlight colour is used while the flag is true, and the normal text colour otherwise.
     */
    private fun updateDaysLeftColor(isTooltipShowing: Boolean) {
        requireBinding.pelsaVioLeft.setTextColor(
            ContextCompat.getColor(requireContext(),
                                   if (isTooltipShowing) R.color.last_remaining_ticket_text
                                   else R.color.text_color)
        )
    }

    /**
     * Only a count of exactly 1 uses the singular word, so 0 uses the plural. A null count also
     * takes the plural and is written through toString.
     */
    private fun updateDayLeftText(daysLeftText: Int?) {
        val template = getString(R.string.mytrip_day_left)
        val dayTypeText = if (daysLeftText == 1) {
            getString(R.string.general_amount_day_singular)
        } else {
            getString(R.string.general_amount_day_plural)
        }

        requireBinding.travelRemainingDays.text = String.format("%s %s $template",
                                                                daysLeftText.toString(),
                                                                dayTypeText)
    }

    /**
     * This one flag sets the visibility of both the day label and the remaining-days fraction.
     */
    private fun updateDayLabelVisibility(isOrderBogof: Boolean) {
        requireBinding.travelDayLabel.isVisible = isOrderBogof
        requireBinding.pelsaVioLeft.isVisible = isOrderBogof
    }

    private fun onEmptyStateClick(view: View?) {
        viewModel.openAddJourney()
    }

    private fun applyInOutExpanded(flag: Boolean) {
        listAdapter.inOutExpanded = flag
    }

    /**
     * Only a non-null result from takeOnce is applied. A null leaves the adapter's current value
     * unchanged.
     */
    private fun applyTripEditable(flag: OneTimeValue<Boolean>) {
        flag.takeOnce()?.let { listAdapter.tripEditable = it }
    }

    private fun applyCheckInEnabled(flag: OneTimeValue<Boolean>) {
        flag.takeOnce()?.let { listAdapter.checkInEnabled = it }
    }

    private fun updateTripList(model: ShowTravelModel) {
        // The adapter flags are set before updateItems, so the new rows are built with the current
        // settings.
        listAdapter.highlighted = model.inboundOutboundEnabled
        listAdapter.fromNotification = model.isFromNotification
        listAdapter.updateItems(model.tickets.toMutableList())

        // INVISIBLE keeps the space of the hidden view in the layout, so the list and the empty
        // state swap without the layout shifting.
        if (model.tickets.isEmpty()) {
            requireBinding.tripRecyclerView.visibility = View.INVISIBLE
            requireBinding.emptyState.visibility = View.VISIBLE
        } else {
            requireBinding.tripRecyclerView.visibility = View.VISIBLE
            requireBinding.emptyState.visibility = View.INVISIBLE
        }

        // A scroll happens only when there is a target date, scrollNeeded is true and the adapter
        // finds a row for that date. A missing day gives NO_POSITION, and then nothing is
        // scheduled.
        model.targetDate
            ?.takeIf { model.scrollNeeded }
            ?.let { targetDate ->
                listAdapter.findDayIndex(targetDate)
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { index ->
                        scheduleScrollTo(index = index)
                    }
            }
    }

    private fun scheduleScrollTo(
        index: Int,
        delayTime: Long = 300L,
    ) {
        // The scroll is posted on the main looper after a delay, by default 300 ms, so the
        // adapter's new items are in place before it moves.
        Handler(Looper.getMainLooper()).postDelayed({
            scrollToPosition(index = index)
        }, delayTime)
    }

    private fun scrollToPosition(
        index: Int,
    ) {
        // The binding is read through a safe call because the view may be gone when the delayed
        // post runs. In that case the scroll is skipped.
        binding?.tripRecyclerView?.smoothScrollToPosition(index)
    }

    override fun deleteJourney(travel: Trip) = viewModel.deleteIfNoDeactivation(travel)

    override fun checkIn(travel: Trip) = viewModel.checkTravelLegs(travel)

    /**
     * Both in/out actions pass only the reservation's date to the view model, not the whole
     * reservation.
     */
    override fun activateInOut(day: Reservation) = viewModel.showTravelDayPicker(day.date)

    override fun viewJourney(travel: Trip) = viewModel.openTravelDetails(travel.id)

    override fun deactivateInOut(day: Reservation) = viewModel.onTravelDayPicked(day.date)

    override fun selectJourney(lastTravel: Trip) = viewModel.openAddTravelContinue(lastTravel)

    override fun openDay(day: Reservation) = viewModel.openAddTravelForDay(day)

    override fun checkOut(travel: Trip) = viewModel.selectTravelForCheckIn(travel)

    override fun markTooltipViewed(popupConstants: TooltipKey) = viewModel.dismissAddJourneyTooltip(popupConstants)

    override fun reportError(travel: Trip?, e: Throwable) = viewModel.logTravelReadError(travel, e)
}
