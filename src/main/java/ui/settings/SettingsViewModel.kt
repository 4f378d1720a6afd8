/*
 * Backs the settings screen: it reads the notification, support and statistics choices, a username
 * and the build environment into one initial state. It then publishes later results, such as a
 * cleared cache or a reset prompt, through a single event stream. A separate brand stream takes
 * the network from the signed-in account or from passManager and turns it into an icon resource
 * for the view. Setter methods pass each toggle to the matching push, logging or analytics
 * service, and most of them also store it in NotificationPreferences. The consent-related setters
 * log a TimedEntry first. The view must call load() to get any initial state or brand lookup.
 */
package ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.MyAccountUserUseCase
import app.analytics.AnalyticsTracker
import app.analytics.UserPropertyTracker as PushNotificationService
import auth.CredentialProvider
import app.config.BuildEnvironment
import app.ui2.Logger
import app.ui2.ProviderPreferences as PassManager
import app.data.remote.JourneyNotifier
import app.di.factories.PaperPassStore
import app.di.module.CloudWatchLogger
import app.resources.AppConfig.ENVIRONMENT
import app.factory.UserLoginPreference
import app.model.booking.TimedEntry
import app.pass.RailNetwork
import login.config.AppConfig
import app.ui.SingleLiveEvent
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.ClearCacheException
import eu.interrail.tortevia.R
import kotlinx.coroutines.launch

/**
 * SettingsViewModelFactory below passes in every dependency, in the same order as declared here.
 */
