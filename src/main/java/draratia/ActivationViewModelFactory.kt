/*
 * Creates ActivatePassViewModel for the Android ViewModelProvider and passes it the pass,
 * traveller, FAQ, analytics, network, config and Application dependencies this factory was
 * constructed with. Any other requested class makes create throw.
 */
package draratia

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.booking.ActivatePassUseCase
import app.booking.EditTravellerUseCase
import app.di.presenter.FaqFetcher
import app.network.graphql.NetworkUtils
import app.ticket.PassFetcher
import app.ui2.SessionManager
import login.config.AppConfig

class ActivationViewModelFactory(
    private val getPassUseCase: PassFetcher,
    private val editTravellerUseCase: EditTravellerUseCase,
    private val activatePassUseCase: ActivatePassUseCase,
    private val networkUtils: NetworkUtils,
    private val keyGuardManager: SessionManager,
    private val getFaqUseCase: FaqFetcher,
    private val analyticsService: AnalyticsTracker,
    private val variantConfigs: AppConfig,
    private val application: Application
) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches ActivatePassViewModel or any supertype of it, so asking for plain ViewModel also
        // yields an ActivatePassViewModel.
        if (modelClass.isAssignableFrom(ActivatePassViewModel::class.java)) {
            // The order here differs from this factory's constructor: activatePassUseCase comes
            // before editTravellerUseCase, as the view model's positional parameters expect.
            return ActivatePassViewModel(
                getPassUseCase,
                activatePassUseCase,
                editTravellerUseCase,
                getFaqUseCase,
                analyticsService,
                networkUtils,
                keyGuardManager,
                variantConfigs,
                application
            ) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
