/*
 * Dagger factory that builds a TravelDetailsViewModelFactory from 23 dependencies. The
 * constructor, or the static create() wrapper, stores 23 providers. Each get() call asks every
 * provider for a value and hands the values in one fixed order to newTripDetailStore, which passes
 * them on to the TravelDetailsViewModelFactory constructor. Provider field names differ from the
 * newTripDetailStore parameter names they feed, so the argument position alone links each provider
 * to its slot.
 */
package app.di.trip;

import app.mytrip.CheckInController;
import app.mytrip.CountryNeedResolver;
import travel.TripManager;
import reservation.ReservationRepository;

import app.trips.PassForDateUseCase;
import app.trips.PassForTripUseCase;
import app.trips.PassUpdateUseCase;
import app.trips.TravelItemLoader;
import app.trips.TravelLegUpdateUseCase;
import app.trips.TravelLegsUseCase;
import app.trips.NoTravelsOnDateUseCase;
import app.trips.GetTravelUseCase;
import app.trips.TravelUpdateUseCase;

import app.di.journeys.LocaleProvider;

import app.ui2.ProviderPreferences;

import app.analytics.AnalyticsTracker;
import login.config.AppConfig;
import app.date.DateProvider;
import app.di.presenter.FaqFetcher;
import app.factory.UserLoginPreference;
import app.mytrip2.DeactivateInOutPresenter;
import app.network.graphql.NetworkUtils;
import app.preferences.GeneralPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripDetailStoreFactory implements Factory<TravelDetailsViewModelFactory> {

    /**
     * Argument 1 in get(): the GetTravelUseCase passed as getTravelUseCase.
     */
    private final Provider<GetTravelUseCase> userRepositoryProvider;

    /**
     * Argument 2: the PassForTripUseCase passed as getPassByTripUseCase.
     */
    private final Provider<PassForTripUseCase> passRepositoryProvider;

    /**
     * Argument 3: the TravelLegUpdateUseCase passed as removeLegUseCase.
     */
    private final Provider<TravelLegUpdateUseCase> routeRepositoryProvider;

    /**
     * Argument 4: the LocaleProvider passed as updateJourneyPriceUseCase.
     */
    private final Provider<LocaleProvider> localeProvider;

    /**
     * Argument 5: the CheckInController passed as canCheckInUseCase.
     */
    private final Provider<CheckInController> tripApiProvider;

    /**
     * Argument 6: the TravelUpdateUseCase passed as checkInLegsUseCase.
     */
    private final Provider<TravelUpdateUseCase> ticketRepositoryProvider;

    /**
     * Argument 7: the TravelItemLoader passed as getJourneyMapUseCase.
     */
    private final Provider<TravelItemLoader> mapRepositoryProvider;

    /**
     * Argument 8: the PassUpdateUseCase passed as activateTicketUseCase.
     */
    private final Provider<PassUpdateUseCase> countryRepositoryProvider;

    /**
     * Argument 9: the NoTravelsOnDateUseCase passed as areAllTravelsUncheckedForDayUseCase.
     */
    private final Provider<NoTravelsOnDateUseCase> searchRepositoryProvider;

    /**
     * Argument 10: the TripManager passed as sharingService.
     */
    private final Provider<TripManager> tripCalendarProvider;

    /**
     * Argument 11: the ProviderPreferences passed as passManager.
     */
    private final Provider<ProviderPreferences> connectivityMonitorProvider;

    /**
     * Argument 12: the AnalyticsTracker passed as analyticsService.
     */
    private final Provider<AnalyticsTracker> navigatorProvider;

    /**
     * Argument 13: the NetworkUtils passed as networkUtils.
     */
    private final Provider<NetworkUtils> errorReporterProvider;

    /**
     * Argument 14: the FaqFetcher passed as getFaqUseCase.
     */
    private final Provider<FaqFetcher> networkClientProvider;

    /**
     * Argument 15: the DateProvider passed as dateProvider.
     */
    private final Provider<DateProvider> priceFormatterProvider;

    /**
     * Argument 16: the CountryNeedResolver passed as inOutRequireForLegUseCase.
     */
    private final Provider<CountryNeedResolver> tripRepositoryProvider;

    /**
     * Argument 17: the PassForDateUseCase passed as activateInOutUseCase.
     */
    private final Provider<PassForDateUseCase> accountRepositoryProvider;

    /**
     * Argument 18: the AppConfig passed as variantConfigs.
     */
    private final Provider<AppConfig> sessionManagerProvider;

    /**
     * Argument 19: the DeactivateInOutPresenter passed as deactivateInOutUseCase.
     */
    private final Provider<DeactivateInOutPresenter> tripPresenterProvider;

    /**
     * Argument 20: the TravelLegsUseCase passed as getCheckedInLegsAfterCheckOut.
     */
    private final Provider<TravelLegsUseCase> settingsRepositoryProvider;

    /**
     * Argument 21: the GeneralPreferences passed as preferencesManager.
     */
    private final Provider<GeneralPreferences> analyticsTrackerProvider;

    /**
     * Argument 22: the ReservationRepository passed as reservationRepository.
     */
    private final Provider<ReservationRepository> tripPassCacheProvider;

    /**
     * Argument 23, the last: the UserLoginPreference passed as userLoginPreference.
     */
    private final Provider<UserLoginPreference> displayPreferencesProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get()
     * runs.
     */
    public TripDetailStoreFactory(
            Provider<GetTravelUseCase> userRepositoryProvider,
            Provider<PassForTripUseCase> passRepositoryProvider,
            Provider<TravelLegUpdateUseCase> routeRepositoryProvider,
            Provider<LocaleProvider> localeProvider,
            Provider<CheckInController> tripApiProvider,
            Provider<TravelUpdateUseCase> ticketRepositoryProvider,
            Provider<TravelItemLoader> mapRepositoryProvider,
            Provider<PassUpdateUseCase> countryRepositoryProvider,
            Provider<NoTravelsOnDateUseCase> searchRepositoryProvider,
            Provider<TripManager> tripCalendarProvider,
            Provider<ProviderPreferences> connectivityMonitorProvider,
            Provider<AnalyticsTracker> navigatorProvider,
            Provider<NetworkUtils> errorReporterProvider,
            Provider<FaqFetcher> networkClientProvider,
            Provider<DateProvider> priceFormatterProvider,
            Provider<CountryNeedResolver> tripRepositoryProvider,
            Provider<PassForDateUseCase> accountRepositoryProvider,
            Provider<AppConfig> sessionManagerProvider,
            Provider<DeactivateInOutPresenter> tripPresenterProvider,
            Provider<TravelLegsUseCase> settingsRepositoryProvider,
            Provider<GeneralPreferences> analyticsTrackerProvider,
            Provider<ReservationRepository> tripPassCacheProvider,
            Provider<UserLoginPreference> displayPreferencesProvider
    ) {

        this.userRepositoryProvider = userRepositoryProvider;
        this.passRepositoryProvider = passRepositoryProvider;
        this.routeRepositoryProvider = routeRepositoryProvider;
        this.localeProvider = localeProvider;
        this.tripApiProvider = tripApiProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.mapRepositoryProvider = mapRepositoryProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.tripCalendarProvider = tripCalendarProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.navigatorProvider = navigatorProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.networkClientProvider = networkClientProvider;
        this.priceFormatterProvider = priceFormatterProvider;
        this.tripRepositoryProvider = tripRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.tripPresenterProvider = tripPresenterProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.tripPassCacheProvider = tripPassCacheProvider;
        this.displayPreferencesProvider = displayPreferencesProvider;
    }

    /**
     * Static form of the constructor; all 23 providers are forwarded in the same order they
     * arrive.
     */
    public static TripDetailStoreFactory create(
            Provider<GetTravelUseCase> userRepositoryProvider,
            Provider<PassForTripUseCase> passRepositoryProvider,
            Provider<TravelLegUpdateUseCase> routeRepositoryProvider,
            Provider<LocaleProvider> localeProvider,
            Provider<CheckInController> tripApiProvider,
            Provider<TravelUpdateUseCase> ticketRepositoryProvider,
            Provider<TravelItemLoader> mapRepositoryProvider,
            Provider<PassUpdateUseCase> countryRepositoryProvider,
            Provider<NoTravelsOnDateUseCase> searchRepositoryProvider,
            Provider<TripManager> tripCalendarProvider,
            Provider<ProviderPreferences> connectivityMonitorProvider,
            Provider<AnalyticsTracker> navigatorProvider,
            Provider<NetworkUtils> errorReporterProvider,
            Provider<FaqFetcher> networkClientProvider,
            Provider<DateProvider> priceFormatterProvider,
            Provider<CountryNeedResolver> tripRepositoryProvider,
            Provider<PassForDateUseCase> accountRepositoryProvider,
            Provider<AppConfig> sessionManagerProvider,
            Provider<DeactivateInOutPresenter> tripPresenterProvider,
            Provider<TravelLegsUseCase> settingsRepositoryProvider,
            Provider<GeneralPreferences> analyticsTrackerProvider,
            Provider<ReservationRepository> tripPassCacheProvider,
            Provider<UserLoginPreference> displayPreferencesProvider
    ) {

        return new TripDetailStoreFactory(
                userRepositoryProvider,
                passRepositoryProvider,
                routeRepositoryProvider,
                localeProvider,
                tripApiProvider,
                ticketRepositoryProvider,
                mapRepositoryProvider,
                countryRepositoryProvider,
                searchRepositoryProvider,
                tripCalendarProvider,
                connectivityMonitorProvider,
                navigatorProvider,
                errorReporterProvider,
                networkClientProvider,
                priceFormatterProvider,
                tripRepositoryProvider,
                accountRepositoryProvider,
                sessionManagerProvider,
                tripPresenterProvider,
                settingsRepositoryProvider,
                analyticsTrackerProvider,
                tripPassCacheProvider,
                displayPreferencesProvider
        );
    }

    /**
     * Builds a new TravelDetailsViewModelFactory from values that are already resolved, passing
     * all 23 in the order declared here; it can also be called directly without any providers.
     */
    public static TravelDetailsViewModelFactory newTripDetailStore(
            GetTravelUseCase getTravelUseCase,
            PassForTripUseCase getPassByTripUseCase,
            TravelLegUpdateUseCase removeLegUseCase,
            LocaleProvider updateJourneyPriceUseCase,
            CheckInController canCheckInUseCase,
            TravelUpdateUseCase checkInLegsUseCase,
            TravelItemLoader getJourneyMapUseCase,
            PassUpdateUseCase activateTicketUseCase,
            NoTravelsOnDateUseCase areAllTravelsUncheckedForDayUseCase,
            TripManager sharingService,
            ProviderPreferences passManager,
            AnalyticsTracker analyticsService,
            NetworkUtils networkUtils,
            FaqFetcher getFaqUseCase,
            DateProvider dateProvider,
            CountryNeedResolver inOutRequireForLegUseCase,
            PassForDateUseCase activateInOutUseCase,
            AppConfig variantConfigs,
            DeactivateInOutPresenter deactivateInOutUseCase,
            TravelLegsUseCase getCheckedInLegsAfterCheckOut,
            GeneralPreferences preferencesManager,
            ReservationRepository reservationRepository,
            UserLoginPreference userLoginPreference
    ) {

        return new TravelDetailsViewModelFactory(
                getTravelUseCase,
                getPassByTripUseCase,
                removeLegUseCase,
                updateJourneyPriceUseCase,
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
                variantConfigs,
                deactivateInOutUseCase,
                getCheckedInLegsAfterCheckOut,
                preferencesManager,
                reservationRepository,
                userLoginPreference
        );
    }

    @Override
    public TravelDetailsViewModelFactory get() {

        // Java evaluates arguments left to right, so the 23 providers are queried in field order,
        // once each per call, and every call returns a new TravelDetailsViewModelFactory. Whether
        // the dependencies inside it are shared depends on how each provider is bound. For
        // example, navigatorProvider is the 12th argument and ends up as analyticsService, while
        // analyticsTrackerProvider is the 21st and ends up as preferencesManager.
        return newTripDetailStore(
                userRepositoryProvider.get(),
                passRepositoryProvider.get(),
                routeRepositoryProvider.get(),
                localeProvider.get(),
                tripApiProvider.get(),
                ticketRepositoryProvider.get(),
                mapRepositoryProvider.get(),
                countryRepositoryProvider.get(),
                searchRepositoryProvider.get(),
                tripCalendarProvider.get(),
                connectivityMonitorProvider.get(),
                navigatorProvider.get(),
                errorReporterProvider.get(),
                networkClientProvider.get(),
                priceFormatterProvider.get(),
                tripRepositoryProvider.get(),
                accountRepositoryProvider.get(),
                sessionManagerProvider.get(),
                tripPresenterProvider.get(),
                settingsRepositoryProvider.get(),
                analyticsTrackerProvider.get(),
                tripPassCacheProvider.get(),
                displayPreferencesProvider.get()
        );
    }
}