class SettingsViewModel(
    private val userLoginPreference: UserLoginPreference,
    val myAccountUserUseCase: MyAccountUserUseCase,
    private val pushNotificationService: PushNotificationService,
    private val credentialProvider: CredentialProvider,
    private val sideLoadingUserUsecase: UserDataResetter,
    private val analyticsService: AnalyticsTracker,
    private val awsAppSyncClient: AWSAppSyncClient,
    private val passStorage: PaperPassStore,
    val configs: AppConfig,
    val passManager: PassManager,
    private val settingsPreferencesUsecase: NotificationPreferences,
    private val cloudWatchLogger: CloudWatchLogger,
    private val gdprLogRepository: JourneyNotifier
) : ViewModel() {

    /**
     * Starts with the network from passManager so the icon LiveData has a value before load()
     * resolves the account brand; setupBrand later overwrites it.
     */
    private var brand: MutableLiveData<RailNetwork> = MutableLiveData(passManager.currentNetwork())
    private val viewStateChannel = SingleLiveEvent<ViewState>()
    private var initialized = false
    /**
     * Must stay declared after brand, because createBrandDisplay maps brand at construction and
     * Kotlin runs property initializers top to bottom; a brand declared later would still be null
     * here.
     */
    private val brandDisplay = createBrandDisplay()

    val brandDisplayV2: BrandDisplay get() = brandDisplay

    val viewState: SingleLiveEvent<ViewState>
        get() = viewStateChannel

    /**
     * Builds the one-off SettingInitData from the stored preferences and the credential username.
     */
    private fun emitInitData() {
        val debugUsername = credentialProvider.username
        val initServiceNotification =
            settingsPreferencesUsecase.getTypeEnabled(NotificationPreferences.NotificationType.servicenotification)
        val initMarketingNotification =
            settingsPreferencesUsecase.getTypeEnabled(NotificationPreferences.NotificationType.marketing)
        val statistics =
            settingsPreferencesUsecase.getTypeEnabled(NotificationPreferences.NotificationType.statistics)
        val hasSupport = settingsPreferencesUsecase.isSupportEnabled()
        // deviceId is the first eight characters of the username, e.g. "abcdef123456" gives
        // "abcdef12"; a username shorter than eight characters makes substring throw.
        val deviceId = debugUsername.substring(0,8)
        // Survey settings are shown only in acceptance or development builds.
        val showDeuSurveySettings = isNonProductionEnv()
        viewStateChannel.value =
            ViewState.SettingInitData(
                debugUsername,
                deviceId,
                initServiceNotification,
                initMarketingNotification,
                statistics,
                hasSupport,
                showDeuSurveySettings
            )
    }

    /**
     * Signed-out users get the locally chosen network at once. Signed-in users get the account's
     * brand, fetched in viewModelScope so the request is cancelled together with the ViewModel.
     */
    private fun setupBrand() {
        if (!userLoginPreference.isSignedIn()) {
            brand.value = passManager.currentNetwork()
        } else {
            viewModelScope.launch {

                var brandValue: String? = null
                // Any exception from the account lookup is logged and treated like a missing
                // brand, so the screen still gets an icon.
                try {
                    brandValue = myAccountUserUseCase.getCurrentUser()?.brand
                } catch (e: Exception) {
                    Logger.error("Something went wrong when fetching the brand")
                }
                // When fromDataName yields null, passManager's current network is used instead.
                val brandToUse = RailNetwork.fromDataName(brandValue) ?: passManager.currentNetwork()
                // Runs on viewModelScope's main dispatcher, which LiveData's value setter
                // requires.
                brand.value = brandToUse
            }
        }
    }

    /**
     * Exposes the brand to the view as a drawable id, together with an enabled flag.
     */
    private fun createBrandDisplay(): BrandDisplay = object : BrandDisplay {
        // Recomputed each time brand changes while iconRes is observed; e.g. INTERRAIL maps to
        // ic_interrail_dark.
        private val iconRes: LiveData<Int> = Transformations.map(brand) {
            brand -> iconFor(brand)
        }

        // Set once from configs.isOffline; nothing in this class changes it afterwards.
        private val enabled = MutableLiveData(configs.isOffline)

        override fun getIconRes(): LiveData<Int> = iconRes
        override fun getEnabled(): LiveData<Boolean> = enabled

        // The debug log runs first and run then evaluates the when, so the log call's result is
        // ignored; a null brand throws NoWhenBranchMatchedException.
        private fun iconFor(brand: RailNetwork?) =
            Logger.debug("Setup setting with brand $brand")
                .run {
                    when (brand) {
                        RailNetwork.EURAIL -> R.drawable.ic_eurail_dark
                        RailNetwork.INTERRAIL -> R.drawable.ic_interrail_dark
                        null -> throw NoWhenBranchMatchedException()
                    }
                }
    }

    private fun isNonProductionEnv(): Boolean {
        return ENVIRONMENT == BuildEnvironment.ACCEPTANCE || ENVIRONMENT == BuildEnvironment.DEVELOPMENT
    }

    /**
     * Wipes the AppSync store and caches plus the stored paper passes, then emits CacheCleared.
     */
    fun clearCache() {
        awsAppSyncClient.store.clearAll()
        try {
            // Only ClearCacheException is caught and logged here, so the passes are still cleared
            // and CacheCleared still emitted when it occurs; an exception from store.clearAll
            // above is not caught.
            awsAppSyncClient.clearCaches()
        } catch (e: ClearCacheException) {
            Logger.errorWithThrowable("Error clearing cache", e)
        }
        passStorage.clearPasses()
        viewStateChannel.value = ViewState.CacheCleared
    }

    /**
     * Asks the view to confirm a reset, naming the current credential username.
     */
    fun emitResetUserMessage() {
        val debugUsername = credentialProvider.username
        viewStateChannel.value = ViewState.ShowResetUserMessage(debugUsername)
    }

    /**
     * Delegates to UserDataResetter, which wipes app data and signs out before storing deviceId as
     * the sideload username.
     */
    fun switchDevice(deviceId: String) {
        sideLoadingUserUsecase.resetForDevice(deviceId)
    }

    /**
     * Keeps the stored support flag and CloudWatch logging in step, since both take the same
     * value.
     */
    fun setSupportEnabled(isChecked: Boolean) {
        settingsPreferencesUsecase.setTypeEnabled(isChecked, NotificationPreferences.NotificationType.support)
        cloudWatchLogger.setEnabled(isChecked)
    }
    fun setMarketingNotifications(isChecked: Boolean) {
        // The consent choice is logged as a TimedEntry with a Yes or No code that matches
        // isChecked, before the preference and push service change.
        val ticket = TimedEntry.ofCode(if (isChecked) "AdditionalNotifications.Yes" else "AdditionalNotifications.No")
        gdprLogRepository.logEvent(ticket)
        settingsPreferencesUsecase.setTypeEnabled(isChecked, NotificationPreferences.NotificationType.marketing)
        pushNotificationService.setMarketing(isChecked)
    }

    fun setServiceNotifications(isChecked: Boolean) {

        // Same order as the marketing setter: consent log first, then the stored flag, then the
        // push service.
        val ticket = TimedEntry.ofCode(if (isChecked) "ServiceNotifications.Yes" else "ServiceNotifications.No")
        gdprLogRepository.logEvent(ticket)
        settingsPreferencesUsecase.setTypeEnabled(isChecked, NotificationPreferences.NotificationType.servicenotification)
        pushNotificationService.setService(isChecked)

    }

    /**
     * Logs the consent code, then switches analytics tracking on or off to match isChecked.
     */
    fun setStatistics(isChecked: Boolean) {
        val ticket = TimedEntry.ofCode(if (isChecked) "AppStatistics.Yes" else "AppStatistics.No")
        gdprLogRepository.logEvent(ticket)

        if (isChecked) {
            analyticsService.enableTracking()
        } else {
            analyticsService.disableTracking()
        }
    }

    /**
     * Initial data is emitted only on the first call per ViewModel instance. The brand is resolved
     * again on every call, e.g. after a sign-in.
     */
    fun load() {
        if (!initialized) {
            emitInitData()
            initialized = true
        }
        setupBrand()
    }

    /**
     * Events sent through viewState; the view handles each subtype.
     */
    sealed class ViewState {
        data class SettingInitData(
            val debugUsername: String,
            val deviceId: String,
            val initServiceNotification: Boolean,
            val initMarketingNotification: Boolean,
            val statistics: Boolean,
            val hasSupport: Boolean,
            val showDeuSurveySettings: Boolean
        ) : ViewState()

        object CacheCleared : ViewState()

        data class ShowResetUserMessage(val userName: String) : ViewState()
    }

    interface BrandDisplay {
        fun getIconRes(): LiveData<Int>
        fun getEnabled(): LiveData<Boolean>
    }

    /**
     * Holds the same dependencies as SettingsViewModel and hands them over unchanged when the
     * provider asks for one.
     */
    class SettingsViewModelFactory(
        private val userLoginPreference: UserLoginPreference,
        private val myAccountUserUseCase: MyAccountUserUseCase,
        private val pushNotificationService: PushNotificationService,
        private val credentialProvider: CredentialProvider,
        private val sideLoadingUserUsecase: UserDataResetter,
        private val analyticsService:AnalyticsTracker,
        private val awsAppSyncClient: AWSAppSyncClient,
        private val passStorage: PaperPassStore,
        private val configs: AppConfig,
        private val passManager: PassManager,
        private val settingsPreferencesUsecase: NotificationPreferences,
        private val cloudWatchLogger: CloudWatchLogger,
        private val gdprLogRepository: JourneyNotifier,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts SettingsViewModel or any supertype of it, so the unchecked
            // cast to T holds; any other class gets IllegalArgumentException.
            if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SettingsViewModel(
                    userLoginPreference,
                    myAccountUserUseCase,
                    pushNotificationService,
                    credentialProvider,
                    sideLoadingUserUsecase,
                    analyticsService,
                    awsAppSyncClient,
                    passStorage,
                    configs,
                    passManager,
                    settingsPreferencesUsecase,
                    cloudWatchLogger,
                    gdprLogRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
