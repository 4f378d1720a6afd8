package app.trips

import app.model.booking.JourneyLeg
import app.model.booking.Trip
import app.scheduler.SchedulerProvider
import app.trip.rules.LegUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Use Case to retrieve the legs of the other Travels on the date of a Travel that might be useful to display.
 *
 * This Use Case excludes all transfer legs.
 */
class TravelLegsUseCase(private val getAllTravelsForDateUseCase: TravelsForDateUseCase) {

    /**
     * Compares ids, so a different instance of the same travel is also removed.
     */
    private fun excludeTravel(travel: Trip, travels: List<Trip>) = travels.filter { it.id != travel.id }

    private fun getLegsOfOtherTravels(travels: List<Trip>): List<JourneyLeg> = LegUtils.flattenLegs(travels)

    private fun keepNonTransferLegs(legs: List<JourneyLeg>): List<JourneyLeg> {
        return legs.filter { !it.schedule.hasSpecialType() }
    }

    private fun getLegsOfTravels(travels: List<Trip>): List<JourneyLeg> = LegUtils.flattenLegs(travels)

    private fun excludeLeg(leg: JourneyLeg, legs: List<JourneyLeg>) = legs.filter { it.id != leg.id }

    private fun keepNonTransferLegsOnly(legs: List<JourneyLeg>): List<JourneyLeg> {
        return legs.filter { !it.schedule.hasSpecialType() }
    }

    private fun notifySuccess(onSuccess: (List<JourneyLeg>) -> Unit, legs: List<JourneyLeg>) {
        onSuccess(legs)
    }

    private fun notifyFailure(onFailure: () -> Unit, e: Throwable) {
        onFailure()

    }

    /**
     * With a null leg the whole travel is left out; with a leg only that leg is removed, so the
     * travel's other legs stay in the result.
     */
    private fun getTravelLegs(travel: Trip, leg: JourneyLeg?): Single<List<JourneyLeg>> {
        return if (leg == null) {
            getTransfersForTravel(travel)
        } else {
            getTransfersExcludingLeg(travel, leg)
        }
    }

    /**
     * The travel is dropped before its legs are collected, so none of its legs appear. Transfer
     * legs are dropped last. If the date has no other travels the result is an empty list.
     */
    fun getTransfersForTravel(travel: Trip): Single<List<JourneyLeg>> {
        return getAllTravelsForDateUseCase.getTravelsForDate(travel.bookingReference, travel.startDate)
                .map { travels -> excludeTravel(travel, travels) }
                .map { travels -> getLegsOfOtherTravels(travels) }
                .map { legs -> keepNonTransferLegs(legs) }
    }

    /**
     * The travel itself is kept here. Every leg whose id equals the given leg's id is removed, and
     * transfer legs are dropped after that.
     */
    fun getTransfersExcludingLeg(travel: Trip, leg: JourneyLeg): Single<List<JourneyLeg>> {
        return getAllTravelsForDateUseCase.getTravelsForDate(travel.bookingReference, travel.startDate)
                .map { travels -> getLegsOfTravels(travels) }
                .map { legs -> excludeLeg(leg, legs) }
                .map { legs -> keepNonTransferLegsOnly(legs) }
    }


    /**
     * Get the legs of the other Travels that might be useful for display.
     *
     * @param travel The Travel to exclude.
     * @param onSuccess A function to be notified when the results are available.
     * @param onFailure A function to be notified when an error occurs while getting the results.
     */
    fun execute(
            schedulerProvider: SchedulerProvider,
            disposable: CompositeDisposable,
            travel: Trip,
            onSuccess: (List<JourneyLeg>) -> Unit,
            onFailure: () -> Unit
    ) {
        // A null leg means the whole travel is excluded, not just one leg.
        executeForLeg(schedulerProvider, disposable, travel, null, onSuccess, onFailure)
    }

    /**
     * Get the legs of the Travels on the date of a Travel that might be useful for display.
     *
     * @param travel The Travel to exclude when no leg is given.
     * @param leg The leg to exclude, or null to exclude the whole Travel.
     * @param onSuccess A function to be notified when the results are available.
     * @param onFailure A function to be notified when an error occurs while getting the results.
     */
    fun executeForLeg(
            schedulerProvider: SchedulerProvider,
            disposable: CompositeDisposable,
            travel: Trip,
            leg: JourneyLeg?,
            onSuccess: (List<JourneyLeg>) -> Unit,
            onFailure: () -> Unit
    ) {

        // The subscription is added to the caller's disposable, so clearing that container cancels
        // the request and neither callback fires. Results reach the callbacks on the scheduler
        // returned by mainThreadScheduler(). Only one of onSuccess or onFailure runs per call.
        disposable.add(
                getTravelLegs(travel, leg)
                        .subscribeOn(schedulerProvider.trampolineScheduler())
                        .observeOn(schedulerProvider.mainThreadScheduler())
                        .subscribe(
                                { legs -> notifySuccess(onSuccess, legs) },
                                { e -> notifyFailure(onFailure, e) }
                        )
        )
    }

}
