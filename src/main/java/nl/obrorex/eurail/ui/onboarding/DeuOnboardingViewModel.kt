package nl.obrorex.eurail.ui.onboarding

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.account.LoginUseCase
import app.analytics.AnalyticsTracker
import app.analytics.UserPropertyTracker
import app.data.remote.DelegatingBookingRepository
import app.data.remote.JourneyNotifier
import app.di.factories.PassStore
import app.di.pass.ResetPasswordFragment
import app.di.services.GetDeuPassState
import app.factory.UserLoginPreference
import app.factory.UserSessionManager
import app.ui.SingleLiveEvent
import app.model.booking.TimedEntry
import app.network.graphql.NetworkUtils
import app.onboarding.fragments.YouAreSetFragment
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.terms.TermsVersionStore
import app.ui2.Logger
import app.ui2.ProviderPreferences
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * ViewModel for DEU (TorteVia) onboarding flow.
 * Manages the logic for activating a DEU pass, handling pass state checks,
 * and notifying the system with the current state.
 */
public class DeuOnboardingViewModel(pagesRepository: DelegatingBookingRepository, termsAndConditionManager: TermsVersionStore, gdprLogRepository: JourneyNotifier, pushNotificationService: UserPropertyTracker, preferencesManager: GeneralPreferences, passManager: ProviderPreferences, networkUtils: NetworkUtils, analyticsService: AnalyticsTracker, schedulerProvider: SchedulerProvider, userSwitchingUseCase: UserSessionManager, private val passStorage: PassStore, private val getDeuPassStateStateUsecase: GetDeuPassState, userLoginPreference: UserLoginPreference, private val sharedPreferences: SharedPreferences, loginUsecase: LoginUseCase, app: Application) : OnboardingViewModel(pagesRepository, termsAndConditionManager, gdprLogRepository, pushNotificationService, preferencesManager, passManager, networkUtils, analyticsService, schedulerProvider, userSwitchingUseCase, userLoginPreference, loginUsecase, app) {
    /**
     * Kept as a property because the constructor parameter is otherwise only handed to the base
     * class.
     */
    private val userLoginPreference2: UserLoginPreference = userLoginPreference

    /**
     * Tracks whether the DEU pass is treated as activated for the current user.
     *
     * Set in [applyPassState] and read in [handlePassStatus] to decide whether
     * onboarding completes directly or continues via [handleDeuPassActivation].
     */
    private var deuPassActivated: Boolean = false

    /** Emits the result of the DEU pass state check. */
    public val loginResult: SingleLiveEvent<GetDeuPassState.PassStateResult> = SingleLiveEvent<GetDeuPassState.PassStateResult>()

    /**
     * Applies the pass state depending on the current user state.
     *
     * - If the user is not signed in and no pass is stored → [applyPassState] with `true`.
     * - Otherwise → [applyPassState] with `false`.
     */
    private fun checkDeuPassActivation() {
        // A signed-out user with no stored pass completes onboarding directly through
        // handlePassStatus. Everyone else ends in handleDeuPassActivation(false).
        if (isNewUserWithoutPass()) {
            applyPassState(true)
        } else {
            applyPassState(false)
        }
    }

    /**
     * Determines whether the current user is not signed in and has no stored pass.
     *
     * A user is considered "new without pass" when:
     * - the cached signed-in flag of [UserLoginPreference] is false, AND
     * - no pass identifier exists in [PassStore].
     *
     * @return `true` if both conditions hold, `false` otherwise.
     */
    private fun isNewUserWithoutPass(): Boolean {
        // Only an explicit false counts as signed out; an empty pass list is the second
        // requirement.
        return userLoginPreference2.getCachedSignedIn() == false && passStorage.getPassIds().isEmpty()
    }

    /**
     * Publishes the consent entries for service notifications, additional notifications
     * and app statistics.
     *
     * It is safe to pass null for [savedNotification]; both notification flags are then treated as false.
     */
    private fun trackNotificationSettings(savedNotification: DeuOnboardingViewModel.SavedNotification?) {
        // A null SavedNotification or a false flag both publish the No code.
        val entry: TimedEntry = TimedEntry.ofCode(if ((savedNotification?.service == true)) "ServiceNotifications.Yes" else "ServiceNotifications.No")
        gdprLogRepository.logEvent(entry)
        val ticket: TimedEntry = TimedEntry.ofCode(if ((savedNotification?.marketing == true)) "AdditionalNotifications.Yes" else "AdditionalNotifications.No")
        gdprLogRepository.logEvent(ticket)
        // App statistics consent is always published as Yes, whatever the saved flags are.
        val entry2: TimedEntry = TimedEntry.ofCode("AppStatistics.Yes")
        gdprLogRepository.logEvent(entry2)
    }

