/*
 * Drives the onboarding and sign-in screens by posting navigation, step, checkbox, view-state and
 * completion events and by keeping a loading flag and the current login provider in a holder. When
 * the user picks notification choices, setNotificationChoices stores them, then finishOnboarding
 * saves the brand, turns on analytics, pushes the choices to the push service and writes consent
 * log entries, then loadPages fetches the privacy policy and terms versions, and finally the
 * subclass hook onOnboardingFinished runs. Social sign-in has two phases: the provider callback in
 * loginWithSocial, then a coroutine that continues the login and maps each failure to an
 * ErrorType. RxJava subscriptions live in one CompositeDisposable that is cleared when the view
 * model is cleared.
 */
package nl.obrorex.eurail.ui.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.LoginUseCase
import app.analytics.AnalyticsTracker
import app.analytics.UserPropertyTracker
import app.data.remote.DelegatingBookingRepository
import app.data.remote.JourneyNotifier
import app.di.pass.ResetPasswordFragment
import app.factory.UserLoginPreference
import app.factory.UserSessionManager
import app.model.booking.TimedEntry
import app.network.graphql.NetworkUtils
import app.onboarding.fragments.YouAreSetFragment
import app.pass.RailNetwork
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.terms.TermsVersionStore
import app.ui.SingleLiveEvent
import app.ui2.Logger
import app.ui2.ProviderPreferences
import auth.SignInCallback
import auth.SocialProvider
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import nl.obrorex.eurail.data.source.models.Announcement
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply startFlow and onOnboardingFinished and share every injected service, several
 * of which are exposed to them as protected.
 */
