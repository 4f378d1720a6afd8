/*
 * Decides where startup goes when no forced update is needed, posting StartupInstruction values to
 * instructions. A signed-in user is reloaded from the network first. A found user passes the pass
 * and onboarding checks before the current intent is dispatched. A missing user or any other error
 * resets user switching and asks to retry, while an expired token dismisses. handleIntentFallback
 * reruns the get-started and force-update checks after a short delay.
 */
package app.di.startup

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.account.MyAccountUserUseCase
import app.di.factories.PassStore
import app.di.pass2.PassVersionChecker
import app.factory.UserLoginPreference
import app.home.UrlHashValidator
import app.preferences.GeneralPreferences
import app.scheduler.SchedulerProvider
import app.update.ForceUpdateChecker
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import login.config.AppConfig
import nl.obrorex.eurail.aws.cognito.authenticators.TokenExpiredException

class StartUpViewModel(
    userLoginPreference: UserLoginPreference,
    preferencesManager: GeneralPreferences,
    needsForceUpdateUseCase: ForceUpdateChecker,
    validateMagicLinkUseCase: UrlHashValidator,
    checkUpdatePassConditionsUseCase: PassVersionChecker,
    myAccountUserUseCase: MyAccountUserUseCase,
    schedulerProvider: SchedulerProvider,
    passStorage: PassStore,
    variantConfigs: AppConfig,
) : StartupViewModel(
    userLoginPreference,
    preferencesManager,
    needsForceUpdateUseCase,
    validateMagicLinkUseCase,
    checkUpdatePassConditionsUseCase,
    myAccountUserUseCase,
    schedulerProvider,
    passStorage,
    variantConfigs,
) {

    override fun proceedWithoutUpdate() {
        // Any state other than SignedInUser goes straight to Retry without a network call.
        if (userLoginPreference.getUserState() !== UserLoginPreference.SessionState.SignedInUser) {
            instructions.setValue(StartupInstruction.Retry)
        } else {
            checkSignedInUserState()
        }
    }

    private fun checkSignedInUserState() {
        viewModelScope.launch {
            try {
                val user = myAccountUserUseCase.getCurrentUser(AppSyncResponseFetchers.NETWORK_FIRST)
                if (user != null) {
                    navigateOnStart()
                } else {
                    // A null user is raised as an exception so it takes the same reset-and-retry
                    // path as a failed fetch.
                    throw Exception("User not found in Database")
                }
            } catch (e: Exception) {
                // Rethrown so that cancelling viewModelScope is not treated as a failed lookup.
                if (e is CancellationException) throw e
                if (e is TokenExpiredException) {
                    instructions.setValue(StartupInstruction.Dismiss)
                } else {
                    myAccountUserUseCase.resetUserSwitching()
                    instructions.setValue(StartupInstruction.Retry)
                }
            }
        }
    }

    private fun navigateOnStart() {
        // emitReset runs before any instruction below is set.
        emitReset()
        if (hasNoPasses()) {
            instructions.setValue(StartupInstruction.Retry)
        } else if (!preferencesManager.isOnboardingCompleted) {
            instructions.setValue(StartupInstruction.Retry)
        } else {
            // currentIntent must already be set; the !! throws otherwise.
            dispatchIntent(currentIntent!!)
        }
    }

    private fun hasNoPasses(): Boolean {
        // Remember-me alone counts as having passes, even when no pass ids are stored.
        return !myAccountUserUseCase.isRememberMeEnabled && passStorage.getPassIds().isEmpty()
    }

    private fun onDelayedStart(viewModel: StartUpViewModel) {
        if (!viewModel.preferencesManager.isGetStartedCompleted) {
            viewModel.instructions.setValue(StartupInstruction.Loading)
        } else {
            viewModel.checkForceUpdate()
        }
    }

    override fun handleIntentFallback(intent: Intent) {
        // Posted to the main looper with a 500 ms delay, so instructions is updated on the main
        // thread. The intent itself is not used.
        Handler(Looper.getMainLooper()).postDelayed({ onDelayedStart(this) }, 500)
    }
}
