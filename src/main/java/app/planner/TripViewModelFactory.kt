/*
 * Builds the planner's ManualEntryViewModel for a ViewModelProvider, passing it the eight
 * constructor dependencies plus a scheduler provider. create matches the requested class with
 * isAssignableFrom and throws IllegalArgumentException for any other class.
 */
package app.planner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.countries.CountryRepository
import app.di.journeys.JourneySaver
import app.di.journeys.TripsLoader
import app.locale.ResourceProvider
import app.preferences.GeneralPreferences
import app.scheduler.AppSchedulerProvider
import app.date.DateProvider
import app.trips.TripFetcher

class TripViewModelFactory(
    private val getTripUseCase: TripFetcher,
    private val saveJourneyUseCase: JourneySaver,
    private val selectTripUseCase: TripsLoader,
    private val analyticsService: AnalyticsTracker,
    private val countryProvider: CountryRepository,
    private val dateProvider: DateProvider,
    private val languageProvider: ResourceProvider,
    private val generalPreferencesManager: GeneralPreferences
) : ViewModelProvider.Factory {

    /**
     * Fetched once when the factory is built and shared by every view model this factory creates.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ManualEntryViewModel::class.java) -> {
                // The cast to T is unchecked. It holds because this branch runs only when T is
                // ManualEntryViewModel or one of its supertypes.
                ManualEntryViewModel(
                    getTripUseCase,
                    saveJourneyUseCase,
                    selectTripUseCase,
                    analyticsService,
                    dateProvider,
                    countryProvider,
                    languageProvider,
                    generalPreferencesManager,
                    schedulerProvider
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
