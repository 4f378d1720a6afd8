/*
 * Builds PassesViewModel from dependencies supplied to this factory, adding the shared application
 * scheduler provider. Any other requested class is rejected.
 */
package app.di.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.MyAccountUserUseCase
import app.analytics.AnalyticsTracker
import app.analytics.CrashReporter
import app.mytrip.NotificationScheduler
import app.network.graphql.NetworkUtils
import app.scheduler.AppSchedulerProvider
import app.sync.SyncStatusManager
import app.ticket.OnlineStatusChecker
import app.ticket.PassDeleter
import app.ticket.PassNotificationUpdater
import app.ticket.image.ImageSyncScheduler
import app.ui2.SessionManager
import login.config.AppConfig

class PassesViewModelFactory(
    private val getValidatedPassesUseCase: PassListLoader,
    private val removePassUseCase: PassDeleter,
    private val keyGuardManager: SessionManager,
    private val initDownloadImageInfNeededUseCase: ImageSyncScheduler,
    private val checkOnlineStateUseCase: OnlineStatusChecker,
    private val downloadDeviceInfoUseCase: NotificationScheduler,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val variantConfigs: AppConfig,
    private val crashlyticsService: CrashReporter,
    private val syncDataUtil: SyncStatusManager,
    private val checkNotificationSubscription: PassNotificationUpdater,
    private val networkUtils: NetworkUtils,
    private val analyticsService: AnalyticsTracker
) : ViewModelProvider.Factory {

    /**
     * Taken once per factory and handed to every view model it creates.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes PassesViewModel and any of its supertypes, so a request for
        // ViewModel itself is also served with a PassesViewModel.
        if (!modelClass.isAssignableFrom(PassesViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        // Arguments are matched by position to the view model constructor, whose order differs
        // from this class's declarations (networkUtils comes before the crash reporter). Any
        // reordering must follow the view model.
        @Suppress("UNCHECKED_CAST")
        return PassesViewModel(
            getValidatedPassesUseCase,
            removePassUseCase,
            keyGuardManager,
            initDownloadImageInfNeededUseCase,
            checkOnlineStateUseCase,
            downloadDeviceInfoUseCase,
            myAccountUserUseCase,
            variantConfigs,
            networkUtils,
            crashlyticsService,
            syncDataUtil,
            checkNotificationSubscription,
            analyticsService,
            schedulerProvider
        ) as T
    }
}
