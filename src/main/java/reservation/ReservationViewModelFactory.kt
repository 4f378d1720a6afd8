/*
 * Builds ReservationViewModel instances for ViewModelProvider and passes in the repositories,
 * preferences, analytics, network helper, feedback handler and app config it holds. Any other
 * requested class throws.
 */
package reservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.data.remote.TicketRepositoryDelegate
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.ui2.ProviderPreferences
import login.config.AppConfig

class ReservationViewModelFactory(private val generalPreferencesManager: GeneralPreferences,
                                  private val reservationRepository: ReservationRepository,
                                  private val analyticsService: AnalyticsTracker,
                                  private val passManager: ProviderPreferences,
                                  private val faqRepository: TicketRepositoryDelegate,
                                  private val networkUtils: NetworkUtils,
                                  private val reservationFeedbackUsecase: ReservationFeedbackHandler,
                                  private val variantConfigs: AppConfig) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when modelClass is a supertype of ReservationViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(ReservationViewModel::class.java)) {
            // Creates a new instance on each call. The argument order must match the
            // ReservationViewModel constructor.
            return ReservationViewModel(
                    reservationRepository,
                    analyticsService,
                    generalPreferencesManager,
                    passManager, faqRepository,
                    networkUtils,
                    reservationFeedbackUsecase,
                    variantConfigs,
            ) as T
        } else {
            // Any class that ReservationViewModel cannot be assigned to ends here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
