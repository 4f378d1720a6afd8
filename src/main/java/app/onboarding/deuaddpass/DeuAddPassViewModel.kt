/*
 * Drives a screen that redeems a pass and records which privacy policy and terms versions the user
 * saw. start fetches both page versions into fields, and redeemPassInternal later reads those
 * fields when it logs acceptance before calling the redeem use case. Every outcome reaches the UI
 * as a one-shot ViewEvent posted to events. Two loading flags, one per operation, feed
 * combinedLoading so a spinner covers either. Both entry points check connectivity first and post
 * a NotConnected event whose retry lambda repeats the same call.
 */
package app.onboarding.deuaddpass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.JourneyRepository
import app.data.remote.JourneyNotifier
import app.di.services.RedeemDeuPass
import app.di.services.RedeemError
import app.di.services.RedeemOutcome
import app.model.booking.TimedEntry
import app.network.graphql.NetworkUtils
import app.terms.TermsVersionStore
import app.ui.SingleLiveEvent
import app.ui.ext.anyTrue
import app.ui2.Logger
import app.ui2.SessionManager
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class DeuAddPassViewModel(
    private val redeemDeuPassUsecase: RedeemDeuPass,
    private val networkUtils: NetworkUtils,
    private val termsAndConditionsManager: TermsVersionStore,
    private val gdprLogRepository: JourneyNotifier,
    private val pagesRepository: JourneyRepository,
    private val keyGuardManager: SessionManager
) : ViewModel() {
    /**
     * Both versions hold 0 until start assigns them, so a redeem that runs before start finishes
     * logs 0.
     */
    private var privacyPolicyVersion: Int = 0
    private var termsVersion: Int = 0
    val events = SingleLiveEvent<ViewEvent>()
    private val loading = MutableLiveData<Boolean>()
    private val redeemLoading = MutableLiveData<Boolean>()
    private val combinedLoading = anyTrue(listOf(loading, redeemLoading))
    /**
     * The loading exposed here is its own flag starting at false, separate from the private
     * loading; only combinedLoading reflects this model's work.
     */
    val loadingState = object : LoadingState {
        override val loading = MutableLiveData(false)
        override val combinedLoading: LiveData<Boolean>
            get() = this@DeuAddPassViewModel.combinedLoading
    }

    /**
     * Stores privacyPolicyVersion and logs it under the code "Pass.PP" with the version number as
     * its name.
     */
    private fun logTermsAcceptance() {
        termsAndConditionsManager.setPrivacyPolicyPassVersion(privacyPolicyVersion)

        gdprLogRepository.logEvent(
            TimedEntry.ofCodeAndName(
                "Pass.PP",
                "$privacyPolicyVersion"
            )
        )
    }

    /**
     * Stores termsVersion and logs it under the code "Pass.CoU".
     */
    private fun logPrivacyAcceptance() {
        termsAndConditionsManager.setTermsPassVersion(termsVersion)

        gdprLogRepository.logEvent(
            TimedEntry.ofCodeAndName(
                "Pass.CoU",
                "$termsVersion"
            )
        )
    }

    // Returns true when redeeming is blocked by the keyguard; an AuthProblemEvent is posted then.
    private fun handleKeyGuard(): Boolean {
        // Three cases: a secure keyguard with a valid session returns false and redeeming goes on;
        // a secure keyguard without one posts AuthProblemEvent(true); no secure keyguard posts
        // AuthProblemEvent(false). Both blocked cases return true.
        if (keyGuardManager.isKeyguardSecure()) {
            if (keyGuardManager.isSessionValid()) {
                return false
            }
            events.postValue(ViewEvent.AuthProblemEvent(true))
        } else {
            events.postValue(ViewEvent.AuthProblemEvent(false))
        }
        return true
    }

    private fun postRedeemError(error: RedeemError) {
        events.postValue(ViewEvent.RedeemErrorEvent(error))
    }

    private fun postRedeemResult(outcome: RedeemOutcome) {
        // The when is an expression over the enum, so adding an outcome constant stops compilation
        // until it is mapped here; SUCCESS_REDEEM and ALREADY_REDEEMED both lead to RedeemedEvent.
        val event = when (outcome) {
            RedeemOutcome.ALREADY_REDEEMED_ON_DIFFERENT_DEVICE -> ViewEvent.AlreadyRedeemedElsewhereEvent
            RedeemOutcome.SUCCESS_ACTIVE -> ViewEvent.ActivePassEvent
            RedeemOutcome.SUCCESS_EXPIRED -> ViewEvent.ExpiredPassEvent
            RedeemOutcome.SUCCESS_REDEEM, RedeemOutcome.ALREADY_REDEEMED -> ViewEvent.RedeemedEvent
        }

        events.postValue(event)
    }

    fun redeemPassInternal(accepted: Boolean) {
        if (!networkUtils.isConnected()) {
            events.postValue(ViewEvent.NotConnected { redeemPassInternal(accepted) })
        } else if (!handleKeyGuard()) {
            // viewModelScope runs on the main thread, which lets the LiveData below be set with
            // value rather than postValue.
            viewModelScope.launch {
                try {
                    redeemLoading.value = true

                    // Versions are logged only when accepted is false, and before the use case
                    // runs; redeemPass always passes true.
                    if (!accepted) {
                        logTermsAcceptance()
                        logPrivacyAcceptance()
                    }

                    val result = redeemDeuPassUsecase.execute(accepted)

                    // A result that is neither a RedeemError nor a RedeemOutcome posts nothing.
                    when (result) {
                        is RedeemError -> postRedeemError(result)
                        is RedeemOutcome -> postRedeemResult(result)
                    }
                } catch (e: Throwable) {
                    Logger.forTag("[OnBoarding]").warnWithCause("RedeemingDeuPass general error", e)
                    postRedeemError(RedeemError.GENERIC)
                } finally {
                    // Runs on success and failure alike, so the spinner never stays on.
                    redeemLoading.value = false
                }
            }
        }
    }

    fun redeemPass() {
        redeemPassInternal(true)
    }

    fun start(privacyPolicyVersionDefaultValue: Int, termsVersionDefaultValue: Int) {
        if (!networkUtils.isConnected()) {
            events.postValue(ViewEvent.NotConnected { start(privacyPolicyVersionDefaultValue, termsVersionDefaultValue) })
        } else {
            viewModelScope.launch {
                try {
                    loading.value = true
                    // Each page is read cache-first; a failed fetch or a version that toInt cannot
                    // parse, such as "v2", falls back to the caller's default.
                    privacyPolicyVersion = try {
                        pagesRepository.getPassPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_FIRST).await().version.toInt()
                    } catch (e: Exception) {
                        Logger.debug("Cant find the privacy policy pass, default value will be used")
                        privacyPolicyVersionDefaultValue
                    }
                    termsVersion = try {
                        pagesRepository.getPassTermsPage(AppSyncResponseFetchers.CACHE_FIRST).await().version.toInt()
                    } catch (e: Exception) {
                        Logger.debug("Cant find the terms anc conditions version, default value will be used")
                        termsVersionDefaultValue
                    }
                } catch (e: Throwable) {
                    Logger.forTag("[OnBoarding]").warnWithCause("DeuAddPass general error", e)
                    events.postValue(ViewEvent.RedeemErrorEvent(RedeemError.GENERIC))
                } finally {
                    loading.value = false
                }
            }
        }
    }

    sealed class ViewEvent {
        object ExpiredPassEvent : ViewEvent()
        object ActivePassEvent : ViewEvent()
        object AlreadyRedeemedElsewhereEvent : ViewEvent()
        object RedeemedEvent : ViewEvent()
        data class AuthProblemEvent(val hasInternalKeyGuard: Boolean) : ViewEvent()
        data class NotConnected(val onRetry: () -> Unit) : ViewEvent()
        data class RedeemErrorEvent(val error: RedeemError) : ViewEvent()
    }

    interface LoadingState {
        val loading: MutableLiveData<Boolean>
        val combinedLoading: LiveData<Boolean>
    }

    /**
     * Parameters are listed in a different order from the view model's constructor; create below
     * passes them in constructor order.
     */
    class Factory(
        private val redeemDeuPassUsecase: RedeemDeuPass,
        private val networkUtils: NetworkUtils,
        private val pagesRepository: JourneyRepository,
        private val termsAndConditionsManager: TermsVersionStore,
        private val gdprLogRepository: JourneyNotifier,
        private val keyGuardManager: SessionManager
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(DeuAddPassViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                DeuAddPassViewModel(redeemDeuPassUsecase, networkUtils, termsAndConditionsManager, gdprLogRepository, pagesRepository, keyGuardManager) as T
            } else {
                // Any class other than DeuAddPassViewModel or one of its supertypes is rejected
                // here.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
