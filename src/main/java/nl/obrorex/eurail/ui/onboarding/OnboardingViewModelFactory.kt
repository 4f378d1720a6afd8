/*
 * Creates the onboarding ViewModel for a ViewModelProvider, choosing between
 * DeuOnboardingViewModel and RpaOnboardingViewModel by the isAccountEnabled flag of AppConfig.
 * Both branches receive the same shared collaborators and one scheduler provider from
 * AppSchedulerProvider.getInstance(); only the DEU branch also gets the pass store, the pass-state
 * use case and the default SharedPreferences. A request for the class that does not match the
 * active branch throws IllegalArgumentException rather than falling back to the other ViewModel.
 */
package nl.obrorex.eurail.ui.onboarding

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.LoginUseCase
import app.analytics.AnalyticsTracker
import app.analytics.UserPropertyTracker
import app.data.remote.DelegatingBookingRepository
import app.data.remote.JourneyNotifier
import app.di.factories.PassStore
import app.di.services.GetDeuPassState
import app.factory.UserLoginPreference
import app.factory.UserSessionManager
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.scheduler.AppSchedulerProvider
import app.terms.TermsVersionStore
import app.ui2.ProviderPreferences
import login.config.AppConfig
import androidx.preference.PreferenceManager

public class OnboardingViewModelFactory(private val pagesRepository: DelegatingBookingRepository, private var termsAndConditionManager: TermsVersionStore, private val gdprLogRepository: JourneyNotifier, private val pushNotificationService: UserPropertyTracker, private val preferencesManager: GeneralPreferences, private val passManager: ProviderPreferences, private val networkUtils: NetworkUtils, private val analyticsService: AnalyticsTracker, private val userSwitchingUseCase: UserSessionManager, private val loginUsecase: LoginUseCase, private val getDeuPassStateStateUsecase: GetDeuPassState, private val passStorage: PassStore, private val userLoginPreference: UserLoginPreference, private val variantConfigs: AppConfig, private val application: Application) : ViewModelProvider.Factory {
    /**
     * Resolved once per factory, so every ViewModel it creates shares this scheduler provider.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The flag is read on each create call; with accounts enabled only the DEU ViewModel can
        // be created, otherwise only the RPA one.
        if (variantConfigs.isAccountEnabled) {
            if (!modelClass.isAssignableFrom(DeuOnboardingViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            // DeuOnboardingViewModel reads saved notification consent flags from these default
            // preferences, keyed by string resources.
            val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
            return DeuOnboardingViewModel(pagesRepository, termsAndConditionManager, gdprLogRepository, pushNotificationService, preferencesManager, passManager, networkUtils, analyticsService, this.schedulerProvider, userSwitchingUseCase, passStorage, getDeuPassStateStateUsecase, userLoginPreference, preferences, loginUsecase, application) as T
        } else {
            if (!modelClass.isAssignableFrom(RpaOnboardingViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            // The cast to T is unchecked; the isAssignableFrom check above is what keeps it valid.
            return RpaOnboardingViewModel(pagesRepository, termsAndConditionManager, gdprLogRepository, pushNotificationService, preferencesManager, passManager, networkUtils, analyticsService, this.schedulerProvider, userSwitchingUseCase, userLoginPreference, loginUsecase, application) as T
        }
    }
}
