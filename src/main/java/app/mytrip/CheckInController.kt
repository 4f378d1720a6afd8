/*
 * Runs a check-in for one trip: it loads the trip's pass and the cached stations, validates the
 * legs, and reports exactly one outcome to a listener on the main thread. The pass is fetched
 * twice. The first copy feeds the validator, and the second is paired with the validation result
 * so that handleValidation can check the ticket date. A valid result leads to onActive or
 * onNotActiveOnDate, an error result leads to onInvalid, and any failure in the chain leads to
 * onFailure.
 */
package app.mytrip

import app.data.remote.DelegatingItemRepository
import app.model.booking.JourneyLeg
import app.scheduler.SchedulerProvider
import app.trips.PassForTripUseCase
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.hasActiveTicketOn
import org.threeten.bp.LocalDate

class CheckInController(
    private val getPassByTripUseCase: PassForTripUseCase,
    private val travelRepository: DelegatingItemRepository,
    private val legValidationUseCase: LegValidator,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Each checkIn call adds its subscription here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each checkIn call triggers exactly one of these callbacks, delivered through the main-thread
     * scheduler.
     */
    interface CheckInListener {
        fun onInvalid(error: ValidationError)
        fun onNotActiveOnDate(pass: Pass, date: LocalDate)
        fun onActive()
        fun onFailure(throwable: Throwable)
    }

    private fun handleValidation(result: ValidationResult, pass: Pass, travelDate: LocalDate, listener: CheckInController.CheckInListener) {
        when (result){
            is ValidationResult.ValidResult -> {
                // Legs can pass validation and still be refused when the pass holds no ticket
                // active on the travel date.
                if (pass.hasActiveTicketOn(travelDate)) {
                    listener.onActive()
                } else {
                    listener.onNotActiveOnDate(pass, travelDate)
                }
            }
            else ->
            {
                // Any result that is not ValidResult is treated as ValidationResult.Error and its
                // error is passed on.
                listener.onInvalid((result as ValidationResult.Error).validationError)
            }
        }
    }

    fun checkIn(
        tripId: String,
        legs: List<JourneyLeg>,
        travelDate: LocalDate,
        onCheckInListener: CheckInListener
    ) {
        // zip waits for both the pass and the stations. Stations are read with CACHE_ONLY, so only
        // cached AppSync data is used. An error from either source, or from the second pass fetch,
        // ends at onFailure.
        disposables.add(
            Single.zip(
                getPassByTripUseCase.getPassForTrip(tripId).toSingle(),
                travelRepository.findStations(AppSyncResponseFetchers.CACHE_ONLY, tripId),
            ) { pass, travels -> legValidationUseCase.validateLegs(legs, pass, travelDate, travels) }
                .zipWith(
                    getPassByTripUseCase.getPassForTrip(tripId).toSingle()
                ) { result, pass -> Pair(result, pass) }
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({
                    handleValidation(it.first, it.second, travelDate, onCheckInListener)
                }, {
                    onCheckInListener.onFailure(it)
                })
        )}
}
