/*
 * Builds TripDetailViewModel instances for the Android ViewModelProvider and hands them the
 * dependencies this factory holds. The collaborators come in through the constructor. The factory
 * adds a scheduler provider of its own and wraps the LocaleProvider in a new PriceUseCase on each
 * create call. Any class that TripDetailViewModel cannot be assigned to is rejected with an
 * exception.
 */
package app.di.trip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.di.journeys.LocaleProvider
import app.di.presenter.FaqFetcher
import app.factory.UserLoginPreference
import app.mytrip.CheckInController
import app.mytrip.CountryNeedResolver
import app.mytrip2.DeactivateInOutPresenter
import app.network.graphql.NetworkUtils
import app.preferences.GeneralPreferences
import app.scheduler.AppSchedulerProvider
import app.trips.GetTravelUseCase
import app.trips.NoTravelsOnDateUseCase
import app.trips.PassForDateUseCase
import app.trips.PassForTripUseCase
import app.trips.PassUpdateUseCase
import app.trips.TravelItemLoader
import app.trips.TravelLegUpdateUseCase
import app.trips.TravelLegsUseCase
import app.trips.TravelUpdateUseCase
import app.ui2.ProviderPreferences
import app.date.DateProvider
import login.config.AppConfig
import reservation.ReservationRepository
import travel.TripManager

class TravelDetailsViewModelFactory(
    private val getTravelUseCase: GetTravelUseCase,
    private val getPassByTripUseCase: PassForTripUseCase,
    private val removeLegUseCase: TravelLegUpdateUseCase,
    private val updateJourneyPriceUseCase: LocaleProvider,
    private val canCheckInUseCase: CheckInController,
    private val checkInLegsUseCase: TravelUpdateUseCase,
    private val getJourneyMapUseCase: TravelItemLoader,
    private val activateTicketUseCase: PassUpdateUseCase,
    private val areAllTravelsUncheckedForDayUseCase: NoTravelsOnDateUseCase,
    private val sharingService: TripManager,
    private val passManager: ProviderPreferences,
    private val analyticsService: AnalyticsTracker,
    private val networkUtils: NetworkUtils,
    private val getFaqUseCase: FaqFetcher,
    private val dateProvider: DateProvider,
    private val inOutRequireForLegUseCase: CountryNeedResolver,
    private val activateInOutUseCase: PassForDateUseCase,
    private val variantConfigs: AppConfig,
    private val deactivateInOutUseCase: DeactivateInOutPresenter,
    private val getCheckedInLegsAfterCheckOut: TravelLegsUseCase,
    private val preferencesManager: GeneralPreferences,
    private val reservationRepository: ReservationRepository,
    private val userLoginPreference: UserLoginPreference
) : ViewModelProvider.Factory {

    /**
     * Fetched once when the factory is constructed, so every view model this factory creates
     * receives the same scheduler provider object.
     */
    private val schedulerProvider: AppSchedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check asks whether the requested class is TripDetailViewModel or a supertype of it.
        // For example, create(ViewModel::class.java) passes because ViewModel is assignable from
        // TripDetailViewModel, and the cast to T then holds.
        if (modelClass.isAssignableFrom(TripDetailViewModel::class.java)) {
            // Arguments are positional and follow the view model's constructor, not this factory's
            // parameter order. deactivateInOutUseCase, variantConfigs and the scheduler provider
            // sit at different places here, so reordering either side must keep the two in step.
            return TripDetailViewModel(
                getTravelUseCase,
                getPassByTripUseCase,
                removeLegUseCase,
                pricing.PriceUseCase(updateJourneyPriceUseCase),
                canCheckInUseCase,
                checkInLegsUseCase,
                getJourneyMapUseCase,
                activateTicketUseCase,
                areAllTravelsUncheckedForDayUseCase,
                sharingService,
                passManager,
                analyticsService,
                networkUtils,
                getFaqUseCase,
                dateProvider,
                inOutRequireForLegUseCase,
                activateInOutUseCase,
                deactivateInOutUseCase,
                getCheckedInLegsAfterCheckOut,
                variantConfigs,
                schedulerProvider,
                preferencesManager,
                reservationRepository,
                userLoginPreference
            ) as T
        }
        // Reached for any class that fails the check above, such as an unrelated view model.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
