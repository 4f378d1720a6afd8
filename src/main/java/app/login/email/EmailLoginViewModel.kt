/*
 * Concrete email login ViewModel. A successful login is reported as a one-shot Finished event on
 * events2, separate from the base class's events stream. A WelcomeReason passed to handleEvent
 * logs the user out. The nested factory builds this model for ViewModelProvider.
 */
package app.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.LoginUseCase
import app.factory.CredentialStore
import app.ui.SingleLiveEvent
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel

class EmailLoginViewModel constructor(
    loginUseCase: LoginUseCase,
    secureCredentialSaverUsecase: CredentialStore
) : EmailLoginBaseViewModel(loginUseCase, secureCredentialSaverUsecase) {

    sealed class LoginUiEvent {
        object Finished : LoginUiEvent()
    }

    val events2 = SingleLiveEvent<LoginUiEvent>()

    fun handleEvent(reason: OnboardingViewModel.LoginReason?) {
        // Any WelcomeReason triggers logout; null and every other reason do nothing.
        when (reason) {
            is OnboardingViewModel.WelcomeReason -> {
                loginUseCase.logout()
            }
            else -> {}
        }
    }

    override suspend fun performLogin() {
        // The base login() calls this on the main dispatcher, so the value is set directly instead
        // of posted.
        events2.value = LoginUiEvent.Finished
    }

    @Suppress("UNCHECKED_CAST")
    class EmailLoginViewModelFactory(
        private val loginUseCase: LoginUseCase,
        private val secureCredentialSaverUsecase: CredentialStore,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Passes for EmailLoginViewModel or any of its supertypes, which keeps the unchecked
            // cast valid; any other class throws.
            if (modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                return EmailLoginViewModel(
                    loginUseCase,
                    secureCredentialSaverUsecase,
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
