/*
 * Runs pass redemption for one screen and reports progress and outcome through LiveData.
 * fetchCouAndPpVersions loads the COU page version and then the PP page version from the pages
 * repository, and keeps them in fields; if a fetch fails, the caller's id is used. Each redeem
 * call checks the in-flight flag and connectivity, then records the stored versions with the terms
 * store and journey notifier. It then calls the use case and maps success to a ShowRedeemedPass
 * event, or maps the exception type to a RedeemError and usually an analytics event. All Rx work
 * sits in one CompositeDisposable that is cleared with the ViewModel.
 */
package app.redeem.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.SearchParams
import app.data.remote.DelegatingBookingRepository
import app.data.remote.JourneyNotifier
import app.home.PassRedeemUseCase
import app.model.booking.TimedEntry
import app.network.graphql.NetworkUtils
import app.factory2.PassRepository.EmptyResponseException
import app.factory2.PassRepository.InvalidPassDateException
import app.pass.remote.PassRepository.AlreadyRedeemedException
import app.pass.remote.PassRepository.DeviceBindException
import app.pass.remote.PassRepository.IncompatibleAppException
import app.pass.remote.PassRepository.InvalidStateException
import app.pass.remote.PassRepository.NoPassesForRedeemException
import app.redeem.ui.RedeemPassViewModel.RedeemError.*
import app.scheduler.AppSchedulerProvider
import app.scheduler.SchedulerProvider
import app.terms.TermsVersionStore
import app.ui.ext.anyTrue
import app.ui2.OneTimeValue
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Announcement
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassStatus
import timber.log.Timber

