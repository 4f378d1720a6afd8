/*
 * Builds PassTicketViewModel instances for ViewModelProvider. It hands the view model the
 * repositories, stores and services this factory was constructed with, plus the app-wide scheduler
 * provider. Any other requested class is rejected with an exception.
 */
package app.pass.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.factories.BarcodeImageStore
import app.di.factories.DeviceInfoStore
import app.di.factories.SecurityImageStore
import app.factory2.PassRepository
import app.analytics.AnalyticsTracker
import app.locale.ResourceProvider
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.scheduler.AppSchedulerProvider
import app.ticket.image.TravelDayResolver
import app.trips.TripLoader
import app.ui2.SessionManager
import app.date.DateProvider

class PassViewModelFactory(
    private val passRepository: PassRepository,
    private val getFullTripUseCase: TripLoader,
    private val selectDefaultTicketUseCase: TravelDayResolver,
    private val deviceInfoStorage: DeviceInfoStore,
    private val keyGuardManager: SessionManager,
    private val securityImageStorage: SecurityImageStore,
    private val barcodeImageStorage: BarcodeImageStore,
    private val analyticsService: AnalyticsTracker,
    private val languageProvider: ResourceProvider,
    private val dateProvider: DateProvider,
    private val networkUtils: NetworkUtils,
    private val preferenceManager: GeneralPreferences
) : ViewModelProvider.Factory {

    /**
     * Taken from the app-wide singleton once, when the factory is created, and passed to every
     * view model it builds.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for a supertype of PassTicketViewModel, such as
        // ViewModel itself, and those requests receive a PassTicketViewModel. The unchecked cast
        // below relies on this check.
        if (modelClass.isAssignableFrom(PassTicketViewModel::class.java)) {
            // dateProvider and networkUtils are passed ahead of languageProvider, an order that
            // differs from this factory's own parameter list.
            return PassTicketViewModel(
                passRepository,
                getFullTripUseCase,
                selectDefaultTicketUseCase,
                deviceInfoStorage,
                keyGuardManager,
                securityImageStorage,
                barcodeImageStorage,
                analyticsService,
                dateProvider,
                networkUtils,
                languageProvider,
                preferenceManager,
                schedulerProvider
            ) as T
        }
        // Reached for any class that is neither PassTicketViewModel nor a supertype of it.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