abstract class OnboardingViewModel(
        private val pagesRepository: DelegatingBookingRepository,
        private var termsAndConditionManager: TermsVersionStore,
        protected val gdprLogRepository: JourneyNotifier,
        protected val pushNotificationService: UserPropertyTracker,
        protected val preferencesManager: GeneralPreferences,
        private val passManager: ProviderPreferences,
        protected val networkUtils: NetworkUtils,
        protected val analyticsService: AnalyticsTracker,
        private val schedulerProvider: SchedulerProvider,
        protected val userSwitchingUseCase: UserSessionManager,
        private val userLoginPreference: UserLoginPreference,
        protected val loginUsecase: LoginUseCase,
        app: Application
) : AndroidViewModel(app) {

    /**
     * Represents the errors that can happen within this view model.
     */
    enum class ErrorType {
        /**
         * NOT_DEU_USER is only raised when continuing a social login throws UnknownLoginException.
         * OFFLINE comes from showOfflineError or a social offline exception. TECHNICAL comes from
         * the social sign-in callback error.
         */
        GENERAL, OFFLINE, INVALID_SCHEMA, TECHNICAL, NOT_DEU_USER
    }

    /**
     * Represents the source of the login.
     */
    enum class LoginSource {
        /**
         * Only passed to the abstract startFlow, so each subclass decides what every value means.
         */
        ONBOARDING, MENU_LOGIN, EXPIRED_LOGIN, CHOOSE_RESIDENCE, PASS_UNBOUND
    }

    /**
     * ShowStart is posted by showStart, StartSocialLogin by startSocialLogin, and ShowError by the
     * error paths and the social login handling.
     */
    sealed class ViewState {
        object ShowStart : ViewState()
        data class StartSocialLogin(val socialType: SocialProvider) : ViewState()
        data class ShowError(val error: ErrorType) : ViewState()
    }

    abstract class UserStateHolder {
        /**
         * Emits the status of loading, that is a loading indicator should show or can be hidden.
         */
        abstract val loadingState: MutableLiveData<Boolean>

        /**
         * In the holder built by createUserState, each read returns a new instance, so a value set
         * on it is neither kept nor seen by observers of an earlier instance.
         */
        abstract val preferenceState: MutableLiveData<UserLoginPreference.LoginProvider>
    }

    /**
     * additionalFeedbackNote is a string resource id; EXPIRED_LOGIN is the only value that sets
     * it, and the rest leave it null.
     */
    enum class SimpleLoginReason(val additionalFeedbackNote: Int? = null) : LoginReason {
        ONBOARDING,
        MENU_LOGIN,
        EXPIRED_LOGIN(R.string.welcome_myaccount_deu_info_passwordchanged_text),
        ACCOUNT_DELETION
    }

    /**
     * All resource ids default to null and showContactUs to true. PASS_UNBOUND_VIA_CS is the only
     * value that hides contact us, and GENERIC sets nothing.
     */
    enum class WelcomeReason(val title: Int? = null,
                             val description: Int? = null,
                             val additionalFeedbackNote: Int? = null,
                             val showContactUs: Boolean = true) : LoginReason {

        GENERIC,
        PASS_UNBOUND_VIA_CS(additionalFeedbackNote = R.string.welcome_myaccount_deu_info_passunbinded_text,
                            showContactUs = false),
        PASS_ACTIVATED_ON_DIFFERENT_DEVICE(
                title = R.string.general_error_redemption_pass_activated_other_device_title,
                description = R.string.general_error_redemption_pass_activated_other_device_text,
                additionalFeedbackNote = R.string.welcome_myaccount_deu_info_passonotherdevice_text),
        PASS_BLOCKED(
                title = R.string.general_error_redemption_pass_blocked_title,
                description = R.string.general_error_redemption_pass_blocked_text,
                additionalFeedbackNote = R.string.welcome_myaccount_deu_info_passblocked_text)
    }

    /**
     * Of these events, this class itself only posts EmailLogin and ShowSetPassword, and both go to
     * pendingNavigation rather than navigationEvents.
     */
    sealed class NavigationEvent : Serializable {
            data class ShowSetPassword(val setPasswordType: ResetPasswordFragment.PageType) : NavigationEvent()
            object Dismissed : NavigationEvent()
            object Cancelled : NavigationEvent()
            object Completed : NavigationEvent()
            object Started : NavigationEvent()
            data class EmailLogin(val loginReason: LoginReason?, val clearBackstack: Boolean) : NavigationEvent()
            data class NotificationOnboarding(val clearBackstack: Boolean = false) : NavigationEvent()
            data class ChooseResidenceArea(val flow: UserState2) : NavigationEvent()
            data class ShowRegister(val brand: RailNetwork) : NavigationEvent()
            data class SetOnboarding(val pageType: YouAreSetFragment.PageType) : NavigationEvent()
            data class ShowWelcomeRpa(val loginReason: LoginReason? = null) : NavigationEvent()
    }

    /**
     * Represents the state of the user with regards to certain sources of login e.g. email, google, apple etc.
     */
    enum class UserState2 {
        /**
         * The user is not in such a flow
         */
        GUEST,

        /**
         * The user is in the process of registrating
         */
        REGISTERING,

        /**
         * The user has sucessfully logged in via some source. This could be email, google, facebook etc.
         */
        LOGGEDIN
    }

    /**
     * Set from outside; clearSession saves it as the provider only when it is non-null.
     */
    var brand: RailNetwork? = null
    private var serviceNotificationsAccepted = false
    private var additionalNotificationsAccepted = false
    var busy = false
    /**
     * Holds the two loadPages subscriptions so onCleared can dispose them.
     */
    private val disposables = CompositeDisposable()
    var firstRun = true

    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val pendingNavigation = SingleLiveEvent<NavigationEvent>()
    /**
     * Fed by startExploring, with the step the caller gives, and by openPlanner, with PLANNER.
     */
    val stepEvents = SingleLiveEvent<OnboardingViewModel.OnboardingStep>()
    /**
     * The pair is (service, additional), posted by applyNotificationPreferences.
     */
    val checkboxState = SingleLiveEvent<Pair<Boolean, Boolean>>()
    val viewState = SingleLiveEvent<ViewState>()
    val userState: UserStateHolder = createUserState()
    /**
     * Receives Unit once a social login has been continued successfully.
     */
    val completionEvents = SingleLiveEvent<Any>()

    /**
     * loadingState starts as false; showLoading and hideLoading toggle it with setValue, so they
     * must run on the main thread.
     */
    private fun createUserState(): UserStateHolder {
        return object : OnboardingViewModel.UserStateHolder() {
            override val loadingState = MutableLiveData(false)

            // A new live data holding the current provider on every access
            override val preferenceState: MutableLiveData<UserLoginPreference.LoginProvider>
                get() = MutableLiveData(userLoginPreference.getLoginProvider())
        }
    }

    // Marker for the reason a login screen is shown.
    interface LoginReason

    enum class OnboardingStep {
        PLANNER, OPEN_MYPASS, LAST_OPEN_SCREEN, ADD_MY_PASS
    }

    /**
     * Writes three consent entries. For example, service true and additional false log
     * "ServiceNotifications.Yes", "AdditionalNotifications.No" and then "AppStatistics.Yes", which
     * is logged unconditionally.
     */
    private fun trackNotificationTags() {
        val serviceNotificationsTagValue = if (serviceNotificationsAccepted) "ServiceNotifications.Yes" else "ServiceNotifications.No"
        gdprLogRepository.logEvent(TimedEntry.ofCode(serviceNotificationsTagValue))

        val additionalNotificationsTagValue = if (additionalNotificationsAccepted) "AdditionalNotifications.Yes" else "AdditionalNotifications.No"
        gdprLogRepository.logEvent(TimedEntry.ofCode(additionalNotificationsTagValue))

        gdprLogRepository.logEvent(TimedEntry.ofCode("AppStatistics.Yes"))
    }

    /**
     * The same two flags go both to the checkbox event and to the push service.
     */
    private fun applyNotificationPreferences() {
        checkboxState.postValue(serviceNotificationsAccepted to additionalNotificationsAccepted)
        pushNotificationService.setService(serviceNotificationsAccepted)
        pushNotificationService.setMarketing(additionalNotificationsAccepted)
    }

    /**
     * Runs after setNotificationChoices has stored the flags, because the tracking and preference
     * steps read them.
     */
    private fun finishOnboarding() {
        clearSession()
        trackOnboardingChoices()
        applyNotificationPreferences()
        trackNotificationTags()
    }

    /**
     * Tracking is enabled before the two choice events are sent.
     */
    private fun trackOnboardingChoices() {
        analyticsService.enableTracking()
        analyticsService.trackEvent(if (serviceNotificationsAccepted) "Onboarding_ServiceNotifications_Yes" else "Onboarding_ServiceNotifications_No")
        analyticsService.trackEvent(if (additionalNotificationsAccepted) "Onboarding_AdditionalNotifications_Yes" else "Onboarding_AdditionalNotifications_No")
    }

    /**
     * Records the analytics event first, then posts the chosen step.
     */
    fun startExploring(stepType: OnboardingViewModel.OnboardingStep) {
        analyticsService.trackEvent("Onboarding_StartExploring")
        stepEvents.postValue(stepType)
    }

    fun showStart() {
        viewState.postValue(ViewState.ShowStart)
    }

    fun openPlanner() {
        stepEvents.postValue(OnboardingViewModel.OnboardingStep.PLANNER)
    }

    fun hideLoading() {
        userState.loadingState.value = false
    }

    fun startSocialLogin(socialType: SocialProvider) {
        // Uses setValue rather than postValue, so it must be called on the main thread.
        viewState.value = ViewState.StartSocialLogin(socialType)
    }

    abstract fun startFlow(loginSource: OnboardingViewModel.LoginSource?)

    /**
     * The flags are assigned first because finishOnboarding reads them. loadPages only starts
     * asynchronous fetches, so onOnboardingFinished runs before either version is stored.
     */
    fun setNotificationChoices(service: Boolean, additional: Boolean) {
        this.serviceNotificationsAccepted = service
        this.additionalNotificationsAccepted = additional
        finishOnboarding()
        loadPages()
        onOnboardingFinished()
    }

    abstract fun onOnboardingFinished()

    /**
     * Saves brand as the provider when set, then refreshes the outage state through the analytics
     * service.
     */
    protected fun clearSession() {

        brand?.let {
            passManager.setProvider(it)
        }
        analyticsService.refreshOutage()
    }

    /**
     * Disposing the page subscriptions stops their callbacks from reaching this view model after
     * it is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }

    protected fun showGeneralError() {
        viewState.postValue(ViewState.ShowError(ErrorType.GENERAL))
    }

    fun showLoading() {
        userState.loadingState.value = true
    }

    fun showOfflineError() {
        viewState.postValue(ViewState.ShowError(ErrorType.OFFLINE))
    }

    /**
     * Runs in viewModelScope so it ends with the view model. UnknownLoginException is matched by
     * equality and the offline case by type, and any other throwable becomes GENERAL. The finally
     * block hides loading on both success and failure.
     */
    private fun handleSocialLoggedIn(socialType: SocialProvider) {
        viewModelScope.launch {
            try {
                showLoading()
                loginUsecase.continueLoginAfterSocial(socialType)
                completionEvents.setValue(Unit)
            } catch (it: Throwable) {
                if (it == LoginUseCase.LoginException.UnknownLoginException) {
                    viewState.value = ViewState.ShowError(ErrorType.NOT_DEU_USER)
                } else if (it is LoginUseCase.LoginException.SocialLoginOfflineException) {
                    viewState.value = ViewState.ShowError(ErrorType.OFFLINE)
                } else {
                    viewState.value = ViewState.ShowError(ErrorType.GENERAL)
                }
            } finally {
                hideLoading()
            }
        }
    }

    protected fun loadPages() {
        // The remote version string is parsed to an Int. Any fetch or parse error is replaced by
        // the bundled local version, so the error consumer is reached only if that fallback also
        // throws, for example when the local string is not numeric.
        disposables.add(pagesRepository.getAppPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_AND_NETWORK)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .map(OnboardingViewModel::parseRemotePpVersion)
                .onErrorReturn { throwable -> getLocalPpVersionFallback(this, throwable) }
                .subscribe(
                        { acceptPpVersion(this, it) },
                        OnboardingViewModel::logPpUpdateError))

        // The terms fetch starts 500 ms after subscription and otherwise mirrors the privacy
        // policy chain, including the local fallback.
        disposables.add(Completable.timer(500L, TimeUnit.MILLISECONDS)
                .andThen(pagesRepository.getAppTermsPage(AppSyncResponseFetchers.CACHE_AND_NETWORK))
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .map(OnboardingViewModel::parseRemoteTcVersion)
                .onErrorReturn { throwable -> getLocalTcVersionFallback(this, throwable) }
                .subscribe(
                        { acceptTcVersion(this, it) },
                        OnboardingViewModel::logTcUpdateError))
    }

    /**
     * Helpers are passed as function references, so each one takes the view model explicitly
     * instead of using an instance.
     */
    companion object {
        private fun getLocalTcVersionFallback(viewModel: OnboardingViewModel, throwable: Throwable): Int {
            // A non-numeric resource throws NumberFormatException out of the fallback, which sends
            // it to logTcUpdateError.
            val localVersion = viewModel.getApplication<Application>().getString(R.string.version_local_tc)
            return Integer.parseInt(localVersion)
        }

        /**
         * A version of "12" yields 12. A non-numeric version throws, which sends the chain to the
         * local fallback.
         */
        private fun parseRemoteTcVersion(page: Announcement): Int {
            return Integer.parseInt(page.version)
        }

        private fun logTcUpdateError(throwable: Throwable) {
            Logger.errorWithCause(throwable, "Error updating TC accepted version")
        }

        /**
         * Stores the version and logs code "App.CoU" with the version as its name, for example 12
         * gives the name "12".
         */
        private fun acceptTcVersion(viewModel: OnboardingViewModel, version: Int) {
            viewModel.termsAndConditionManager.setTermsVersion(version)
            viewModel.gdprLogRepository.logEvent(TimedEntry.ofCodeAndName("App.CoU", version.toString()))
            Logger.info("Accepted new TC version: %s", version)
        }

        private fun getLocalPpVersionFallback(viewModel: OnboardingViewModel, throwable: Throwable): Int {
            val localVersion = viewModel.getApplication<Application>().resources.getString(R.string.version_local_pp)
            return Integer.parseInt(localVersion)
        }

        private fun parseRemotePpVersion(page: Announcement): Int {
            return Integer.parseInt(page.version)
        }

        /**
         * Stores the version and logs code "App.PP" with the version text as its name, for example
         * 7 gives the name "7".
         */
        private fun acceptPpVersion(viewModel: OnboardingViewModel, version: Int) {
            viewModel.termsAndConditionManager.setPrivacyPolicyVersion(version)
            viewModel.gdprLogRepository.logEvent(TimedEntry.ofCodeAndName("App.PP", version.toString()))
            Logger.info("Accepted new PP version: %s", version)
        }

        private fun logPpUpdateError(throwable: Throwable) {
            Logger.errorWithCause(throwable, "Error updating PP accepted version")
        }
    }

    /**
     * Posted to pendingNavigation rather than navigationEvents.
     */
    fun navigateToEmailLogin(loginReason: LoginReason?, clearBackstack: Boolean) {
        pendingNavigation.postValue(NavigationEvent.EmailLogin(loginReason, clearBackstack))
    }

    /**
     * onError shows TECHNICAL without starting the second phase. onSuccess hands off to
     * handleSocialLoggedIn, which finishes the login and reports completion or a mapped error.
     */
    fun loginWithSocial(activity: OnboardingActivity, socialType: SocialProvider) {
        loginUsecase.socialLogin(activity, socialType, object : SignInCallback {
            override fun onError(exception: Exception) {
                viewState.value = ViewState.ShowError(ErrorType.TECHNICAL)
            }

            override fun onSuccess(userState: UserStateDetails) {
                handleSocialLoggedIn(socialType)
            }
        })
    }

    /**
     * Uses the same pendingNavigation channel as navigateToEmailLogin, with the ResetPassword page
     * type.
     */
    fun navigateToResetPassword() {
        pendingNavigation.postValue(NavigationEvent.ShowSetPassword(ResetPasswordFragment.PageType.ResetPassword))
    }

}
