/*
 * Holds the fifteen dependencies of MyTripsViewModel and hands each one to the parameter of the
 * same name when the ViewModel is requested. TripOverviewFragment uses it through viewModels,
 * which calls create only on first access, so the factory must be set on the fragment by then. Any
 * other ViewModel class is refused with an exception.
 */
package app.items.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.MyAccountUserUseCase
import app.analytics.AnalyticsTracker
import app.data.remote.DelegatingFavoriteRepository
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.ticket.DeleteTripUseCase
import app.ticket.GetPassesUseCase
import app.ticket.ValidatePassRefUseCase
import app.trips.PaperPassForTripUseCase
import app.trips.PassForTripUseCase
import app.trips.PassRefChecker
import app.trips.TripLoader
import app.trips.WidgetUpdater
import login.config.AppConfig
import pass.validity.PassTypeFilter

/**
 * Makes the MyTripsViewModel of TripOverviewFragment.
 */
class TripOverviewViewModelFactory(
    private val generalPreferencesManager: GeneralPreferences,
    private val getFullTripUseCase: TripLoader,
    private val getPassByTripUseCase: PassForTripUseCase,
    private val analyticsService: AnalyticsTracker,
    private val deleteTripUseCase: DeleteTripUseCase,
    private val hasConnectedPassUseCase: PassRefChecker,
    private val deletePassPolicy: PassTypeFilter,
    private val getPassesUseCase: GetPassesUseCase,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val validatePassRefUseCase: ValidatePassRefUseCase,
    private val getPaperPassByTripUseCase: PaperPassForTripUseCase,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val widgetUpdater: WidgetUpdater,
    private val variantConfigs: AppConfig,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: only the class check on the next line ties the returned object to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MyTripsViewModel::class.java)) {
            // Named arguments pair each value with its parameter, so this list does not depend on
            // the order of the constructor's parameters.
            return MyTripsViewModel(
                generalPreferencesManager = generalPreferencesManager,
                getFullTripUseCase = getFullTripUseCase,
                getPassByTripUseCase = getPassByTripUseCase,
                analyticsService = analyticsService,
                deleteTripUseCase = deleteTripUseCase,
                hasConnectedPassUseCase = hasConnectedPassUseCase,
                deletePassPolicy = deletePassPolicy,
                getPassesUseCase = getPassesUseCase,
                passRefRepository = passRefRepository,
                validatePassRefUseCase = validatePassRefUseCase,
                getPaperPassByTripUseCase = getPaperPassByTripUseCase,
                myAccountUserUseCase = myAccountUserUseCase,
                widgetUpdater = widgetUpdater,
                variantConfigs = variantConfigs,
                schedulerProvider = schedulerProvider
            ) as T
        }
        // Asking this factory for any other ViewModel fails here, at creation time.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
