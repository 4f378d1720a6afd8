/*
 * Creates `TripViewModel` instances for the Android `ViewModelProvider` and refuses every other
 * view model class. The factory receives its dependencies through the constructor and forwards
 * them unchanged, adding only a scheduler provider that it obtains itself. Arguments are passed by
 * position, so the order of the call in `create` has to follow `TripViewModel`'s constructor.
 * Adding a dependency means adding it both as a constructor parameter here and at the matching
 * position in that call.
 */
package app.mytrip2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.CrashReporter
import app.data.remote.DelegatingFavoriteRepository
import app.di.journeys.LocaleProvider
import app.di.presenter.FaqFetcher
import app.factory.UserLoginPreference
import app.injection.ImageCache
import app.mypass.viewmodel.GetTravelDaysUseCase
import app.mytrip.CheckInController
import app.mytrip.CountryNeedResolver
import app.mytrip.TripBenefitUsecase
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.preferences.PopupPreferences
import app.providers.DispatcherProvider
import app.scheduler.AppSchedulerProvider
import app.trips.CheckOutExceptPassDatesUseCase
import app.trips.GetTravelUseCase
import app.trips.NoTravelsOnDateUseCase
import app.trips.PassForDateUseCase
import app.trips.PassForTripUseCase
import app.trips.PassUpdateUseCase
import app.trips.TravelDateChecker
import app.trips.TravelDeleter
import app.trips.TravelLegsUseCase
import app.trips.TravelUpdateUseCase
import app.trips.TripDetailsUseCase
import app.trips.TripFetcher
import app.trips.TripLoader
import app.trips.TripSummaryUseCase
import app.trips.TripTicketsUseCase
import app.ui2.ProviderPreferences
import travel.TripManager
import login.config.AppConfig
import app.date.DateProvider

/**
 * Each of the 35 parameters is stored only so that `create` can forward it. The factory itself
 * calls none of them. Their names do not always match their types, so when editing the call in
 * `create`, match arguments by position and type rather than by name.
 */
class TripViewModelFactory(
    private val getDayTicketsUseCase: TripTicketsUseCase,
    private val getPassByTripUseCase: PassForTripUseCase,
    private val getTripUseCase: TripFetcher,
    private val checkInLegsUseCase: TravelUpdateUseCase,
    private val deleteTravelUseCase: TravelDeleter,
    private val analyticsService: AnalyticsTracker,
    private val tripBenefitUsecase: TripBenefitUsecase,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val fileManagerService: ImageCache,
    private val sharingService: TripManager,
    private val passManager: ProviderPreferences,
    private val dateProvider: DateProvider,
    private val getTripMapUseCase: TripSummaryUseCase,
    private val canCheckInUseCase: CheckInController,
    private val loadTripStatsUseCase: TripDetailsUseCase,
    private val activateTicketUseCase: PassUpdateUseCase,
    private val areAllTravelsUncheckedForDayUseCase: NoTravelsOnDateUseCase,
    private val hasTravelsForDateUseCase: TravelDateChecker,
    private val getTravelUseCase: GetTravelUseCase,
    private val preferencesManager: GeneralPreferences,
    private val popupPreferencesManager: PopupPreferences,
    private val networkUtils: NetworkUtils,
    private val getFaqUseCase: FaqFetcher,
    private val checkOutLegsForNotActiveDateUseCase: CheckOutExceptPassDatesUseCase,
    private val inOutRequireForLegUseCase: CountryNeedResolver,
    private val activateInOutUseCase: PassForDateUseCase,
    private val deactivateInOutUseCase: DeactivateInOutPresenter,
    private val getCheckedInLegsAfterCheckOut: TravelLegsUseCase,
    private val getFullTripUseCase: TripLoader,
    private val updateJourneyPriceUseCase: LocaleProvider,
    private val crashlyticsService: CrashReporter,
    private val variantConfigs: AppConfig,
    private val userLoginPreference: UserLoginPreference,
    private val getTravelDaysUseCase: GetTravelDaysUseCase,
    private val dispatcherProvider: DispatcherProvider
) : ViewModelProvider.Factory {

    // This is fetched once when the factory is built, so every `TripViewModel` this factory
    // creates shares the same scheduler provider. It is the one argument that does not come from
    // the constructor. In the call below it sits between `getFullTripUseCase` and
    // `updateJourneyPriceUseCase`.
    private val schedulerProvider: AppSchedulerProvider = AppSchedulerProvider.getInstance()

    // The `as T` cast cannot be checked at runtime because of type erasure. It holds only because
    // the branch runs when `TripViewModel` is assignable to the requested class.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // `isAssignableFrom` is true for `TripViewModel` itself and for any of its supertypes. For
        // example, a request for `ViewModel::class.java` also returns a `TripViewModel`, while a
        // request for a subclass of `TripViewModel` falls through to the exception.
        return if (modelClass.isAssignableFrom(TripViewModel::class.java)) {
            // Each call builds a new instance and the factory keeps no reference to it. Reusing
            // one view model across configuration changes is left to the `ViewModelProvider` and
            // its store.
            TripViewModel(
              getDayTicketsUseCase,
              getPassByTripUseCase,
              getTripUseCase,
              checkInLegsUseCase,
              deleteTravelUseCase,
              analyticsService,
              tripBenefitUsecase,
              passRefRepository,
              fileManagerService,
              sharingService,
              passManager,
              dateProvider,
              getTripMapUseCase,
              canCheckInUseCase,
              loadTripStatsUseCase,
              activateTicketUseCase,
              areAllTravelsUncheckedForDayUseCase,
              hasTravelsForDateUseCase,
              getTravelUseCase,
              preferencesManager,
              popupPreferencesManager,
              networkUtils,
              getFaqUseCase,
              checkOutLegsForNotActiveDateUseCase,
              inOutRequireForLegUseCase,
              activateInOutUseCase,
              deactivateInOutUseCase,
              getCheckedInLegsAfterCheckOut,
              getFullTripUseCase,
              schedulerProvider,
              updateJourneyPriceUseCase,
              crashlyticsService,
              variantConfigs,
              userLoginPreference,
              getTravelDaysUseCase,
              dispatcherProvider
            ) as T
        } else {
            // Requesting any class outside `TripViewModel`'s type hierarchy ends here. The
            // exception reaches whoever asked the `ViewModelProvider` for that class, so this
            // factory must only be used for `TripViewModel`.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
