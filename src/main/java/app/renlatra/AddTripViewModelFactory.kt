/*
 * Builds AddTripViewModel instances from injected use cases and services, adding a scheduler
 * provider taken from AppSchedulerProvider.getInstance().
 */
package app.renlatra

import app.analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import login.config.AppConfig
import app.usecase.TripPassUseCase
import app.di.presenter.FaqFetcher
import app.network.graphql.NetworkUtils
import app.pass4.PassValidator
import app.factory.UserLoginPreference
import app.scheduler.AppSchedulerProvider
import app.trips.PassLoader
import app.trips.TripFetcher

class AddTripViewModelFactory(
    private val getTripUseCase: TripFetcher,
    private val duplicateTripUseCase: TripPassUseCase,
    private val getUnusedPassesUseCase: PassLoader,
    private val getFaqUseCase: FaqFetcher,
    private val networkUtils: NetworkUtils,
    private val validatePaperPassUseCase: PassValidator,
    private val variantConfigs: AppConfig,
    private val analyticsService: AnalyticsTracker,
    private val userLoginPreference: UserLoginPreference
) : ViewModelProvider.Factory {

    /**
     * Fetched once when the factory is created and shared by every view model it creates.
     */
    private val schedulerProvider: AppSchedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AddTripViewModel::class.java)) {
            // The arguments are positional and follow the view model constructor's order, not this
            // class's field order. For example, validatePaperPassUseCase comes before
            // getUnusedPassesUseCase, and networkUtils before getFaqUseCase, so reordering the
            // constructor parameters would require reordering these arguments too.
            return AddTripViewModel(getTripUseCase, duplicateTripUseCase, validatePaperPassUseCase, getUnusedPassesUseCase, networkUtils, getFaqUseCase, variantConfigs, analyticsService, schedulerProvider, userLoginPreference) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
