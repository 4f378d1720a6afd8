/*
 * Builds CreateTripViewModel for ViewModelProvider, holding every dependency passed in and adding
 * the AppSchedulerProvider singleton as its scheduler. create succeeds only for classes that
 * CreateTripViewModel can be assigned to, and throws for any other class.
 */
package app.createtrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.factory.UserLoginPreference
import app.network.graphql.NetworkUtils
import app.pass4.PassValidator
import app.scheduler.AppSchedulerProvider
import app.di.presenter.FaqFetcher
import app.ticket.CreateTripUseCase
import app.trips.PassLoader
import login.config.AppConfig

class CreateTripViewModelFactory(
        getUnusedPassesUseCase: PassLoader,
        createTripUseCase: CreateTripUseCase,
        getFaqUseCase: FaqFetcher,
        networkUtils: NetworkUtils,
        variantConfigs: AppConfig,
        validatePaperPassUseCase: PassValidator,
        analyticsService: AnalyticsTracker,
        userLoginPreference: UserLoginPreference) : ViewModelProvider.Factory {

    private val getUnusedPassesUseCase: PassLoader = getUnusedPassesUseCase
    private val createTripUseCase: CreateTripUseCase = createTripUseCase
    private val getFaqUseCase: FaqFetcher = getFaqUseCase
    private val networkUtils: NetworkUtils = networkUtils
    private val variantConfigs: AppConfig = variantConfigs
    private val validatePaperPassUseCase: PassValidator = validatePaperPassUseCase
    private val analyticsService: AnalyticsTracker = analyticsService
    private val userLoginPreference: UserLoginPreference = userLoginPreference
    /**
     * The scheduler is not a constructor parameter. It is always taken from
     * AppSchedulerProvider.getInstance().
     */
    private val schedulerProvider: AppSchedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom is also true for superclasses, so requesting ViewModel itself returns a
        // CreateTripViewModel as well.
        if (modelClass.isAssignableFrom(CreateTripViewModel::class.java)) {
            // The view model expects validatePaperPassUseCase before variantConfigs, the reverse
            // of this factory's parameters, so the arguments are reordered here. The unchecked
            // cast to T is sound because of the check above.
            return CreateTripViewModel(
                    getUnusedPassesUseCase,
                    createTripUseCase,
                    getFaqUseCase,
                    networkUtils,
                    validatePaperPassUseCase,
                    variantConfigs,
                    analyticsService,
                    schedulerProvider,
                    userLoginPreference) as T
        }

        // Any class that fails the assignability check ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
