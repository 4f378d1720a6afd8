/*
 * Builds MyPassViewModel instances for ViewModelProvider by holding every dependency given to the
 * constructor and passing them on when create is called. Only MyPassViewModel or one of its
 * supertypes is accepted, and any other class fails with IllegalArgumentException. The caller
 * supplies every dependency except the scheduler provider, which the factory takes from
 * AppSchedulerProvider.getInstance() when it is constructed.
 */
package app.mypass.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.booking.DeactivatePassUseCase
import app.booking.DeactivateTicketUseCase
import app.di.presenter.FaqFetcher
import app.locale.ResourceProvider
import app.mytrip.NotificationScheduler
import app.network.graphql.NetworkUtils
import app.preferences.PopupPreferences
import app.scheduler.AppSchedulerProvider
import app.ticket.OnlineStatusChecker
import app.ticket.PassAvatarColors
import app.ticket.PassDeleter
import app.ticket.PassFetcher
import app.ticket.image.ImageSyncScheduler
import app.trips.PassUpdateUseCase
import app.ui2.SessionManager
import login.config.AppConfig

class PassViewModelFactory(
    private val getPassUseCase: PassFetcher,
    private val getDynamicPassChangeUsecase: DynamicPassChangeUseCase,
    private val getTripByPassUseCase: PassTripLoader,
    private val removePassUseCase: PassDeleter,
    private val getTravelDaysUseCase: GetTravelDaysUseCase,
    private val activateTicketUseCase: PassUpdateUseCase,
    private val deactivateTicketUseCase: DeactivateTicketUseCase,
    private val deactivatePassUseCase: DeactivatePassUseCase,
    private val initDownloadImageInfNeededUseCase: ImageSyncScheduler,
    private val checkOnlineStateUseCase: OnlineStatusChecker,
    private val downloadDeviceInfoUseCase: NotificationScheduler,
    private val getColorForPassesUseCase: PassAvatarColors,
    private val popupPreferencesManager: PopupPreferences,
    private val networkUtils: NetworkUtils,
    private val getFaqUseCase: FaqFetcher,
    private val keyGuardManager: SessionManager,
    private val analyticsService: AnalyticsTracker,
    private val languageProvider: ResourceProvider,
    private val variantConfigs: AppConfig
) : ViewModelProvider.Factory {

    /**
     * Read once per factory, so every view model this factory creates gets the same provider
     * instance.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes a request for MyPassViewModel or any of its supertypes, such as
        // ViewModel itself. A subclass or an unrelated class is rejected.
        if (!modelClass.isAssignableFrom(MyPassViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The cast is unchecked because T is erased at runtime, and the check above ensures a
        // MyPassViewModel fits T. Arguments are positional, so they must follow the constructor's
        // parameter order. That order differs from this class's field order in places:
        // keyGuardManager comes before getFaqUseCase, and schedulerProvider is inserted.
        @Suppress("UNCHECKED_CAST")
        return MyPassViewModel(
            getPassUseCase,
            getDynamicPassChangeUsecase,
            getTripByPassUseCase,
            removePassUseCase,
            getTravelDaysUseCase,
            activateTicketUseCase,
            deactivateTicketUseCase,
            deactivatePassUseCase,
            initDownloadImageInfNeededUseCase,
            checkOnlineStateUseCase,
            downloadDeviceInfoUseCase,
            getColorForPassesUseCase,
            popupPreferencesManager,
            networkUtils,
            keyGuardManager,
            getFaqUseCase,
            analyticsService,
            schedulerProvider,
            languageProvider,
            variantConfigs
        ) as T
    }
}