class RedeemPassViewModel(
    private val redeemPassUseCase: PassRedeemUseCase,
    private val pagesRepository: DelegatingBookingRepository,
    private val termsAndConditionsManager: TermsVersionStore,
    private val gdprLogRepository: JourneyNotifier,
    private val networkUtils: NetworkUtils,
    private val analyticsService: AnalyticsTracker,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Both versions stay 0 until fetchCouAndPpVersions sets them. A redeem started before that records 0
     * for each.
     */
    private var couVersion = 0
    private var ppVersion = 0

    /**
     * Holds every fetch and redeem subscription so they can be dropped together in onCleared.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val couLoading = MutableLiveData<Boolean>()
    private val ppLoading = MutableLiveData<Boolean>()
    private val redeeming = MutableLiveData<Boolean>()
    private val redeemingState: LiveData<Boolean> = redeeming
    /**
     * Single loading flag for the screen, combined through anyTrue from the two version fetches
     * and the redeem; redeemingState is the read-only view of redeeming that getRedeeming hands
     * out.
     */
    private val loading = anyTrue(listOf(couLoading, ppLoading, redeemingState))

    private val redeemErrorEvent = MutableLiveData<OneTimeValue<RedeemError>>()
    private val redeemedPassEvent = MutableLiveData<OneTimeValue<ShowRedeemedPass>>()
    private val messageEvent = MutableLiveData<OneTimeValue<Any>>()

    /**
     * Both entry points share one path and differ only in forceNewPass, which goes straight to the
     * use case.
     */
    fun redeemPass(passNumber: String, lastName: String) = redeemPassInternal(passNumber, lastName, false)
    fun redeemNewPass(passNumber: String, lastName: String) = redeemPassInternal(passNumber, lastName, true)

    /**
     * The fetches run one after the other: the PP request starts only once the COU request has
     * finished, whether it succeeded or fell back. couId and ppId are not request keys; they are
     * the versions stored when the matching fetch fails.
     */
    fun fetchCouAndPpVersions(couId: Int, ppId: Int) {
        fetchCouVersion(couId) {
            fetchPpVersion(ppId)
        }
    }

    /**
     * Clearing here cancels pending fetches and a running redeem, so none of their callbacks write
     * to LiveData after the ViewModel is released.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun fetchCouVersion(fallbackId: Int, andThen: () -> Unit) {
        couLoading.value = true
        // The COU page is read with CACHE_ONLY while the PP page uses CACHE_FIRST.
        disposables.add(pagesRepository.getPassTermsPage(AppSyncResponseFetchers.CACHE_ONLY)
                .map { parsePageVersion(it) }
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({
                    couLoading.value = false
                    couVersion = it
                    // andThen runs on both the success and the error path, so the PP fetch always
                    // follows the COU fetch.
                    andThen.invoke()
                }, {
                    // On failure the given version is used instead
                    couLoading.value = false
                    couVersion = fallbackId
                    andThen.invoke()
                })
        )
    }

    private fun fetchPpVersion(fallbackId: Int) {
        ppLoading.value = true
        disposables.add(pagesRepository.getPassPrivacyPolicyPage(AppSyncResponseFetchers.CACHE_FIRST)
                .map { parsePageVersion(it) }
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({
                    ppLoading.value = false
                    ppVersion = it
                }, {
                    ppLoading.value = false
                    ppVersion = fallbackId
                })
        )
    }

    private fun redeemPassInternal(passNumber: String, lastName: String, forceNewPass: Boolean) {
        // Ignores a second call while a redeem is in flight; the flag starts out null, so the
        // first call passes.
        if (redeeming.value == true) return

        // Offline attempts end here with NO_CONNECTION and never set redeeming or record the
        // versions.
        if (!networkUtils.isConnected()) {
            redeemErrorEvent.value = OneTimeValue(NO_CONNECTION)
            logActivationError("No_Internet")
            return
        }

        // Set before logging and the request, so any redeem call made before a result arrives
        // returns at the guard above.
        redeeming.value = true
        // The versions are recorded when the attempt starts, before any result, so a failed redeem
        // still stores them. If fetchCouAndPpVersions has not finished yet, the values recorded
        // are whatever the fields hold at that moment.
        logCouVersion(couVersion)
        logPpVersion(ppVersion)

        // Results are observed on the main-thread scheduler because both callbacks call
        // LiveData.setValue, which must run on the main thread.
        disposables.add(redeemPassUseCase.redeemPass(passNumber, lastName, forceNewPass)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe({
                    onRedeemSuccess(it)
                }, {
                    onRedeemFailure(it)
                })
        )
    }

    private fun onRedeemSuccess(pass: Pass) {
        redeeming.value = false
        // isNewPass is true for any pass state other than ACTIVATED; an ACTIVATED pass gives
        // false.
        redeemedPassEvent.value = OneTimeValue(ShowRedeemedPass(pass.passId, pass.state != PassStatus.ACTIVATED))
        logScreenEvent("Activation_Pass_Added_Show")
    }

    private fun onRedeemFailure(e: Throwable) {
        handleRedeemError(e)
    }

    private fun handleRedeemError(e: Throwable) {
        // Every branch first ends the redeem, then maps the exception type to one RedeemError.
        // Most branches also send Activation_Error_Modal_Show with a reason.
        // IncompatibleAppException sends none, and unknown errors are only logged through Timber
        // and shown as GENERIC.
        redeeming.value = false
        when (e) {
            is EmptyResponseException -> {
                redeemErrorEvent.value = OneTimeValue(PASS_ALREADY_ADDED)
                logActivationError("Pass_Already_On_Device")
            }
            is AlreadyRedeemedException -> {
                redeemErrorEvent.value = OneTimeValue(PASS_BOUND_TO_OTHER_DEVICE)
                logActivationError("Pass_Already_On_Another_Device")
            }
            is DeviceBindException -> {
                redeemErrorEvent.value = OneTimeValue(PASS_ACTIVATED_ON_DIFFERENT_DEVICE)
                logActivationError("Pass_Already_Activated ")
            }
            is NoPassesForRedeemException -> {
                redeemErrorEvent.value = OneTimeValue(INVALID_INPUT)
                logActivationError("Details_Mismatch")

            }
            is InvalidStateException -> {
                redeemErrorEvent.value = OneTimeValue(INVALID_STATE)
                logActivationError("Invalid_Pass")
            }
            is InvalidPassDateException -> {
                redeemErrorEvent.value = OneTimeValue(INVALID_SCHEMA)
                logActivationError("Schema_Version_Mismatch")
            }
            is IncompatibleAppException ->
                redeemErrorEvent.value = OneTimeValue(WRONG_APP_BRAND)
            else -> {
                Timber.i(e, "Error redeeming Pass")
                redeemErrorEvent.value = OneTimeValue(GENERIC)
            }
        }
    }

    private fun parsePageVersion(page: Announcement): Int {
        // Any exception from this conversion reaches the subscriber's error callback, so the fetch
        // falls back to the passed-in id.
        return page.version.toInt()
    }

    private fun logActivationError(errorDescription: String) {
        // All activation errors share one event name; the reason travels as the single parameter
        // built by SearchParams.ofValue.
        analyticsService.trackEventWithParams("Activation_Error_Modal_Show", SearchParams.ofValue(errorDescription))
    }

    private fun logScreenEvent(event: String) {
        analyticsService.trackEvent(event)
    }

    private fun logCouVersion(version: Int) {
        // Stores the version in the terms store and also logs it as a Pass.CoU entry whose name is
        // the version as text; for example, 3 becomes "3".
        termsAndConditionsManager.setTermsPassVersion(version)
        gdprLogRepository.logEvent(TimedEntry.ofCodeAndName("Pass.CoU", version.toString()))
    }

    private fun logPpVersion(version: Int) {
        termsAndConditionsManager.setPrivacyPolicyPassVersion(version)
        gdprLogRepository.logEvent(TimedEntry.ofCodeAndName("Pass.PP", version.toString()))
    }

    enum class RedeemError {
        NO_CONNECTION,
        PASS_BOUND_TO_OTHER_DEVICE,
        PASS_ALREADY_ADDED,
        PASS_ACTIVATED_ON_DIFFERENT_DEVICE,
        INVALID_INPUT,
        INVALID_STATE,
        GENERIC,
        INVALID_SCHEMA,
        WRONG_APP_BRAND
    }

    data class ShowRedeemedPass(val passId: String, val isNewPass: Boolean)

    /**
     * The scheduler provider is not a constructor argument here; the factory always supplies the
     * AppSchedulerProvider instance.
     */
    class ViewModelFactory(private val redeemPassUseCase: PassRedeemUseCase,
                           private val pagesRepository: DelegatingBookingRepository,
                           private val termsAndConditionsManager: TermsVersionStore,
                           private val gdprLogRepository: JourneyNotifier,
                           private val networkUtils: NetworkUtils,
                           private val analyticsService: AnalyticsTracker) : ViewModelProvider.Factory {


        private val schedulerProvider: SchedulerProvider = AppSchedulerProvider.getInstance()
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom passes when the requested class is RedeemPassViewModel or one of
            // its supertypes; any other request throws.
            if (modelClass.isAssignableFrom(RedeemPassViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RedeemPassViewModel(redeemPassUseCase, pagesRepository, termsAndConditionsManager, gdprLogRepository,
                        networkUtils, analyticsService, schedulerProvider) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * The getters expose the mutable holders only as LiveData, so observers cannot set values.
     */
    fun getLoading(): LiveData<Boolean> = loading
    fun getRedeeming(): LiveData<Boolean> = redeemingState
    fun getMessageEvent(): LiveData<OneTimeValue<Any>> = messageEvent
    fun getRedeemedPassEvent(): LiveData<OneTimeValue<ShowRedeemedPass>> = redeemedPassEvent
    fun getRedeemErrorEvent(): LiveData<OneTimeValue<RedeemError>> = redeemErrorEvent
}