    /**
     * Continues the onboarding flow after notification setup.
     *
     * - If [deuPassActivated] is true, posts [OnboardingViewModel.NavigationEvent.Completed].
     * - Otherwise delegates to [handleDeuPassActivation] with `false`.
     */
    private fun handlePassStatus() {
        if (deuPassActivated) {
            pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.Completed)
        } else {
            handleDeuPassActivation(false)
        }
    }

    /**
     * Saves notification preferences during DEU onboarding.
     *
     * Calls the analytics service, updates local notification preferences
     * and publishes the consent entries.
     */
    private fun saveNotificationSettings(savedNotification: DeuOnboardingViewModel.SavedNotification?) {
        analyticsService.refreshOutage()
        updateNotificationState(savedNotification)
        trackNotificationSettings(savedNotification)
    }

    /**
     * Posts a successful pass state result into [loginResult].
     */
    private fun postPassResult(result: GetDeuPassState.PassStateSuccess) {
        loginResult.setValue(result)
    }

    /**
     * Updates local notification preferences.
     *
     * Steps performed:
     * - Enables analytics tracking.
     * - Updates the "service notifications" flag in [pushNotificationService].
     * - Updates the "marketing notifications" flag in [pushNotificationService].
     */
    private fun updateNotificationState(savedNotification: DeuOnboardingViewModel.SavedNotification?) {
        // Tracking is always enabled, matching the unconditional AppStatistics.Yes entry.
        analyticsService.enableTracking()
        pushNotificationService.setService(savedNotification?.service ?: false)
        pushNotificationService.setMarketing(savedNotification?.marketing ?: false)
    }

    /**
     * Handles a DEU pass validation error by logging out the user
     * and emitting the failure result.
     *
     * @param error The pass state error returned from the use case.
     */
    private fun postError(error: GetDeuPassState.PassStateError) {
        // Logout runs before the failure is emitted, so loginResult observers receive it after
        // sign-out was requested.
        loginUsecase.logout()
        loginResult.setValue(error)
    }


    /**
     * Fetches the DEU pass state using [getDeuPassStateStateUsecase]
     * and routes the result to the appropriate handler.
     *
     * Flow:
     * - On success → forwards [GetDeuPassState.PassStateSuccess] to [postPassResult]
     * - On error → forwards [GetDeuPassState.PassStateError] to [postError]
     * - On any other result or failure → logs it and posts a generic error
     */
    private suspend fun handleLoginFinishedFlexUser() {
        try {
            val result = getDeuPassStateStateUsecase.execute()
            if (result is GetDeuPassState.PassStateSuccess) {

                postPassResult(result)
                return
            }
            // Any result that is neither success nor error is thrown here, so it is logged by the
            // catch below and reported as GENERIC.
            if (result !is GetDeuPassState.PassStateError) {
                throw Exception("Deu Login finished but getPass returned with error " + result)
            }

            postError(result)

        } catch (e: Throwable) {
            if (e is CancellationException) throw e

            val logger = timber.log.Timber.tag("[OnBoarding]")

            logger.w("DEU pass fetch error", e)
            postError(GetDeuPassState.PassStateError.GENERIC)
        }
    }

    /**
     * Stores the pass state and continues the onboarding flow.
     *
     * Behavior:
     * - If notification preferences exist:
     *   - Saves them via [saveNotificationSettings]
     *   - Continues navigation via [handlePassStatus]
     * - If notification preferences are missing:
     *   - Navigates to notification onboarding via [pendingNavigation]
     *
     * @param passActivated Whether the DEU pass is treated as activated.
     */
    public fun applyPassState(passActivated: Boolean) {
        // Set before reading the stored flags. When they are missing, the flag survives until the
        // notification screen finishes and onOnboardingFinished calls handlePassStatus.
        this.deuPassActivated  = passActivated
        val maybeSavedNotification: DeuOnboardingViewModel.SavedNotification? = this.readSavedNotifications()
        if (maybeSavedNotification != null) {
            saveNotificationSettings(maybeSavedNotification)
            handlePassStatus()
        } else this.pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.NotificationOnboarding(true))
    }

    /**
     * Starts a DEU login flow for the given reason by navigating to the login screen.
     *
     * @param deuLoginReason Reason for starting the DEU login flow
     */
    public fun startDeuLogin(deuLoginReason: OnboardingViewModel.WelcomeReason) {

        // setValue must run on the main thread, unlike the postValue calls used elsewhere in this
        // class.
        this.pendingNavigation.setValue(OnboardingViewModel.NavigationEvent.EmailLogin(deuLoginReason, true))
    }

    /**
     * Restarts the DEU login process via [continueDeuLoginProcess].
     */
    public open fun retryDeuLogin() {
        continueDeuLoginProcess()
    }

    /**
     * Handles the case when the user is authenticated but has no active DEU pass.
     *
     * Behavior:
     * - Marks onboarding as completed in preferences
     * - Navigates to the "You Are Set" screen in NoPass state
     */
    public fun showNoPassState() {
        this.preferencesManager.setOnboardingCompleted()
        this.pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.SetOnboarding(YouAreSetFragment.PageType.NoPass))
    }

    /**
     * Posting Cancelled is what takes the user back to the intro screen.
     */
    public fun showIntroScreen() {
        this.pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.Cancelled)
    }

    public fun navigateToSetPassword() {
        this.pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.ShowSetPassword(ResetPasswordFragment.PageType.SetPassword))
    }

    /**
     * Uses the deuPassActivated value from the last applyPassState call. If that was never called,
     * the flag is false and the flow goes to handleDeuPassActivation(false).
     */
    public override fun onOnboardingFinished() {
        handlePassStatus()
    }

    /**
     * Handles DEU-specific logic for the given start reason.
     *
     * - EXPIRED_LOGIN while signed in: dismisses for a social login,
     *   otherwise starts the email login with [OnboardingViewModel.SimpleLoginReason.EXPIRED_LOGIN].
     * - PASS_UNBOUND: logs out a signed-in user and starts the email login.
     * - Otherwise: checks the pass for a signed-in user, or starts the onboarding login.
     */
    override fun startFlow(reason: OnboardingViewModel.LoginSource?) {

        // Only the SignedInUser state counts as logged in; every other session state is treated as
        // signed out.
        val isLoggedIn = (userLoginPreference2.getUserState() == UserLoginPreference.SessionState.SignedInUser)

        // EXPIRED_LOGIN only matches a signed-in user; a signed-out user with that reason falls
        // through to the else branch and gets the ONBOARDING email login.
        when {
            reason == OnboardingViewModel.LoginSource.EXPIRED_LOGIN && isLoggedIn -> {
                // Social-login users are dismissed instead of being shown the email form.
                val event = if (userLoginPreference2.isSocialLogin()) {
                    OnboardingViewModel.NavigationEvent.Dismissed
                } else {
                    OnboardingViewModel.NavigationEvent.EmailLogin(OnboardingViewModel.SimpleLoginReason.EXPIRED_LOGIN, true)
                }

                pendingNavigation.postValue(event)
            }
            // PASS_UNBOUND is handled whether or not the user is signed in. A signed-in user is
            // logged out first, so the email login starts without a session.
            reason == OnboardingViewModel.LoginSource.PASS_UNBOUND -> {
                if (isLoggedIn) {
                    loginUsecase.logout()
                }

                pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.EmailLogin(OnboardingViewModel.WelcomeReason.PASS_UNBOUND_VIA_CS, true))
            }
            else ->{
                if (isLoggedIn) {
                    checkDeuPassActivation()
                } else {
                    pendingNavigation.postValue(
                        OnboardingViewModel.NavigationEvent.EmailLogin(OnboardingViewModel.SimpleLoginReason.ONBOARDING, true))
                }
            }
        }
    }

    /**
     * Handles the DEU pass activation result in the onboarding flow.
     *
     * - If [passActivated] is true:
     *   - Persists onboarding completion in preferences
     *   - Navigates to the "You Are Set" screen with its [YouAreSetFragment.PageType] set to DeuPassActivated
     *
     * - If [passActivated] is false:
     *   - If onboarding was already completed previously, opens the planner
     *   - Otherwise:
     *       - Persists onboarding completion
     *       - Navigates to the "You Are Set" screen in NoPass state
     */
    public fun handleDeuPassActivation(passActivated: Boolean) {

        // Completion is persisted before navigation is posted, so the screen opens with onboarding
        // already marked done.
        if (passActivated) {
            this.preferencesManager.setOnboardingCompleted()
            this.pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.SetOnboarding(YouAreSetFragment.PageType.DeuPassActivated))
            return
        }

        // Returning users who already finished onboarding go straight to the planner and skip the
        // "You Are Set" screen.
        if (this.preferencesManager.isOnboardingCompleted) {
            this.openPlanner()
        } else {
            this.preferencesManager.setOnboardingCompleted()
            this.pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.SetOnboarding(YouAreSetFragment.PageType.NoPass))
        }
    }

    /**
     * Handles the case when the user tries to activate a DEU pass that is already active.
     *
     * Behavior:
     * - Marks onboarding as completed in user preferences
     * - Navigates to the onboarding completion screen ("You Are Set")
     *   in "already activated" state ([YouAreSetFragment.PageType.DeuPassAlreadyActivate])
     */
    public fun showPassAlreadyActivated() {
        this.preferencesManager.setOnboardingCompleted()
        this.pendingNavigation.postValue(OnboardingViewModel.NavigationEvent.SetOnboarding(YouAreSetFragment.PageType.DeuPassAlreadyActivate))
    }

    /**
     * Continues the DEU login process.
     *
     * Flow:
     * - Fetches the user details from the network
     * - If no user is returned → treated as a failure
     * - If [LoginUseCase.isRememberMe] is set → posts a successful pass result
     * - Otherwise → checks the pass state via [handleLoginFinishedFlexUser]
     * - On failure → logs it and posts a generic error
     */
    public fun continueDeuLoginProcess() {
        viewModelScope.launch {
            // The loaded user is only checked for null. NETWORK_ONLY skips the AppSync cache, so
            // only a user returned by the network passes. A null result throws and ends in a
            // GENERIC error.
            try {
                (loginUsecase.loadUserDetails(AppSyncResponseFetchers.NETWORK_ONLY) ?: throw InternalError("AppSyncUser does not exist"))
                // Remember-me users get SUCCESS_FIX without querying the pass state.
                if (loginUsecase.isRememberMe()) {
                   // This coroutine runs on viewModelScope's main dispatcher, which LiveData
                   // setValue requires.
                   loginResult.setValue(GetDeuPassState.PassStateSuccess.SUCCESS_FIX)
                } else {
                    handleLoginFinishedFlexUser()
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                timber.log.Timber.tag("[OnBoarding]").w("login error", e)
                postError(GetDeuPassState.PassStateError.GENERIC)
            }
        }
    }


    /** Displays an invalid schema error in the onboarding view state */
    public fun showInvalidSchemaError() {
        // setValue requires the main thread.
        this.viewState.setValue(OnboardingViewModel.ViewState.ShowError(OnboardingViewModel.ErrorType.INVALID_SCHEMA))
    }

    /**
     * Reads stored notification preference flags from [sharedPreferences].
     *
     * Behavior:
     * - Checks whether both service notification and additional notification keys exist
     * - Returns null if either value is missing
     *
     * @return [SavedNotification] if both notification flags exist, otherwise null
     */
    public fun readSavedNotifications(): DeuOnboardingViewModel.SavedNotification? {
        val resources = this.getApplication<Application>().resources
        val contains: Boolean = this.sharedPreferences.contains(resources.getString(R.string.preference_service_notification_key))
        // Both keys must exist. For example, with only the service key stored, this returns null
        // and applyPassState opens notification onboarding. The false defaults are never used
        // because both keys are checked first.
        return if (this.sharedPreferences.contains(resources.getString(R.string.preference_additional_notification_key)) && contains) {
            val service: Boolean = this.sharedPreferences.getBoolean(resources.getString(R.string.preference_service_notification_key), false)
            val marketing: Boolean = this.sharedPreferences.getBoolean(resources.getString(R.string.preference_additional_notification_key), false)
            DeuOnboardingViewModel.SavedNotification(marketing = marketing, service = service)
        } else {
            null
        }
    }

    /**
     * Represents persisted notification consent flags for onboarding.
     *
     * @property marketing Indicates whether additional/marketing notifications are enabled.
     * @property service Indicates whether service notifications are enabled.
     */
    public data class SavedNotification(public val marketing: Boolean, public val service: Boolean)

}
