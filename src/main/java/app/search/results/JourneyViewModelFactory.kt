/*
 * Builds StationBoardViewModel instances for the lifecycle ViewModelProvider. The factory holds
 * the thirteen dependencies it is constructed with and passes all of them to each model it
 * creates. StationBoardViewModel is the only class it accepts.
 */
package app.search.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.data.remote.DelegatingBookingRepository
import app.data.remote.DelegatingTicketRepository
import app.data.remote.JourneyRepository
import app.di.journeys.JourneySaver
import app.di.journeys.LocaleProvider
import app.di.journeys.TripsLoader
import app.preferences.GeneralPreferences
import app.providers.DispatcherProvider
import app.terms.TermsVersionStore
import app.ui2.LocalBroadcaster
import app.ui2.ProviderPreferences
import login.config.AppConfig

class JourneyViewModelFactory(
        private val pagesRepository: DelegatingBookingRepository,
        private val termsAndConditionManager: TermsVersionStore,
        private val generalPreferencesManager: GeneralPreferences,
        private val timetableRepository: JourneyRepository,
        private val passManager: ProviderPreferences,
        private val tripRepository: DelegatingTicketRepository,
        private val analyticsService: AnalyticsTracker,
        private val saveJourneyUseCase: JourneySaver,
        private val selectTripUseCase: TripsLoader,
        private val updateJourneyPriceUseCase: LocaleProvider,
        private val dispatcherProvider: DispatcherProvider,
        private val localStringBroadcaster: LocalBroadcaster,
        private val variantConfigs: AppConfig
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T is sound only because the isAssignableFrom check has already ensured
     * that the new instance is a T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when T is StationBoardViewModel or one of its supertypes; for example, a
        // request for ViewModel itself is also accepted.
        if (modelClass.isAssignableFrom(StationBoardViewModel::class.java)) {
            // Arguments follow StationBoardViewModel's parameter order, not this factory's. For
            // example, passManager goes last here although it is fifth above, so both lists must
            // be kept aligned when either changes.
            return StationBoardViewModel(
                    pagesRepository,
                    termsAndConditionManager,
                    generalPreferencesManager,
                    timetableRepository,
                    tripRepository,
                    analyticsService,
                    saveJourneyUseCase,
                    selectTripUseCase,
                    updateJourneyPriceUseCase,
                    dispatcherProvider,
                    localStringBroadcaster,
                    variantConfigs,
                    passManager
            ) as T
        } else {
            // Any other requested class fails here instead of returning a model of the wrong type.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
