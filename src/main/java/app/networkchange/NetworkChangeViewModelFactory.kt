/*
 * Builds NetworkChangeViewModel instances for a ViewModelProvider from the injected dependencies
 * plus the app-wide scheduler provider.
 */
package app.networkchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.factory.UserLoginPreference
import app.journey.JourneyListFilter
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.scheduler.AppSchedulerProvider

class NetworkChangeViewModelFactory(
    private val networkUtils: NetworkUtils,
    private val journeyNetworkChangeUsecase: JourneyListFilter,
    private val generalPreferencesManager: GeneralPreferences,
    private val userLoginPreference: UserLoginPreference
) : ViewModelProvider.Factory {

    /**
     * Looked up once when the factory is created and shared by every view model it builds.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when modelClass is a supertype such as ViewModel itself; any unrelated class
        // falls through to the exception.
        if (modelClass.isAssignableFrom(NetworkChangeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NetworkChangeViewModel(
                networkUtils,
                journeyNetworkChangeUsecase,
                schedulerProvider,
                generalPreferencesManager,
                userLoginPreference
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
