/*
 * Holds the state behind the duplicate-trip dialog. initialize fetches the source trip, and the
 * class then exposes a suggested name, a save-enabled flag and the saving progress as LiveData;
 * duplicateTrip runs the copy when asked. Both the fetch and the copy run on the io scheduler and
 * report back on the main-thread scheduler, where their results are written into LiveData. All
 * subscriptions are collected in one CompositeDisposable, which is disposed in onCleared. Outcomes
 * that should happen once (a dismissal, the created trip's id, the dialog request) are sent as
 * OneTimeValue-wrapped events.
 */
package app.renlatra

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.usecase.TripPassUseCase
import app.model.booking.TicketGroup
import app.scheduler.SchedulerProvider
import app.trips.TripFetcher
import app.ui.ext.anyTrue
import app.ui2.OneTimeValue
import eu.interrail.tortevia.R

class DuplicateTripViewModel(
        private val app: Application,
        private val getTripUseCase:TripFetcher,
        private val duplicateTripUseCase: TripPassUseCase,
        private val schedulerProvider: SchedulerProvider) : AndroidViewModel(app) {

    /**
     * Guards initialize so that only the first call takes effect. Later calls return before they
     * touch tripId, the title, the subtitle or the fetch.
     */
    private var isInitialized = false

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set only in initialize. duplicateTrip reads it, so initialize must run first.
     */
    private lateinit var tripId: String

    private val loading = MutableLiveData<Boolean>()

    private val _navigationEvents = MutableLiveData<OneTimeValue<ViewEvent>>()
    val navigationEvents: LiveData<OneTimeValue<ViewEvent>> get() = _navigationEvents
    val loadingState: LiveData<Boolean> = loading
    private val _subtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> get() = _subtitle
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _dialogEvents = MutableLiveData<OneTimeValue<ShowDuplicateDialog>>()
    val dialogEvents: LiveData<OneTimeValue<ShowDuplicateDialog>> get() = _dialogEvents

    private val trip = MutableLiveData<TicketGroup>()

    private val selectedTripName = MutableLiveData<String>()

    /**
     * Recomputed only when selectedTripName changes, and it compares against trip.value at that
     * moment. For a loaded trip named "Rome": "Rome" gives false, "" gives false and "Rome 2"
     * gives true. Before the trip loads, any non-empty name gives true.
     */
    val canSave: LiveData<Boolean> = Transformations.map(selectedTripName) { isTripNameChanged(it) }
    /**
     * The result is cut to 30 characters. With a 10-character prefix and a 25-character trip name,
     * the joined 36-character string keeps only its first 30.
     */
    val tripTitle: LiveData<String> = Transformations.map(trip) { (app.getString(R.string.mytrips_duplicate_tripname_prefix) + " " + it.name).take(30) }


    private val savingState = MutableLiveData<Boolean>()
    /**
     * Built with anyTrue over the saving flags. savingState turns true when duplicateTrip starts
     * and false on either outcome.
     */
    val isSaving: LiveData<Boolean> = anyTrue(listOf(
            savingState
    ))

    private fun navigateBackOnError() {
        _navigationEvents.value = OneTimeValue(ViewEvent.Dismiss)
    }

    private fun hideSaving() {
        savingState.value = false
    }

    private fun onTripCreated(trip: TicketGroup) {
        hideSaving()
        navigateAwaySafe(trip)
    }

    private fun onDuplicateSuccess(trip: TicketGroup) {
        onTripCreated(trip)
    }

    /**
     * Only clears the saving flag and sends no event, so the dialog stays open with the typed
     * name.
     */
    private fun onDuplicateError(e: Throwable) {
        hideSaving()
    }

    private fun navigateAwaySafe(trip: TicketGroup) {
        _navigationEvents.value = OneTimeValue(ViewEvent.OnTripCreated(trip.id))
    }


    private fun isTripNameChanged(name: String) = name.isNotEmpty() && name != trip.value?.name

    private fun showNoItemsDialog() {
        loading.value = false
        // The count sent with the dialog event is always 0.
        _dialogEvents.value = OneTimeValue(ShowDuplicateDialog(0))
    }

    private fun onLoadComplete() {
        showNoItemsDialog()
    }


    /**
     * Does nothing until setTripName has given selectedTripName a value. The third argument to
     * loadTripWithPass is passed as null.
     */
    fun duplicateTrip() {
        selectedTripName.value?.also { _tripName ->
            savingState.value = true

            disposables.add(duplicateTripUseCase.loadTripWithPass(tripId, _tripName, null)
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainThreadScheduler())
                    .subscribe(
                            { onDuplicateSuccess(it) },
                            { onDuplicateError(it) },
                    ))
        }
    }

    fun setTripName(tripName: String) {
        this.selectedTripName.value = tripName
    }


    fun initialize(tripId: String, subtitle: String?, title: String?) {
        // A repeated call, for example from a re-created dialog sharing this view model, keeps the
        // first trip, title and subtitle.
        if (isInitialized) return
        isInitialized = true

        this.tripId = tripId
        // Null title or subtitle leaves the earlier LiveData value untouched.
        title?.also { this._title.value = it }
        subtitle?.also {this._subtitle.value = it }

        // Stays true until onLoadComplete clears it. On a fetch error the Dismiss event is emitted
        // instead.
        loading.value = true
        loadTrip(tripId) { onLoadComplete() }
    }

    private fun onTripFetchError(e: Throwable) { navigateBackOnError() }
    /**
     * The trip is stored before andThen runs, so tripTitle is already recomputed and canSave's
     * later checks see the loaded name.
     */
    private fun setTripAndRun(trip: TicketGroup, andThen: () -> Unit) { this.trip.value = trip; andThen() }
    private fun onTripFetched(trip: TicketGroup, andThen: () -> Unit) { setTripAndRun(trip, andThen) }

    private fun loadTrip(tripId: String, andThen: () -> Unit) {
        val subscription = getTripUseCase.getTrip(tripId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                        { onTripFetched(it, andThen) },
                        { onTripFetchError(it) })

        disposables.add(subscription)
    }


    fun emitDismiss() {
        _navigationEvents.value = OneTimeValue(ViewEvent.Dismiss)
    }

    /**
     * Disposing here drops any pending fetch or copy, so their callbacks no longer write to
     * LiveData after the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Carried in navigationEvents: Dismiss closes the screen, and OnTripCreated carries the id of
     * the newly created trip.
     */
    sealed class ViewEvent {
        object Dismiss : ViewEvent()

        data class OnTripCreated(val tripId: String) : ViewEvent()
    }


    data class ShowDuplicateDialog(val itemsCount: Int)
}
