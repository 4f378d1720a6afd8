/*
 * Drives the passes screen: it loads the pass list, decides whether an online-status check is
 * needed before showing it, and turns download work states, header settings and user taps into
 * LiveData that the screen observes. A load is one Rx chain: fetch the passes, run the device-info
 * step, then publish the result. Its subscriptions, and those for the online check and pass
 * removal, are held in one CompositeDisposable that is cleared in onCleared. A load only proceeds
 * while passesState reads Success. loadPassesOnce guards the first load, onAccountChanged rearms
 * that guard, and refreshPasses and pass removal reload without it.
 */
package app.di.factory

import androidx.work.WorkInfo
import io.reactivex.Single
import android.os.SystemClock
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.pass.remote.PassRepository as ApiException
import app.account.MyAccountUserUseCase
import app.analytics.AnalyticsTracker
import app.analytics.CrashReporter
import app.analytics.PassArgs
import app.mytrip.NotificationScheduler
import app.network.graphql.NetworkUtils
import app.pass3.PassOverviewModel
import app.scheduler.SchedulerProvider
import app.sync.SyncStatusManager
import app.ticket.OnlineStatus
import app.ticket.OnlineStatusChecker
import app.ticket.PassDeleter
import app.ticket.PassNotificationUpdater
import app.ticket.image.ImageSyncScheduler
import app.ui.ext.TripleLiveData
import app.ui.ext.runIfPresent
import app.ui2.Logger
import app.ui2.OneTimeValue
import app.ui2.Resource
import app.ui2.SessionManager
import app.cache.CachePolicy
import connectivity.NoConnectionException as ConnectionException
import eu.interrail.tortevia.R
import login.config.AppConfig
import nl.obrorex.eurail.data.source.models.PassStatus
import app.factory2.PassRepository

