package app.mytrip2

import app.activation.EmptyTravelDayModel
import app.benefit.ui.BenefitCardItem
import app.benefit.ui.BenefitTripItemData
import app.dates.isSameDate
import app.model.booking.JourneyLeg
import app.model.booking.Trip
import app.ui2.OneTimeValue
import benefit.models.Benefit
import kotlinx.coroutines.flow.FlowCollector
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.countRemainingSeats
import nl.obrorex.eurail.data.source.models.hasMatchingValidity
import nl.obrorex.eurail.data.source.models.hasMaxInboundOutbounds
import nl.obrorex.eurail.data.source.models.hasTicketOn
import nl.obrorex.eurail.data.source.models.isGlobal
import org.threeten.bp.LocalDate

class TripViewModel {
    private class LoadTripAction(
        private val viewModel: TripViewModel,
        private val tripId: String,
        private val onLoaded: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            // These steps run only after the fetch completes. Pending state is cleared before the
            // reload, and the pass check then reads the mirror's value at that moment.
            viewModel.fetchTrip(tripId) {
                viewModel.clearPendingState()
                viewModel.loadTrip(tripId, onLoaded)
                viewModel.checkPassForTrip(viewModel.passMirror().value, tripId)
            }
        }
    }

    private class TripIdReloadAction(
        private val viewModel: TripViewModel,
        private val onLoaded: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            viewModel.loadTrip(viewModel.tripId, onLoaded)
        }
    }

    private fun passListBuilder(
        passBenefits: List<Benefit>,
        benefitPassCheck: Boolean,
    ): (TripBenefitsState) -> Unit = { stateObj ->
        stateObj.finished = true
        val finalList = mutableListOf<BenefitCardItem>()
        for (item in passBenefits) {
            // The thumbnail is fetched once per benefit and shared by all its location cards. It
            // is null when the benefit has no thumbnail id.
            val passImage = item.thumbnailId?.let { id -> fileManagerService.getFile(id) }
            // Each location becomes one card, so a benefit with no locations adds nothing.
            val cards =
                item.locations.map { loc ->
                    BenefitCardItem(
                        data = BenefitTripItemData(item, loc, passImage),
                        triggerEventWithContent = {
                            onBenefitSelected(item)
                        },
                    )
                }
            finalList += cards
        }
        stateObj.items = finalList
        stateObj.hasValidPass = benefitPassCheck
    }

    private val listingBuilder: (TripBenefitsState) -> Unit = { stateObj ->
        stateObj.items = listOf()
    }

    private object ResetAction : () -> Unit {
        override fun invoke() {}
    }

    private object ClearAction : () -> Unit {
        override fun invoke() {}
    }

    private val resetStateAction: () -> Unit = {}

    private class PassCheckCallback(
        private val shouldCheck: Boolean,
        private val viewModel: TripViewModel,
        private val date: LocalDate,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            onPassChecked(pass)
        }

        // Confirms the pass only when checking is requested and no seats remain.
        fun onPassChecked(pass: Pass) {
            if (shouldCheck && countRemainingSeats(pass) <= 0) viewModel.confirmPass(pass) else viewModel.refreshPasses(date, shouldCheck)
        }
    }

    private class RefreshFirstAction(private val viewModel: TripViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.showCheckOutConfirm()
            viewModel.resetState.post(OneTimeValue(Any()))
        }
    }

    private class RefreshSecondAction(private val viewModel: TripViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.showCheckOutConfirm()
            viewModel.resetState.post(OneTimeValue(Any()))
        }
    }

    private class TripPassesCollector(
        private val viewModel: TripViewModel,
        private val hasValidPass: Boolean,
    ) : FlowCollector<List<Benefit>?> {
        override suspend fun emit(value: List<Benefit>?) {
            // A null emission is ignored, which keeps the current list.
            value?.let { lst -> viewModel.showBenefitList(lst, hasValidPass) }
        }
    }

    private class ValidityCheck(
        private val checkExpiry: Boolean,
        private val travelDate: LocalDate,
        private val viewModel: TripViewModel,
        private val notify: Boolean,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            // Any one of these skips the empty travel day: a matching validity, expiry checking
            // turned off, or r being false for today. Only the remaining case posts
            // EmptyTravelDayModel, and it carries notify with it.
            if (pass.hasMatchingValidity || !checkExpiry || !travelDate.isAfter(viewModel.dateProvider.today())) {
                // The reset event goes out only when notify is set. A pass that passes the check
                // with notify off produces no event at all.
                if (notify) viewModel.resetState.post(OneTimeValue(Any()))
            } else {
                viewModel.travelDayEvents.post(OneTimeValue(EmptyTravelDayModel(notify)))
            }
        }
    }

    private class TravelPassCheck(
        private val trip: Trip,
        private val viewModel: TripViewModel,
        private val passes: List<JourneyLeg>,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            // Check-in by pass legs needs all three: a global pass, the inbound/outbound limit
            // reached, and no ticket yet on the trip date. Every other pass goes through the
            // per-leg trip check.
            if (pass.isGlobal && pass.hasMaxInboundOutbounds && !pass.hasTicketOn(trip.date)) {
                viewModel.checkInWithPassLegs(trip, passes, pass)
            } else {
                viewModel.checkTripLegs(trip)
            }
        }
    }

    private class ShowDetailsCheck(
        private val trip: Trip,
        private val viewModel: TripViewModel,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            val shouldCheckout =
                pass.let { p ->
                    p.hasMaxInboundOutbounds && p.hasTicketOn(trip.date) && !trip.date.isSameDate(viewModel.dateProvider.today())
                }
            if (shouldCheckout) {
                viewModel.checkOutTravel(trip)
            } else {
                viewModel.showTravelDetails(trip)
            }
        }
    }

    private class ShowDetailsFallbackCheck(
        private val trip: Trip,
        private val viewModel: TripViewModel,
    ) : (Pass) -> Unit {
        override fun invoke(pass: Pass) {
            // This is the same condition as ShowDetailsCheck, but the travel is deleted instead of
            // checked out.
            if (pass.hasMaxInboundOutbounds && pass.hasTicketOn(
                    trip.date,
                ) && !trip.date.isSameDate(viewModel.dateProvider.today())
            ) {
                viewModel.deleteTravel(trip)
            } else {
                viewModel.showTravelDetailsFallback(trip)
            }
        }
    }
}
