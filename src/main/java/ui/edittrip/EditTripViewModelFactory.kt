/*
 * Builds EditTripViewModel for ViewModelProvider from collaborators handed in at construction. It
 * passes them through unchanged and adds the app-wide scheduler provider itself.
 */
package ui.edittrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.di.presenter.FaqFetcher
import app.factory.UserLoginPreference
import app.network.graphql.NetworkUtils
import app.pass4.PassValidator
import app.scheduler.AppSchedulerProvider
import app.trips.PassForTripUseCase
import app.trips.PassLoader
import app.trips.PaperPassForTripUseCase
import app.trips.TripFetcher
import app.trips.TripPassUpdateUseCase
import login.config.AppConfig

class EditTripViewModelFactory(
        getTripUseCase: TripFetcher,
        getUnusedPassesUseCase: PassLoader,
        getPassByTripUseCase: PassForTripUseCase,
        getPaperPassByTripUseCase: PaperPassForTripUseCase,
        validatePaperPassUseCase: PassValidator,
        updateTripUseCase: TripPassUpdateUseCase,
        getFaqUseCase: FaqFetcher,
        variantConfigs: AppConfig,
        analyticsService: AnalyticsTracker,
        networkUtils: NetworkUtils,
        userLoginPreference: UserLoginPreference
) : ViewModelProvider.Factory {
    private val getTripUseCaseFactory: TripFetcher = getTripUseCase
    private val getUnusedPassesUseCaseFactory: PassLoader = getUnusedPassesUseCase
    private val getPassByTripUseCaseFactory: PassForTripUseCase = getPassByTripUseCase
    private val getPaperPassByTripUseCaseFactory: PaperPassForTripUseCase = getPaperPassByTripUseCase
    private val validatePaperPassUseCase: PassValidator = validatePaperPassUseCase
    private val updateTripUseCaseFactory: TripPassUpdateUseCase = updateTripUseCase
    private val getFaqUseCaseFactory: FaqFetcher = getFaqUseCase
    private val variantConfigs: AppConfig = variantConfigs
    private val analyticsService: AnalyticsTracker = analyticsService
    /**
     * Taken from the AppSchedulerProvider singleton rather than injected, so every ViewModel built
     * here uses that same instance.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()
    private val networkUtils: NetworkUtils = networkUtils
    private val userLoginPreference: UserLoginPreference = userLoginPreference

    /**
     * isAssignableFrom accepts EditTripViewModel and any of its supertypes, ViewModel included, so
     * a request for ViewModel::class.java also returns an EditTripViewModel. The cast to T is
     * unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EditTripViewModel::class.java)) {
            // Arguments follow the ViewModel constructor's order, where networkUtils comes right
            // after updateTripUseCase, not in this factory's own parameter order.
            return EditTripViewModel(
                    getTripUseCaseFactory,
                    getUnusedPassesUseCaseFactory,
                    getPassByTripUseCaseFactory,
                    getPaperPassByTripUseCaseFactory,
                    validatePaperPassUseCase,
                    updateTripUseCaseFactory,
                    networkUtils,
                    getFaqUseCaseFactory,
                    variantConfigs,
                    analyticsService,
                    schedulerProvider,
                    userLoginPreference
            ) as T
        }

        // Any class that EditTripViewModel cannot be assigned to is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
