/*
 * Loads journeys for a search source and publishes them as a TripSelection through LiveData.
 * requestTimetable maps the source to a repository search type and allows one subscription at a
 * time, guarded by a loading flag that both the success and error paths reset. A failure is logged
 * and published as an empty selection. The factory builds the view model for ViewModelProvider
 * from its four dependencies.
 */
package nl.obrorex.eurail.ui.pelravan.searchdetails

import app.analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import app.ui2.Logger
import app.scheduler.SchedulerProvider
import app.factory.UserLoginPreference
import app.data.SearchRepository
import app.data.remote.JourneyRepository
import app.subcomponents.TripSelection

class SearchDetailsViewModel(
    private val timetableRepository: JourneyRepository,
    private val schedulerProvider: SchedulerProvider,
    private val analyticsService: AnalyticsTracker,
    private val userLoginPreference: UserLoginPreference
) : ViewModel() {

    private var loading = false

    val results = MutableLiveData<TripSelection>()

    private val disposables = CompositeDisposable()

    /**
     * A cached value of null counts as signed out.
     */
    fun isUserLoggedIn(): Boolean = userLoginPreference.getCachedSignedIn() == true

    fun trackEvent(action: String?) {
        analyticsService.trackEvent(action)
    }

    /**
     * Calls made while a load is in flight are dropped rather than queued, so the first request's
     * source wins.
     */
    fun requestTimetable(type: SearchSource) {
        if (!loading) {
            loading = true

            loadTimetable(type)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing here stops a pending load from writing into results after the view model is
        // gone.
        disposables.clear()
    }

    private fun loadTimetable(type: SearchSource) {
        // Clearing first drops any earlier subscription, so only one load feeds results at a time.
        disposables.clear()
        disposables.add(
            timetableRepository
                .getJourneysFor(type.mapSourceType())
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({ res ->
                    loading = false
                    results.value = TripSelection.ofTrips(res)
                },
                    { throwable ->
                        loading = false
                        Logger.errorWithCause(throwable, "Error occurred")

                        // Publishing an empty selection on error means observers still receive a
                        // value instead of waiting indefinitely.
                        results.value = TripSelection.empty()
                    })
        )
    }

    /**
     * The when is exhaustive over the enum, so a new SearchSource constant will not compile until
     * it gets a mapping.
     */
    private fun SearchSource.mapSourceType(): SearchRepository.SearchType =
        when (this) {
            SearchSource.PLANNER -> SearchRepository.SearchType.TRAVEL_PLANNER
            SearchSource.STATIONS -> SearchRepository.SearchType.STATION_BOARD
            SearchSource.IMPORT_JOURNEY -> SearchRepository.SearchType.IMPORT_CACHE
        }

    enum class SearchSource { PLANNER, STATIONS, IMPORT_JOURNEY }

    class SearchDetailsViewModelFactory(
        private val timetableRepository: JourneyRepository,
        private val schedulerProvider: SchedulerProvider,
        private val analyticsService: AnalyticsTracker,
        private val userLoginPreference: UserLoginPreference
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchDetailsViewModel::class.java))
                return SearchDetailsViewModel(
                    timetableRepository,
                    schedulerProvider,
                    analyticsService,
                    userLoginPreference
                ) as T
            // Requests for any other class fail here rather than returning an instance of the
            // wrong type.
            throw RuntimeException("Cannot create an instance of $modelClass")
        }
    }
}
