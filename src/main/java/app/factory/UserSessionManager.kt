package app.factory

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.UserPropertyTracker
import app.auth.CognitoAuthProvider
import app.data.CacheSource
import app.data.Clearable
import app.data.HistoryRepository
import app.data.remote.JourneyRepository
import app.di.PaperPassChangeStore
import app.di.factories.BarcodeImageStore
import app.di.factories.PaperDeviceConfigStore
import app.di.factories.PaperDeviceInfoStore
import app.di.factories.PaperPassStore
import app.di.factories.SecurityImageStore
import app.di.service.SessionService
import app.ixdator.storage.EycaStorage
import app.preferences.GeneralPreferences
import nl.obrorex.eurail.EurailApplication
import nl.obrorex.eurail.service.scheduler.survery.SurveyNotificationWorker
import app.sync.SyncStatusManager
import app.ticket.PassAvatarColors
import app.trips.WidgetUpdater
import app.ui2.Logger
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import login.config.AppConfig
import ui.settings.NotificationPreferences

/**
 * Handles logout and user switching, wiping per-user stores and settings whenever the user
 * changes.
 */
class UserSessionManager internal constructor(
    private val syncDataUtil: SyncStatusManager,
    private val userLoginPreference: UserLoginPreference,
    private val cognitoAuthenticator: CognitoAuthProvider,
    private val application: Context,
    private val getColorForPassesUseCase: PassAvatarColors,
    private val paperPassStorage: PaperPassStore,
    private val deviceRepositorySource: CacheSource,
    private val securityImageStorage: SecurityImageStore,
    private val barcodeImageStorage: BarcodeImageStore,
    private val widgetUpdater: WidgetUpdater,
    private val paperConfigParamsStorage: PaperDeviceConfigStore,
    private val paperDeviceInfoStorage: PaperDeviceInfoStore,
    private val paperDynamicPassChangesStorage: PaperPassChangeStore,
    private val paperEycaStorage: EycaStorage,
    private val secureCredentialSaverUsecase: CredentialStore,
    private val setDeuUserTypeUsecase: SessionService,
    private val awsAppSyncClient: AWSAppSyncClient,
    private val variantConfigs: AppConfig,
    private val generalPreferencesManager: GeneralPreferences,
    private val settingsPreferencesUsecase: NotificationPreferences,
    private val analyticsService: AnalyticsTracker,
    private val pushNotificationService: UserPropertyTracker,
    private val stationDataSource: HistoryRepository,
    private val locationDataSource: Clearable,
    private val timetableRepository: JourneyRepository

) {


    /**
     * Clears the AppSync cache to ensure no stale data remains.
     */
    private fun clearAppSyncCache() {
        try {
            // A failure is only logged, so sign-out goes on with the remaining cleanup.
            awsAppSyncClient.clearCaches()
        } catch (e: Exception) {
            Logger.error("Error clearing Appsync cache")
        }
    }

    /**
     * Clears user-specific settings and data.
     */
    private fun clearUserSettings() {
        // Without account features none of these settings are reset.
        if (!variantConfigs.isAccountEnabled) return

        // Reset DEU user type.
        setDeuUserTypeUsecase.reset()

        // Update the widget to reflect cleared state.
        widgetUpdater.updateWidget()

        // Clear pinned trip data.
        generalPreferencesManager.clearPinnedTripId()

        // Clear saved colors for passes.
        getColorForPassesUseCase.clear()

        // Reset notification settings.
        settingsPreferencesUsecase.resetTypes(
            types = listOf(
                NotificationPreferences.NotificationType.servicenotification,
                NotificationPreferences.NotificationType.marketing
            )
        )

        // Disable marketing and service push notifications.
        pushNotificationService.setMarketing(false)
        pushNotificationService.setService(false)

        // Disable analytics tracking.
        analyticsService.disableTracking()

        // Clear user-specific data from repositories.
        stationDataSource.clear()
        locationDataSource.clear()
        generalPreferencesManager.clearSavedRecentFaqSearches()
        timetableRepository.clear()
    }
    /**
     * Clears the encrypted paper storage.
     * This method performs the following actions:
     * 1. Clears paper pass storage.
     * 2. Clears device data source.
     * 3. Clears security image storage.
     * 4. Clears barcode image storage.
     *
     * If any of these steps fail, an error log is generated.
     */
    private fun clearEncryptedPaperStorage() {
        // One try block covers all four stores, so the first failure skips the stores after it and
        // is only logged.
        try {
            paperPassStorage.clearPasses()
            deviceRepositorySource.clearCache()
            securityImageStorage.destroyAll()
            barcodeImageStorage.destroyAll()
        } catch (e: Exception) {
            Logger.error("Error clearing encrypted paper storage")
        }
    }


    private fun clearPlainPaperStorage() {

        // As above, one failure skips the stores after it and is only logged.
        try {
            paperConfigParamsStorage.clearDeviceConfig()
            paperDeviceInfoStorage.clearDeviceInfo()
            paperDynamicPassChangesStorage.clear()
            paperEycaStorage.clear()
        } catch (e: Exception) {
            Logger.error("Error clearing plain paper storage")
        }
    }

    /**
     * Signs out the user and restarts the app.
     */
    private fun signOutUser() {
        // Runs before clearUserData, so the isEmailLogin check there reads this reset state and
        // not the previous one.
        userLoginPreference.saveUserState(
            userState = null,
            loginProvider = null
        )
        userLoginPreference.setCurrentUserId(userId = "")
        clearUserData()
        // User data is cleared before settings, then the app restarts when the context is the
        // Eurail application.
        clearUserSettings()
        (application as? EurailApplication)?.restartApp()
    }

    /**
     * Clears the stored data of the previous user.
     * - Clears encrypted and plain paper storage and the AppSync cache.
     * - Removes saved credentials unless the user logged in via email.
     */
    private fun clearUserData() {
        Logger.info("Clearing old user data")

        clearEncryptedPaperStorage()
        clearPlainPaperStorage()
        clearAppSyncCache()

        // Saved credentials survive only when the stored state is a signed-in email login.
        if (!userLoginPreference.isEmailLogin()) {
            secureCredentialSaverUsecase.clearCredentials()
        }

        // Stop background data sync.
        syncDataUtil.stopSync()
    }

    fun logout() {

        // A survey notification is scheduled on every logout, whatever the sign-in state.
        SurveyNotificationWorker.cancelNotification(context = application)

        // Sign out from Cognito if the user is signed in.
        if (userLoginPreference.isSignedIn()) {
            // Cognito sign-out happens only when the stored state is SignedInUser.
            cognitoAuthenticator.signOut()
        }

        // Switch the user to guest mode if account features are not enabled.
        if (!variantConfigs.isAccountEnabled)
            // Without account features logout becomes a switch to guest, and data is wiped only if
            // the user id changes.
            switchUser(UserLoginPreference.SessionState.GuestUser)
        else signOutUser()
    }

    suspend fun updateDeuUserType() {
        // Does nothing when account features are off.
        if (!variantConfigs.isAccountEnabled) return
        setDeuUserTypeUsecase.update()
    }

    /**
     * Switches the user between guest and signed-in modes.
     * @param userState The desired user state (GuestUser or SignedInUser).
     * @param loginProvider The login provider (optional for guest users).
     */
    fun switchUser(userState: UserLoginPreference.SessionState, loginProvider: UserLoginPreference.LoginProvider? = null) {
        // Captured before saveUserState overwrites them, for the log line and the id comparison.
        val oldState = userLoginPreference.getUserState()
        val oldUserId = userLoginPreference.getCurrentUserId()

        userLoginPreference.saveUserState(userState = userState, loginProvider = loginProvider)

        // The id comes from Cognito after the new state is saved, and a null username makes the
        // `!!` throw with that state already stored.
        val newUserId = cognitoAuthenticator.username
        userLoginPreference.setCurrentUserId(newUserId!!)

        Logger.setSignature(newUserId)
        Logger.info("User switched from $oldState > $oldUserId  to $userState > $newUserId ")

        // Data is kept when the id is unchanged, so "u1" to "u1" keeps data while "u1" to "u2"
        // wipes it.
        if (oldUserId != newUserId) {
            // The isEmailLogin check inside sees the state saved above, not the old one.
            clearUserData()
            clearUserSettings()
            (application as? EurailApplication)?.resetInitialized()
        }
    }

}
