/*
 * Decides which single blocking action the home screen should show and exposes it as boolean
 * LiveData streams, plus a stream of search-criteria events. startEssentialActions launches a
 * coroutine that runs the force-update, pass-binding and survey checks in turn. It stores the
 * first match in pendingAction. Four of the five flags in the EssentialActions object are mappings
 * of that one field, so at most one of those four is true at a time. An expired token from either
 * remote check stops the sequence and becomes the TokenExpired action. The factory builds the view
 * model from the same six dependencies.
 */
package app.home2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.account.MyAccountUserUseCase
import app.di.services.GetDeuPassState
import app.di.services.GetDeuPassState.PassStateSuccess.PASS_NOT_BINDED_IN_DEVICE
import app.timezone.AutoTimeZoneSource
import app.ui.SingleLiveEvent
import app.ui2.Logger
import app.update.ForceUpdateChecker
import app.preferences.GeneralPreferences
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import login.config.AppConfig
import nl.obrorex.eurail.aws.cognito.authenticators.TokenExpiredException
import nl.obrorex.eurail.data.source.models.Station
import java.util.Calendar

class HomeViewModel(
    private val deuPassUsecase: GetDeuPassState,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val variantConfigs: AppConfig,
    private val needsForceUpdateUseCase: ForceUpdateChecker,
    private val automaticTimezoneChecker: AutoTimeZoneSource,
    private val preferencesManager: GeneralPreferences,
) : ViewModel() {

    /**
     * Holds the one chosen action, and null means there is nothing to show.
     */
    private val pendingAction = MutableLiveData<EssentialAction?>()
    /**
     * createEssentialActions maps pendingAction while it is built, so this line must stay below
     * pendingAction; otherwise that field is still unset when it is read.
     */
    private val essentialActions = createEssentialActions()
    private val events = SingleLiveEvent<HomeEvent>()

    class HomeViewModelFactory(
        private val deuPassUsecase: GetDeuPassState,
        private val myAccountUserUseCase: MyAccountUserUseCase,
        private val variantConfigs: AppConfig,
        private val needsForceUpdateUseCase: ForceUpdateChecker,
        private val automaticTimezoneChecker: AutoTimeZoneSource,
        private val preferencesManager: GeneralPreferences,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts HomeViewModel or any of its supertypes; any other requested
            // class falls through to the exception.
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                return HomeViewModel(
                    deuPassUsecase = deuPassUsecase,
                    myAccountUserUseCase = myAccountUserUseCase,
                    variantConfigs = variantConfigs,
                    needsForceUpdateUseCase = needsForceUpdateUseCase,
                    automaticTimezoneChecker = automaticTimezoneChecker,
                    preferencesManager = preferencesManager
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Returns true only when accounts are enabled and the pass is reported as not bound to this
     * device. Other failures are logged and count as false so they do not block the home screen,
     * while token expiry is rethrown to loadEssentialActions.
     */
    private suspend fun isDeuPassUnbound(): Boolean {
        return if (variantConfigs.isAccountEnabled.not()) false
        else try {
            when (deuPassUsecase.execute()) {
                PASS_NOT_BINDED_IN_DEVICE -> {
                    // The user-switching reset happens here, during the check, before the action
                    // is even posted.
                    myAccountUserUseCase.resetUserSwitching(); true
                }

                else -> false
            }
        } catch (exception: TokenExpiredException) {
            // An expired token is handled by the caller
            throw exception
        } catch (throwable: Throwable) {
            Logger.errorWithThrowable("Error in reading pass", throwable)
            false
        }
    }

    /**
     * Awaits the checker's Rx result with a cache-first fetch. Any error except token expiry is
     * logged and treated as "no update needed".
     */
    private suspend fun isForceUpdateNeeded(): Boolean {
        return try {
            needsForceUpdateUseCase.checkForceUpdate(AppSyncResponseFetchers.CACHE_FIRST).await()
        } catch (exception: TokenExpiredException) {
            // An expired token is handled by the caller
            throw exception
        } catch (throwable: Throwable) {
            Logger.errorWithThrowable("Error in getting force update", throwable)
            false
        }
    }

    private fun isSurveyDue(): Boolean {
        if (variantConfigs.isAccountEnabled.not()) return false
        val nextDialogTime = preferencesManager.getSurveyShowTime()
        // The comparison is strict, so a stored time of 1000 ms is not yet due at 1000 and is due
        // at 1001.
        val surveyReleasable = Calendar.getInstance().timeInMillis > nextDialogTime
        return surveyReleasable
    }

    /**
     * Each mapped flag is recomputed from pendingAction whenever that field changes.
     */
    private fun createEssentialActions() =
        object : EssentialActions {
            private val deuPassUnbindState = Transformations.map(pendingAction) {
                it is EssentialAction.DeuPassUnbind
            }

            private val forceUpdateState = Transformations.map(pendingAction) {
                it is EssentialAction.ForceUpdate
            }

            // The account flag is tested again here, so the popup flag stays false for variants
            // without accounts.
            private val showSurveyPopupState = Transformations.map(pendingAction) {
                (variantConfigs.isAccountEnabled && it is EssentialAction.ShowSurveyPopup)
            }

            // True only for a TokenExpired action on an account-enabled variant.
            private val deuAppActiveState = Transformations.map(pendingAction) {
                (it is EssentialAction.TokenExpired && variantConfigs.isAccountEnabled)
            }

            // Passed straight through from the timezone checker and independent of pendingAction.
            private val automaticTimezoneState = automaticTimezoneChecker.autoTimeZoneState

            override fun isForceUpdateRequired(): LiveData<Boolean> = forceUpdateState

            override fun isDeuPassUnbindRequired(): LiveData<Boolean> = deuPassUnbindState

            override fun showSurveyPopup(): LiveData<Boolean> = showSurveyPopupState

            override fun isDeuAppActive(): LiveData<Boolean> = deuAppActiveState

            override fun isAutomaticTimezone(): LiveData<Boolean> = automaticTimezoneState

        }

    private fun loadEssentialActions() {
        viewModelScope.launch {
            try {
                // Checks run in priority order; the first one that applies wins
                val purchaseCheckPendingAction = when {
                    // A when expression tests its branches top to bottom and stops at the first
                    // match. If a force update is needed, the pass check and its user-switch reset
                    // never run.
                    isForceUpdateNeeded() -> EssentialAction.ForceUpdate
                    isDeuPassUnbound() -> EssentialAction.DeuPassUnbind
                    isSurveyDue() -> EssentialAction.ShowSurveyPopup
                    else -> null
                }
                // Posting null clears any previous action, turning all four mapped flags false.
                pendingAction.postValue(purchaseCheckPendingAction)
            } catch (exception: TokenExpiredException) {
                Logger.warn("Token expired")
                // Setting value directly is allowed because viewModelScope runs on the main
                // dispatcher.
                pendingAction.value = EssentialAction.TokenExpired
            } catch (throwable: Throwable) {
                // Other failures are only logged, so pendingAction keeps whatever value it held
                // before.
                Logger.errorWithThrowable("Issue in starting essential tasks", throwable)
            }
        }
    }

    fun getEvents() = events

    fun getEssentialActions() = essentialActions

    fun updateSearchCriteria(
        departureStation: Station?,
        arrivalStation: Station?,
        calendar: Calendar
    ) {
        // postValue lets this be called from any thread.
        events.postValue(
            HomeEvent.UpdateSearchCriteria(
                departureStation = departureStation,
                arrivalStation = arrivalStation,
                calendar = calendar
            )
        )
    }

    sealed class HomeEvent {
        data class UpdateSearchCriteria(
            val departureStation: Station?,
            val arrivalStation: Station?,
            val calendar: Calendar
        ) : HomeEvent()
    }

    sealed class EssentialAction {
        object ForceUpdate : EssentialAction()
        object ShowSurveyPopup : EssentialAction()
        object DeuPassUnbind : EssentialAction()
        object TokenExpired : EssentialAction()
    }

    interface EssentialActions {
        fun isForceUpdateRequired(): LiveData<Boolean>
        fun isDeuPassUnbindRequired(): LiveData<Boolean>
        fun showSurveyPopup(): LiveData<Boolean>
        fun isDeuAppActive(): LiveData<Boolean>
        fun isAutomaticTimezone(): LiveData<Boolean>
    }

    // Moves the next survey time out of reach so the popup is not shown again
    fun postponeSurvey() {
        // No clock reading can exceed Long.MAX_VALUE, so the strict check in isSurveyDue stays
        // false from now on.
        preferencesManager.setSurveyShowTime(Long.MAX_VALUE)
    }

    /**
     * Each call launches a new, independent run of the checks.
     */
    fun startEssentialActions() {
        loadEssentialActions()
    }

}
