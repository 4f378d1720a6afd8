/*
 * Drives the rail-pass onboarding flow by posting events to the inherited navigationEvents stream,
 * based on where the flow was entered from and on the brand and user state the screens pick.
 * startFlow dispatches on the login source, while selectFlow and setSelectedCountry store the
 * chosen brand (and firstRun) for later calls to read. onOnboardingFinished uses firstRun to pick
 * the final page type. Logging in updates the account inside viewModelScope with a loading
 * indicator around the call, and guest entry switches the session before navigating.
 * fromMenuLogin, set by startFlow, decides whether openStartScreen emits a step event or a
 * navigation event.
 */
package nl.obrorex.eurail.ui.onboarding

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.account.LoginUseCase
import app.analytics.AnalyticsTracker
import app.analytics.UserPropertyTracker
import app.data.remote.DelegatingBookingRepository
import app.data.remote.JourneyNotifier
import app.factory.UserLoginPreference
import app.factory.UserSessionManager
import app.network.graphql.NetworkUtils
import app.onboarding.fragments.YouAreSetFragment
import app.pass.RailNetwork
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.terms.TermsVersionStore
import app.ui2.Logger
import app.ui2.ProviderPreferences
import kotlinx.coroutines.launch

class RpaOnboardingViewModel(
    pagesRepository: DelegatingBookingRepository,
    termsAndConditionManager: TermsVersionStore,
    gdprLogRepository: JourneyNotifier,
    pushNotificationService: UserPropertyTracker,
    preferencesManager: GeneralPreferences,
    passManager: ProviderPreferences,
    networkUtils: NetworkUtils,
    analyticsService: AnalyticsTracker,
    schedulerProvider: SchedulerProvider,
    userSwitchingUseCase: UserSessionManager,
    userLoginPreference: UserLoginPreference,
    loginUsecase: LoginUseCase,
    app: Application
) : OnboardingViewModel(
    pagesRepository = pagesRepository,
    termsAndConditionManager = termsAndConditionManager,
    gdprLogRepository = gdprLogRepository,
    pushNotificationService = pushNotificationService,
    preferencesManager = preferencesManager,
    passManager = passManager,
    networkUtils = networkUtils,
    analyticsService = analyticsService,
    schedulerProvider = schedulerProvider,
    userSwitchingUseCase = userSwitchingUseCase,
    userLoginPreference = userLoginPreference,
    loginUsecase = loginUsecase,
    app = app
) {


    private fun emitGuestNavigation() {
        navigationEvents.postValue(NavigationEvent.Started)
    }


    /**
     * Onboarding is marked completed before the final page is emitted. setSelectedCountry sets
     * firstRun true for a non-null network and false for null, so picking a country leads to
     * RpaHasPass and skipping it leads to NoPass.
     */
    override fun onOnboardingFinished() {
        preferencesManager.setOnboardingCompleted()
        navigationEvents.postValue(NavigationEvent.SetOnboarding(if (firstRun) YouAreSetFragment.PageType.RpaHasPass else YouAreSetFragment.PageType.NoPass))
    }

    /**
     * fromMenuLogin is recorded first so that openStartScreen can read it later. A null source, or
     * any source other than CHOOSE_RESIDENCE and EXPIRED_LOGIN, falls through to guest mode.
     */
    override fun startFlow(source: LoginSource?) {
        fromMenuLogin = source == LoginSource.MENU_LOGIN
        if (source == LoginSource.CHOOSE_RESIDENCE) {
            navigationEvents.postValue(
                NavigationEvent.ChooseResidenceArea(
                    flow = UserState2.LOGGEDIN
                )
            )
        } else if (source == LoginSource.EXPIRED_LOGIN) {
            navigationEvents.postValue(NavigationEvent.ShowWelcomeRpa(SimpleLoginReason.EXPIRED_LOGIN))
        } else {
            startAsGuest()
        }
    }

    /**
     * brand is assigned before the when, so the REGISTERING and LOGGEDIN branches read back a
     * value that was just set non-null.
     */
    fun selectFlow(isEurail: Boolean, flow: UserState2) {
        brand = (if(isEurail) RailNetwork.EURAIL  else RailNetwork.INTERRAIL)
        when (flow) {
            UserState2.GUEST -> {
                navigationEvents.postValue(NavigationEvent.NotificationOnboarding(clearBackstack = false))
            }

            UserState2.REGISTERING -> {
                navigationEvents.postValue(NavigationEvent.ShowRegister(brand!!))
            }

            UserState2.LOGGEDIN -> {
                createNewUserAfterLoggingIn(brand!!)
            }
        }
    }

    /**
     * A null network means no country was picked: firstRun is cleared and the user goes to
     * residence selection as a guest. Otherwise the network becomes the brand and notification
     * onboarding follows.
     */
    fun setSelectedCountry(railNetwork: RailNetwork?) {
        if(railNetwork == null){
            firstRun = false
            navigationEvents.postValue(NavigationEvent.ChooseResidenceArea(UserState2.GUEST))
        }else {
            firstRun = true
            brand = railNetwork
            navigationEvents.postValue(NavigationEvent.NotificationOnboarding(clearBackstack = false))
        }

    }

    /**
     * Set only by startFlow, and true only when the source was MENU_LOGIN.
     */
    private var fromMenuLogin = false



    /**
     * The offline check returns before any coroutine starts, so no loading indicator appears.
     * Inside the coroutine, any exception from updateAccount is logged and shown as a general
     * error, and finally hides the loading indicator on both the success and the failure path.
     */
    private fun createNewUserAfterLoggingIn(railNetwork: RailNetwork) {
        if(!networkUtils.isConnected()){
            showOfflineError()
            return
        }
        viewModelScope.launch {
            try {
                showLoading()
                loginUsecase.updateAccount(railNetwork)
                // This is assigned rather than posted: viewModelScope runs on the main dispatcher,
                // so the event is set immediately.
                navigationEvents.value =
                    NavigationEvent.NotificationOnboarding(true)
            } catch (e: Exception) {
                Logger.errorWithCause(
                    e,
                    "There is an error of creating this user in the database"
                )
                showGeneralError()
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * clearSession runs on both paths. A flow entered from the menu continues with a step event,
     * and any other flow navigates to notification onboarding with the back stack cleared.
     */
    private fun openStartScreen() {
        clearSession()
        if (fromMenuLogin) {
            stepEvents.postValue(OnboardingStep.LAST_OPEN_SCREEN)
        } else {
            navigationEvents.postValue(
                NavigationEvent.NotificationOnboarding(
                    true
                )
            )
        }

    }

    /**
     * The session is switched to a guest user before the Started event is posted.
     */
    private fun startAsGuest() {
        userSwitchingUseCase.switchUser(
            UserLoginPreference.SessionState.GuestUser
        )
        emitGuestNavigation()
    }


    fun onContinueClicked() {
        openStartScreen()
    }

    fun onGuestClicked() {
        startAsGuest()
    }

    fun onRegisterClicked() {
        navigationEvents.postValue(
            NavigationEvent.ChooseResidenceArea(
                UserState2.REGISTERING
            )
        )
    }

}
