/*
 * Holds fourteen dependencies given at construction and passes them, unchanged and by name, into a
 * new PlannerViewModel on each create call for a compatible class. Every view model it creates
 * therefore shares the same dependency objects the factory was built with, and the factory keeps
 * no other state.
 */
package app.pelravan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.remote.DelegatingBookingRepository
import app.data.remote.DelegatingTicketRepository
import app.data.remote.JourneyRepository
import app.analytics.AnalyticsTracker
import app.di.journeys.JourneySaver
import app.di.journeys.LocaleProvider
import app.di.journeys.TripsLoader
import app.preferences.GeneralPreferences
import app.providers.DispatcherProvider
import app.searchoptions.MinChangeFormatter
import app.terms.TermsVersionStore
import app.ui2.LocalBroadcaster
import app.ui2.ProviderPreferences
import login.config.AppConfig

/**
 * Makes the PlannerViewModel of PelraVanFragment.
 */
class PlannerViewModelFactory(
    private val pagesRepository: DelegatingBookingRepository,
    private val termsAndConditionManager: TermsVersionStore,
    private val generalPreferencesManager: GeneralPreferences,
    private val timetableRepository: JourneyRepository,
    private val tripRepository: DelegatingTicketRepository,
    private val analyticsService: AnalyticsTracker,
    private val saveJourneyUseCase: JourneySaver,
    private val selectTripUseCase: TripsLoader,
    private val updateJourneyPriceUseCase: LocaleProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val searchFilterOptionsUsecase: MinChangeFormatter,
    private val localStringBroadcaster: LocalBroadcaster,
    private val passManager: ProviderPreferences,
    private val variantConfigs: AppConfig
) : ViewModelProvider.Factory {

    /**
     * The cast to T cannot be checked at run time because of type erasure; the isAssignableFrom
     * test below is what keeps the cast sound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for PlannerViewModel itself or any supertype of it, so asking for
        // ViewModel::class.java also yields a PlannerViewModel.
        if (modelClass.isAssignableFrom(PlannerViewModel::class.java)) {
            // Named arguments bind each dependency to its parameter by name, so the order of the
            // constructor's parameters can change without mixing them up.
            return PlannerViewModel(
                pagesRepository = pagesRepository,
                termsAndConditionManager = termsAndConditionManager,
                generalPreferencesManager = generalPreferencesManager,
                timetableRepository = timetableRepository,
                tripRepository = tripRepository,
                analyticsService = analyticsService,
                saveJourneyUseCase = saveJourneyUseCase,
                selectTripUseCase = selectTripUseCase,
                updateJourneyPriceUseCase = updateJourneyPriceUseCase,
                dispatcherProvider = dispatcherProvider,
                searchFilterOptionsUsecase = searchFilterOptionsUsecase,
                localStringBroadcaster = localStringBroadcaster,
                passManager = passManager,
                variantConfigs = variantConfigs
            ) as T
        }
        // Any other class, such as a different view model, ends here, so this factory serves one
        // view model type only.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