class PassesViewModel(
    private val getValidatedPassesUseCase: PassListLoader,
    private val removePassUseCase: PassDeleter,
    private val keyGuardManager: SessionManager,
    private val initDownloadImageInfNeededUseCase: ImageSyncScheduler,
    private val checkOnlineStateUseCase: OnlineStatusChecker,
    private val downloadDeviceInfoUseCase: NotificationScheduler,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val variantConfigs: AppConfig,
    private val networkUtils: NetworkUtils,
    private val crashlytics: CrashReporter,
    private val syncDataUtil: SyncStatusManager,
    private val checkNotificationSubscription: PassNotificationUpdater,
    private val analyticsService: AnalyticsTracker,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Collects every subscription started here (loading, the online check, removal) so onCleared
     * can drop them all at once.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _passesResult = MutableLiveData<PassesResult>()
    val passesResult: LiveData<PassesResult> = _passesResult

    private val _passAction = MutableLiveData<OneTimeValue<PassAction>>()
    val passAction: LiveData<OneTimeValue<PassAction>> = _passAction

    private val _navigationAction = MutableLiveData<OneTimeValue<PassScreenAction>>()
    val navigationAction: LiveData<OneTimeValue<PassScreenAction>> = _navigationAction

    private val _trackError = MutableLiveData<OneTimeValue<PassErrorType>>()
    val trackError: LiveData<OneTimeValue<PassErrorType>> = _trackError

    private val _headerState = MutableLiveData(buildHeaderState())
    val headerState: LiveData<HeaderState> = _headerState

    private val _passScreenStatus = MutableLiveData<DownloadWorkState>()
    val passScreenStatus: LiveData<DownloadWorkState> = _passScreenStatus

    private val _offlineState = MutableLiveData<ConnectivityState>()
    val offlineState: LiveData<ConnectivityState> = _offlineState

    /**
     * True only when a list was loaded successfully and login is disabled; an empty result, or any
     * result with login enabled, gives false.
     */
    val isAddPassEnabled: LiveData<Boolean> = Transformations.map(passesResult) { result ->
        result is PassesResult.Success && !variantConfigs.isLoginEnabled
    }

    /**
     * Guards loadPassesOnce. It is set before loadPasses runs, so a load skipped by the
     * passesState check is not retried through loadPassesOnce. Only onAccountChanged resets it.
     */
    private var isLoadRequested = false

    /**
     * Fed into passesState. While true, any sync state other than Success on a connected network
     * is reported as a timeout.
     */
    private val firstSyncPending = MutableLiveData(false)

    /**
     * Combines sync state, network state and the pending first-sync flag. A Success sync state
     * passes through unchanged. Otherwise a disconnected network wins over the timeout flag.
     * Example: sync not yet Success, network CONNECTED, flag true gives Error("Timeout"); the same
     * with network DISCONNECTED gives Error("Network issue").
     */
    val passesState: LiveData<Resource<Unit>> = Transformations.map(
        TripleLiveData(
            syncDataUtil.syncState,
            networkUtils.liveNetworkState,
            firstSyncPending
        )
    ) { (syncState, networkState, syncTimedout) ->
        var result = syncState
        if (result !is Resource.Success) {
            if (networkState == NetworkUtils.NetworkState.DISCONNECTED) {
                result = Resource.Error("Network issue")
            } else if (syncTimedout == true) {
                result = Resource.Error("Timeout")
            }
        }
        result
    }

    /**
     * Uses postValue, so it can be called off the main thread; the flag changes on a later
     * main-thread pass.
     */
    fun markFirstSyncPending() {
        firstSyncPending.postValue(true)
    }

    /**
     * Clears the pending flag and starts a sync only if the network is currently reported as
     * CONNECTED; otherwise no sync is started here.
     */
    fun onFirstSyncCompleted() {
        firstSyncPending.postValue(false)
        if (networkUtils.liveNetworkState.value == NetworkUtils.NetworkState.CONNECTED) {
            syncDataUtil.startSync()
        }
    }

    fun loadPassesOnce() {
        if (!isLoadRequested) {
            isLoadRequested = true
            // postValue applies later on the main thread, so this does not change the passesState
            // value that the loadPasses call just below reads.
            firstSyncPending.postValue(false)
            loadPasses()
        }
    }

    /**
     * Last WorkInfo state recorded by onWorkInfoChanged, kept so observeWorkState can replay it.
     */
    private val workInfo = MutableLiveData<WorkInfo.State>()

    /**
     * Records that work was seen enqueued, running or failed, so a later SUCCEEDED without the
     * success key shows SHOW_SUCCESS once and then resets it.
     */
    private var hadWork = false

    override fun onCleared() {
        super.onCleared()
        // Disposes pending subscriptions so their callbacks no longer write to this ViewModel's
        // LiveData once it is gone.
        compositeDisposable.clear()
    }

    /**
     * Replays the last recorded work state through runIfPresent. Only ENQUEUED is remapped here,
     * to IN_PROGRESS or NO_CONNECTION depending on connectivity at the time of the call.
     */
    fun observeWorkState() {
        workInfo.runIfPresent { cache ->
            if (cache == WorkInfo.State.ENQUEUED) {
                if (networkUtils.isConnected()) {
                    _passScreenStatus.value = DownloadWorkState.IN_PROGRESS
                } else {
                    _passScreenStatus.value = DownloadWorkState.NO_CONNECTION
                }
            }
        }
    }

    /**
     * Set at the start of each load and read by trackPassesLoaded to measure how long the load
     * took.
     */
    private var loadStartTime = 0L

    private fun loadPasses() {
        // A null or non-Success passesState value skips the load entirely, leaving every LiveData
        // as it was.
        if (passesState.value !is Resource.Success) {
            return
        }

        _headerState.value = buildHeaderState()

        loadStartTime = SystemClock.elapsedRealtime()
        _isLoading.value = true

        // The list is fetched without the cache. flatMap then runs the device-info step, and the
        // same list is emitted only after that step completes, so a failure in either step ends in
        // handleLoadError.
        val disposable = getValidatedPassesUseCase.getPassItems(CachePolicy.NO_CACHE)
            .flatMap { fetchDeviceInfoThenPasses(it) }
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(
                { passes -> processLoadedPasses(passes) },
                { error -> handleLoadError(error) }
            )
        compositeDisposable.add(disposable)
    }

    private fun handleLoadError(error: Throwable) {
        _isLoading.value = false
        // Any load error publishes the empty result. Only the two exception types below also emit
        // a tracked error; all other errors are silent.
        _passesResult.value = PassesResult.PassesResultEmpty
        when (error) {
            is PassRepository.InvalidPassDateException -> {
                _trackError.value = OneTimeValue(PassErrorType.INVALID_SCHEMA)
            }
            is ApiException.ResourceForbiddenSubException -> {
                // A forbidden-resource error also resets account switching before it is reported.
                myAccountUserUseCase.resetUserSwitching()
                _trackError.value = OneTimeValue(PassErrorType.DEU_PASS_UNBINDED)
            }
        }
    }

    private fun processLoadedPasses(passes: List<PassOverviewModel>) {
        // Runs on every successful load, before the empty and non-empty branches.
        checkNotificationSubscription.refresh()
        when {
            passes.isEmpty() -> showEmptyState()
            else -> {
                trackPassesLoaded(passes.size)
                // Report passes that share the same passId
                if (passes.size >= 2) {
                    // Each group of two or more passes sharing a passId yields one warning and one
                    // crash report, named by the first pass in the group. Example: ids [A, B, A]
                    // give a single report for A.
                    passes.groupBy { it.passId }
                        .filter { it.value.size > 1 }
                        .map { duplicate ->
                            duplicate.value
                        }
                        .forEach {
                            val message = "Multiple PassRefs with the same PassId : " + it.first().passId
                            Logger.warn(message)
                            crashlytics.recordError(IllegalStateException(message), null)
                        }
                }
                // With no ACTIVATED pass the list is shown straight away; with at least one, the
                // online-status check runs first and publishes the list when it returns.
                if (passes.none { it.passState == PassStatus.ACTIVATED }) {
                    showPasses(passes)
                } else {
                    observeOnlineState(passes)
                }
            }
        }
        // Starts image syncing after both empty and non-empty results.
        initDownloadImageInfNeededUseCase.start()
    }

    private fun trackPassesLoaded(passCount: Int) {
        // Time from the load start to delivery. Example: started at 10000 ms, delivered at 10450
        // ms, so 450 ms is tracked.
        val elapsedTimeMs = SystemClock.elapsedRealtime() - loadStartTime
        analyticsService.trackEventWithBundle("MyPass_Passes_Loaded",
            PassArgs.toBundle(passCount, elapsedTimeMs), true)
    }

    private fun showOfflineUnavailable() {
        _offlineState.value = ConnectivityState.ConnectivityStateReady
    }

    private fun showOfflineIdle() {
        _offlineState.value = ConnectivityState.ConnectivityStateIdle
    }

    private fun showOfflineToast(state: OnlineStatus.OnlineNeededSoon, passes: List<PassOverviewModel>) {
        // The last argument is true when more than one pass is shown; with exactly one pass it is
        // false.
        _offlineState.value = ConnectivityState.Needed(
            state.hoursNotOnline,
            state.hoursRemainingForGoingOnline,
            passes.size > 1)
        analyticsService.trackEvent("MyPass_Offline_Toast_Show")
    }

    private fun showCachedPasses(passes: List<PassOverviewModel>) {
        _isLoading.value = false
        _offlineState.value = ConnectivityState.ConnectivityStateIdle
        _passesResult.value = PassesResult.Success(passes)
    }

    private fun observeOnlineState(passes: List<PassOverviewModel>) {
        // On a status result the passes are published first, then the offline state is set: Online
        // gives ConnectivityStateReady, Unavailable gives ConnectivityStateIdle, and
        // OnlineNeededSoon gives Needed plus an analytics event. Any other status leaves the
        // offline state unchanged. If the check fails, the passes are still shown with the idle
        // state.
        val disposableOnline = checkOnlineStateUseCase.getStatus()
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe(
                {
                    _isLoading.value = false
                    _passesResult.value = PassesResult.Success(passes)
                    when (it) {
                        is OnlineStatus.Online -> showOfflineUnavailable()
                        is OnlineStatus.Unavailable -> showOfflineIdle()
                        is OnlineStatus.OnlineNeededSoon -> showOfflineToast(it, passes)
                    }
                },
                { showCachedPasses(passes) }
            )
        compositeDisposable.add(disposableOnline)
    }

    private fun showEmptyState() {
        _isLoading.value = false
        _passesResult.value = PassesResult.PassesResultEmpty
    }

    private fun showPasses(passes: List<PassOverviewModel>) {
        _isLoading.value = false
        _passesResult.value = PassesResult.Success(passes)
    }

    private fun fetchDeviceInfoThenPasses(passes: List<PassOverviewModel>): Single<List<PassOverviewModel>> {
        // The device-info step is treated as a completion signal only; its result is replaced by
        // the passes list that was passed in.
        return downloadDeviceInfoUseCase.execute()
            .toSingle { passes }
    }

    private fun buildHeaderState(): HeaderState {
        // Signed-in comes from auto-login being enabled and guest login from the login config.
        // canAddPass is the inverse of isLoginEnabled, the same test isAddPassEnabled uses.
        return HeaderState.create(
            myAccountUserUseCase.isAutoLoginEnabled,
            variantConfigs.loginConfig.enabled,
            !variantConfigs.isLoginEnabled
        )
    }

    fun onAccountChanged() {
        _headerState.value = buildHeaderState()
        // Rearms the one-time guard so the following loadPassesOnce reloads for the new account.
        isLoadRequested = false
        loadPassesOnce()
    }

    fun onWorkInfoChanged(workInfo: WorkInfo) {
        Logger.debug("State changed: %s", workInfo.state)

        // Stored before branching, so observeWorkState can replay states of every kind, even those
        // that change nothing below.
        this.workInfo.value = workInfo.state

        when (workInfo.state) {
            WorkInfo.State.ENQUEUED -> {
                if (!networkUtils.isConnected()) {
                    hadWork = true
                    _passScreenStatus.value = DownloadWorkState.NO_CONNECTION
                } else {
                    hadWork = true
                    _passScreenStatus.value = DownloadWorkState.IN_PROGRESS
                }
            }
            WorkInfo.State.RUNNING -> {
                hadWork = true
                _passScreenStatus.value = DownloadWorkState.IN_PROGRESS
            }
            WorkInfo.State.SUCCEEDED -> {
                // A true KEY_SUCCESS_RESULT hides the result regardless of hadWork. Without it,
                // SHOW_SUCCESS appears only after work was seen. Example: RUNNING then SUCCEEDED
                // gives SHOW_SUCCESS; a second SUCCEEDED then gives HIDE_WORK_RESULT.
                if (workInfo.outputData.getBoolean("KEY_SUCCESS_RESULT", false)) {
                    _passScreenStatus.value = DownloadWorkState.HIDE_WORK_RESULT
                } else if (hadWork) {
                    hadWork = false
                    _passScreenStatus.value = DownloadWorkState.SHOW_SUCCESS
                } else {
                    _passScreenStatus.value = DownloadWorkState.HIDE_WORK_RESULT
                }
            }
            WorkInfo.State.FAILED -> {
                hadWork = true
                _passScreenStatus.value = DownloadWorkState.SHOW_WORK_FAILURE
            }
            else -> {
            }
        }
    }

    fun showPassDetails(passId: String) {
        _passAction.value = OneTimeValue(PassAction(PassActionType.SHOW_PASS_DETAILS, passId))
    }

    fun refreshPasses() {
        loadPasses()
    }

    fun removePass(passId: String) {
        // Loading is cleared by the reload that follows success, or by handleRemoveError on
        // failure.
        _isLoading.value = true
        val disposable = removePassUseCase.deletePass(passId)
            .subscribeOn(schedulerProvider.trampolineScheduler())
            .observeOn(schedulerProvider.mainThreadScheduler())
            .subscribe({ refreshAfterRemoval() }, { error -> handleRemoveError(error) })
        compositeDisposable.add(disposable)
    }

    private fun refreshAfterRemoval() {
        loadPasses()
    }

    private fun handleRemoveError(error: Throwable) {
        _isLoading.value = false
        // A connection failure is reported separately from every other removal failure.
        if (error is ConnectionException) {
            _trackError.value = OneTimeValue(PassErrorType.CONNECTION_ERROR)
        } else {
            _trackError.value = OneTimeValue(PassErrorType.REMOVE_PASS_ERROR)
        }
    }

    fun clearOfflineState() {
        _offlineState.value = ConnectivityState.ConnectivityStateIdle
    }

    fun startLogin() {
        _navigationAction.value = OneTimeValue(PassScreenAction.START_LOGIN)
    }

    fun onAddPassClick() {
        // Without a secure keyguard the user is sent to set one up first. With one, a current
        // empty result opens the empty-state add flow, and any other value, including no result
        // yet, is tracked and opens the mobile-pass flow.
        val action = if (keyGuardManager.isKeyguardSecure()) {
            when {
                _passesResult.value is PassesResult.PassesResultEmpty -> {
                    PassScreenAction.ADD_PASS_FROM_EMPTYSTATE
                }
                else -> {
                    analyticsService.trackEvent("Activation_Add_New_Pass_Press")
                    PassScreenAction.ADD_MOBILE_PASS
                }
            }
        } else {
            PassScreenAction.SHOW_KEYGUARD
        }

        _navigationAction.value = OneTimeValue(action)
    }

    fun connectTrip(passId: String) {
        _passAction.value = OneTimeValue(PassAction(PassActionType.CONNECT_TRIP, passId))
    }

    fun activatePass(passId: String) {
        _passAction.value = OneTimeValue(PassAction(PassActionType.ACTIVATE_PASS, passId))
    }

    /**
     * Carries the string resources for the header and empty state of the passes screen. The two
     * constants differ only in the signed-in flag and their title, text and button strings.
     */
    enum class HeaderState(
        val isSignedIn: Boolean,
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @StringRes val buttonText: Int
    ) {
        SignedInState(
            isSignedIn = true,
            title = R.string.mypass_nopass_addpass_title,
            subtitle = R.string.mypass_nopass_addpass_text,
            buttonText = R.string.mypass_nopass_addpass_button_title
        ),
        GuestState(
            isSignedIn = false,
            title = R.string.mypass_nopass_loginmessage_title,
            subtitle = R.string.mypass_nopass_loginmessage_text,
            buttonText = R.string.mypass_nopass_loginbutton_title
        );

        /**
         * Stored on the enum constant itself, so each create call overwrites it for every holder
         * of that constant.
         */
        var canAddPass: Boolean = false

        @StringRes
        val noAccount: Int = R.string.mypass_nopass_manualentry_text

        @StringRes
        val noAccountButton: Int = R.string.mypass_nopass_manualentry_button_title

        /**
         * Only GuestState can make this true, since SignedInState is always signed in. Example:
         * GuestState with canAddPass true gives true.
         */
        val hasBottomAddPassVisible: Boolean get() = !isSignedIn && canAddPass

        companion object {
            fun create(isSignedIn: Boolean, isGuestLoginAvailable: Boolean, canAddPass: Boolean): HeaderState {
                // The guest state is chosen only when the user is not signed in and guest login is
                // available; every other combination, including signed out without guest login,
                // gives SignedInState.
                return if (!isSignedIn && isGuestLoginAvailable) {
                    GuestState.also { it.canAddPass = canAddPass }
                } else {
                    SignedInState.also { it.canAddPass = canAddPass }
                }
            }
        }
    }
}
