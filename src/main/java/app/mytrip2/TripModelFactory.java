/*
 * Assembles a TripViewModelFactory from thirty-five dependencies, each held as a javax.inject
 * Provider. The constructor and the static create only store the providers, and nothing is
 * resolved until get. get calls every provider once, left to right, and hands the results to
 * newInstance, which passes them in the same order to the TripViewModelFactory constructor. No
 * instance is cached here, so each get returns a new factory. The TripViewModelFactory it builds
 * is the type that TripPresenterFactoryHolder, TripStateFactory and TripStateFactoryHolder inject
 * into their fragments, and one of its inputs, DeactivateInOutPresenter, is the type
 * TripPresenterFactory builds.
 */
package app.mytrip2;

import javax.inject.Provider;
import app.analytics.AnalyticsTracker;
import app.analytics.CrashReporter;
import app.data.remote.DelegatingFavoriteRepository;
import app.di.journeys.LocaleProvider;
import app.di.presenter.FaqFetcher;
import app.factory.UserLoginPreference;
import app.injection.ImageCache;
import app.mypass.viewmodel.GetTravelDaysUseCase;
import app.mytrip.CheckInController;
import app.mytrip.CountryNeedResolver;
import app.mytrip.TripBenefitUsecase;
import app.network.graphql.NetworkUtils;
import app.preferences.GeneralPreferences;
import app.preferences.PopupPreferences;
import app.providers.DispatcherProvider;
import app.trips.CheckOutExceptPassDatesUseCase;
import app.trips.GetTravelUseCase;
import app.trips.NoTravelsOnDateUseCase;
import app.trips.PassForDateUseCase;
import app.trips.PassForTripUseCase;
import app.trips.PassUpdateUseCase;
import app.trips.TravelDateChecker;
import app.trips.TravelDeleter;
import app.trips.TravelLegsUseCase;
import app.trips.TravelUpdateUseCase;
import app.trips.TripDetailsUseCase;
import app.trips.TripFetcher;
import app.trips.TripLoader;
import app.trips.TripSummaryUseCase;
import app.trips.TripTicketsUseCase;
import app.ui2.ProviderPreferences;
import app.date.DateProvider;
import login.config.AppConfig;
import travel.TripManager;
import dagger.internal.Factory;

/**
 * Implements dagger's Factory contract so a component can call get whenever it needs a
 * TripViewModelFactory. The fields, the constructor parameters, get's arguments, create and
 * newInstance all follow one fixed sequence of thirty-five dependencies, so a new dependency has
 * to be added at the same position in all five places.
 */
public final class TripModelFactory implements Factory<TripViewModelFactory> {

    /**
     * Yields the TripTicketsUseCase, the first value handed to TripViewModelFactory; the field
     * name does not reflect its type, so trace it by type.
     */
    private final Provider<TripTicketsUseCase> tripModelProvider;
    /**
     * Yields the PassForTripUseCase, passed second.
     */
    private final Provider<PassForTripUseCase> dayProvider;
    /**
     * Yields the TripFetcher, passed third; TripLoader further down is a separate dependency at
     * position twenty-nine.
     */
    private final Provider<TripFetcher> tripFetcherProvider;
    /**
     * Yields the TravelUpdateUseCase, passed fourth.
     */
    private final Provider<TravelUpdateUseCase> travelUpdateUseCaseProvider;
    /**
     * Yields the TravelDeleter, passed fifth.
     */
    private final Provider<TravelDeleter> travelDeleterProvider;
    /**
     * Yields the AnalyticsTracker, passed sixth; StateInjector also writes this type into
     * MoreFragment, so the two screens get whatever instance their bindings supply.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Yields the TripBenefitUsecase, passed seventh; note the lowercase c in its type name when
     * importing it.
     */
    private final Provider<TripBenefitUsecase> tripBenefitUsecaseProvider;
    /**
     * Yields the DelegatingFavoriteRepository, passed eighth, from the remote data package.
     */
    private final Provider<DelegatingFavoriteRepository> delegatingFavoriteRepositoryProvider;
    /**
     * Yields the ImageCache, passed ninth.
     */
    private final Provider<ImageCache> imageCacheProvider;
    /**
     * Yields the TripManager, passed tenth, which is imported from the travel package rather than
     * from app.trips.
     */
    private final Provider<TripManager> tripManagerProvider;
    /**
     * Yields the ProviderPreferences, passed eleventh; StateInjector stores the same type into
     * MoreFragment's passManager field.
     */
    private final Provider<ProviderPreferences> providerPreferencesProvider;
    /**
     * Yields the DateProvider, passed twelfth.
     */
    private final Provider<DateProvider> dateProvider;
    /**
     * Yields the TripSummaryUseCase, passed thirteenth.
     */
    private final Provider<TripSummaryUseCase> tripSummaryUseCaseProvider;
    /**
     * Yields the CheckInController, passed fourteenth, from app.mytrip; CountryNeedResolver and
     * TripBenefitUsecase come from that package too.
     */
    private final Provider<CheckInController> checkInControllerProvider;
    /**
     * Yields the TripDetailsUseCase, passed fifteenth.
     */
    private final Provider<TripDetailsUseCase> tripDetailsUseCaseProvider;
    /**
     * Yields the PassUpdateUseCase, passed sixteenth.
     */
    private final Provider<PassUpdateUseCase> passUpdateUseCaseProvider;
    /**
     * Yields the NoTravelsOnDateUseCase, passed seventeenth, directly before the
     * TravelDateChecker.
     */
    private final Provider<NoTravelsOnDateUseCase> noTravelsOnDateUseCaseProvider;
    /**
     * Yields a TravelDateChecker, passed eighteenth; newInstance names that parameter
     * getNoPassesDaysUseCaseProvider, but it carries this same value.
     */
    private final Provider<TravelDateChecker> travelDateCheckerProvider;
    /**
     * Yields the GetTravelUseCase, passed nineteenth; GetTravelDaysUseCase at position thirty-four
     * is a different type from app.mypass.viewmodel.
     */
    private final Provider<GetTravelUseCase> getTravelUseCaseProvider;
    /**
     * Yields the GeneralPreferences, passed twentieth; PopupPreferences follows as the
     * twenty-first.
     */
    private final Provider<GeneralPreferences> generalPreferencesProvider;
    private final Provider<PopupPreferences> popupPreferencesProvider;
    /**
     * Yields the NetworkUtils, passed twenty-second; TripPresenterFactory also takes a
     * NetworkUtils provider when it builds the presenter that arrives through configProvider.
     */
    private final Provider<NetworkUtils> networkUtilsProvider;
    /**
     * Yields the FaqFetcher, passed twenty-third.
     */
    private final Provider<FaqFetcher> faqFetcherProvider;
    /**
     * Yields the CheckOutExceptPassDatesUseCase, passed twenty-fourth.
     */
    private final Provider<CheckOutExceptPassDatesUseCase> checkOutExceptPassDatesUseCaseProvider;
    /**
     * Yields the CountryNeedResolver, passed twenty-fifth.
     */
    private final Provider<CountryNeedResolver> countryNeedResolverProvider;
    /**
     * Yields the PassForDateUseCase, passed twenty-sixth; PassForTripUseCase at position two is a
     * separate type.
     */
    private final Provider<PassForDateUseCase> passForDateUseCaseProvider;
    /**
     * Yields the DeactivateInOutPresenter, passed twenty-seventh. TripPresenterFactory in this
     * package is a Factory for that type, and its get builds a new presenter from a
     * SchedulerProvider, a NetworkUtils and a PassRepository.
     */
    private final Provider<DeactivateInOutPresenter> configProvider;
    /**
     * Yields the TravelLegsUseCase, passed twenty-eighth.
     */
    private final Provider<TravelLegsUseCase> travelLegsUseCaseProvider;
    /**
     * Yields the TripLoader, passed twenty-ninth.
     */
    private final Provider<TripLoader> tripLoaderProvider;
    /**
     * Yields the LocaleProvider, passed thirtieth; unlike most of its siblings, the field is named
     * localeProvider with no extra Provider suffix.
     */
    private final Provider<LocaleProvider> localeProvider;
    /**
     * Yields the CrashReporter, passed thirty-first.
     */
    private final Provider<CrashReporter> crashReporterProvider;
    /**
     * Yields the AppConfig, passed thirty-second; TripStateFactory also sets this type on
     * TripMultiTravelMapFragment, and StateInjector sets it on MoreFragment.
     */
    private final Provider<AppConfig> appConfigProvider;
    /**
     * Yields the UserLoginPreference, passed thirty-third; StateInjector also assigns this type to
     * MoreFragment.
     */
    private final Provider<UserLoginPreference> userLoginPreferenceProvider;
    /**
     * Yields the GetTravelDaysUseCase, passed thirty-fourth, stored under the name
     * travelDaysUseCaseProvider.
     */
    private final Provider<GetTravelDaysUseCase> travelDaysUseCaseProvider;
    /**
     * DispatcherProvider is the thirty-fifth and last value, so it is the final argument
     * everywhere the sequence appears.
     */
    private final Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Only stores the providers and calls none of them, so building this object resolves no
     * dependency and cannot fail on one. No parameter is null-checked, so a null Provider shows up
     * as a NullPointerException in get, not here.
     */
    public TripModelFactory(Provider<TripTicketsUseCase> tripModelProvider,
                            Provider<PassForTripUseCase> dayProvider,
                            Provider<TripFetcher> tripFetcherProvider,
                            Provider<TravelUpdateUseCase> travelUpdateUseCaseProvider,
                            Provider<TravelDeleter> travelDeleterProvider,
                            Provider<AnalyticsTracker> analyticsTrackerProvider,
                            Provider<TripBenefitUsecase> tripBenefitUsecaseProvider,
                            Provider<DelegatingFavoriteRepository> delegatingFavoriteRepositoryProvider,
                            Provider<ImageCache> imageCacheProvider,
                            Provider<TripManager> tripManagerProvider,
                            Provider<ProviderPreferences> providerPreferencesProvider,
                            Provider<DateProvider> dateProvider,
                            Provider<TripSummaryUseCase> tripSummaryUseCaseProvider,
                            Provider<CheckInController> checkInControllerProvider,
                            Provider<TripDetailsUseCase> tripDetailsUseCaseProvider,
                            Provider<PassUpdateUseCase> passUpdateUseCaseProvider,
                            Provider<NoTravelsOnDateUseCase> noTravelsOnDateUseCaseProvider,
                            Provider<TravelDateChecker> travelDateCheckerProvider,
                            Provider<GetTravelUseCase> getTravelUseCaseProvider,
                            Provider<GeneralPreferences> generalPreferencesProvider,
                            Provider<PopupPreferences> popupPreferencesProvider,
                            Provider<NetworkUtils> networkUtilsProvider,
                            Provider<FaqFetcher> faqFetcherProvider,
                            Provider<CheckOutExceptPassDatesUseCase> checkOutExceptPassDatesUseCaseProvider,
                            Provider<CountryNeedResolver> countryNeedResolverProvider,
                            Provider<PassForDateUseCase> passForDateUseCaseProvider,
                            Provider<DeactivateInOutPresenter> configProvider,
                            Provider<TravelLegsUseCase> travelLegsUseCaseProvider,
                            Provider<TripLoader> tripLoaderProvider,
                            Provider<LocaleProvider> localeProvider,
                            Provider<CrashReporter> crashReporterProvider,
                            Provider<AppConfig> appConfigProvider,
                            Provider<UserLoginPreference> userLoginPreferenceProvider,
                            Provider<GetTravelDaysUseCase> travelDaysUseCaseProvider,
                            Provider<DispatcherProvider> dispatcherProvider) {
        // Every field type is a Provider with a distinct type argument, so assigning a parameter
        // to the wrong field would fail to compile rather than mix up dependencies.
        this.tripModelProvider = tripModelProvider;
        this.dayProvider = dayProvider;
        this.tripFetcherProvider = tripFetcherProvider;
        this.travelUpdateUseCaseProvider = travelUpdateUseCaseProvider;
        this.travelDeleterProvider = travelDeleterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.tripBenefitUsecaseProvider = tripBenefitUsecaseProvider;
        this.delegatingFavoriteRepositoryProvider = delegatingFavoriteRepositoryProvider;
        this.imageCacheProvider = imageCacheProvider;
        this.tripManagerProvider = tripManagerProvider;
        this.providerPreferencesProvider = providerPreferencesProvider;
        this.dateProvider = dateProvider;
        this.tripSummaryUseCaseProvider = tripSummaryUseCaseProvider;
        this.checkInControllerProvider = checkInControllerProvider;
        this.tripDetailsUseCaseProvider = tripDetailsUseCaseProvider;
        this.passUpdateUseCaseProvider = passUpdateUseCaseProvider;
        this.noTravelsOnDateUseCaseProvider = noTravelsOnDateUseCaseProvider;
        this.travelDateCheckerProvider = travelDateCheckerProvider;
        this.getTravelUseCaseProvider = getTravelUseCaseProvider;
        this.generalPreferencesProvider = generalPreferencesProvider;
        this.popupPreferencesProvider = popupPreferencesProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.faqFetcherProvider = faqFetcherProvider;
        this.checkOutExceptPassDatesUseCaseProvider = checkOutExceptPassDatesUseCaseProvider;
        this.countryNeedResolverProvider = countryNeedResolverProvider;
        this.passForDateUseCaseProvider = passForDateUseCaseProvider;
        this.configProvider = configProvider;
        this.travelLegsUseCaseProvider = travelLegsUseCaseProvider;
        this.tripLoaderProvider = tripLoaderProvider;
        this.localeProvider = localeProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.appConfigProvider = appConfigProvider;
        this.userLoginPreferenceProvider = userLoginPreferenceProvider;
        this.travelDaysUseCaseProvider = travelDaysUseCaseProvider;
        // All fields are final, so the set of providers is fixed once the constructor returns.
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Resolves all thirty-five dependencies on each call and returns a new TripViewModelFactory.
     * Nothing is memoised, so two calls invoke every provider twice and yield two distinct
     * factories; whether their inner dependencies are shared depends on what each Provider
     * returns.
     */
    @Override
    public TripViewModelFactory get() {
        // Java evaluates these arguments left to right, so the providers are called in field
        // order. If, say, the fifth provider's get throws, the sixth through thirty-fifth are
        // never called and no factory is built.
        return newInstance(tripModelProvider.get(),
                dayProvider.get(),
                tripFetcherProvider.get(),
                travelUpdateUseCaseProvider.get(),
                travelDeleterProvider.get(),
                analyticsTrackerProvider.get(),
                tripBenefitUsecaseProvider.get(),
                delegatingFavoriteRepositoryProvider.get(),
                imageCacheProvider.get(),
                tripManagerProvider.get(),
                providerPreferencesProvider.get(),
                dateProvider.get(),
                tripSummaryUseCaseProvider.get(),
                checkInControllerProvider.get(),
                tripDetailsUseCaseProvider.get(),
                passUpdateUseCaseProvider.get(),
                noTravelsOnDateUseCaseProvider.get(),
                travelDateCheckerProvider.get(),
                getTravelUseCaseProvider.get(),
                generalPreferencesProvider.get(),
                popupPreferencesProvider.get(),
                networkUtilsProvider.get(),
                faqFetcherProvider.get(),
                checkOutExceptPassDatesUseCaseProvider.get(),
                countryNeedResolverProvider.get(),
                passForDateUseCaseProvider.get(),
                configProvider.get(),
                travelLegsUseCaseProvider.get(),
                tripLoaderProvider.get(),
                localeProvider.get(),
                crashReporterProvider.get(),
                appConfigProvider.get(),
                userLoginPreferenceProvider.get(),
                travelDaysUseCaseProvider.get(),
                dispatcherProvider.get());
    }

    /**
     * Static entry point with the same parameters as the constructor; it adds nothing and, like
     * the constructor, resolves no dependency until get.
     */
    public static TripModelFactory create(Provider<TripTicketsUseCase> tripModelProvider,
                                          Provider<PassForTripUseCase> dayProvider,
                                          Provider<TripFetcher> tripFetcherProvider,
                                          Provider<TravelUpdateUseCase> travelUpdateUseCaseProvider,
                                          Provider<TravelDeleter> travelDeleterProvider,
                                          Provider<AnalyticsTracker> analyticsTrackerProvider,
                                          Provider<TripBenefitUsecase> tripBenefitUsecaseProvider,
                                          Provider<DelegatingFavoriteRepository> delegatingFavoriteRepositoryProvider,
                                          Provider<ImageCache> imageCacheProvider,
                                          Provider<TripManager> tripManagerProvider,
                                          Provider<ProviderPreferences> providerPreferencesProvider,
                                          Provider<DateProvider> dateProvider,
                                          Provider<TripSummaryUseCase> tripSummaryUseCaseProvider,
                                          Provider<CheckInController> checkInControllerProvider,
                                          Provider<TripDetailsUseCase> tripDetailsUseCaseProvider,
                                          Provider<PassUpdateUseCase> passUpdateUseCaseProvider,
                                          Provider<NoTravelsOnDateUseCase> noTravelsOnDateUseCaseProvider,
                                          Provider<TravelDateChecker> travelDateCheckerProvider,
                                          Provider<GetTravelUseCase> getTravelUseCaseProvider,
                                          Provider<GeneralPreferences> generalPreferencesProvider,
                                          Provider<PopupPreferences> popupPreferencesProvider,
                                          Provider<NetworkUtils> networkUtilsProvider,
                                          Provider<FaqFetcher> faqFetcherProvider,
                                          Provider<CheckOutExceptPassDatesUseCase> checkOutExceptPassDatesUseCaseProvider,
                                          Provider<CountryNeedResolver> countryNeedResolverProvider,
                                          Provider<PassForDateUseCase> passForDateUseCaseProvider,
                                          Provider<DeactivateInOutPresenter> configProvider,
                                          Provider<TravelLegsUseCase> travelLegsUseCaseProvider,
                                          Provider<TripLoader> tripLoaderProvider,
                                          Provider<LocaleProvider> localeProvider,
                                          Provider<CrashReporter> crashReporterProvider,
                                          Provider<AppConfig> appConfigProvider,
                                          Provider<UserLoginPreference> userLoginPreferenceProvider,
                                          Provider<GetTravelDaysUseCase> travelDaysUseCaseProvider,
                                          Provider<DispatcherProvider> dispatcherProvider) {
        // Parameters go to the constructor one to one, in the same order.
        return new TripModelFactory(tripModelProvider,
                dayProvider,
                tripFetcherProvider,
                travelUpdateUseCaseProvider,
                travelDeleterProvider,
                analyticsTrackerProvider,
                tripBenefitUsecaseProvider,
                delegatingFavoriteRepositoryProvider,
                imageCacheProvider,
                tripManagerProvider,
                providerPreferencesProvider,
                dateProvider,
                tripSummaryUseCaseProvider,
                checkInControllerProvider,
                tripDetailsUseCaseProvider,
                passUpdateUseCaseProvider,
                noTravelsOnDateUseCaseProvider,
                travelDateCheckerProvider,
                getTravelUseCaseProvider,
                generalPreferencesProvider,
                popupPreferencesProvider,
                networkUtilsProvider,
                faqFetcherProvider,
                checkOutExceptPassDatesUseCaseProvider,
                countryNeedResolverProvider,
                passForDateUseCaseProvider,
                configProvider,
                travelLegsUseCaseProvider,
                tripLoaderProvider,
                localeProvider,
                crashReporterProvider,
                appConfigProvider,
                userLoginPreferenceProvider,
                travelDaysUseCaseProvider,
                dispatcherProvider);
    }

    /**
     * Builds a TripViewModelFactory straight from resolved values, with no Provider involved; get
     * is this method fed by the providers. Despite their Provider-style names, the parameters are
     * plain instances.
     */
    public static TripViewModelFactory newInstance(TripTicketsUseCase tripModel,
                                                   PassForTripUseCase dayProvider,
                                                   TripFetcher tripFetcherProvider,
                                                   TravelUpdateUseCase travelUpdateUseCaseProvider,
                                                   TravelDeleter travelDeleterProvider,
                                                   AnalyticsTracker analyticsTrackerProvider,
                                                   TripBenefitUsecase tripBenefitUsecaseProvider,
                                                   DelegatingFavoriteRepository delegatingFavoriteRepositoryProvider,
                                                   ImageCache imageCacheProvider,
                                                   TripManager tripManagerProvider,
                                                   ProviderPreferences providerPreferencesProvider,
                                                   DateProvider dateProvider,
                                                   TripSummaryUseCase tripSummaryUseCaseProvider,
                                                   CheckInController checkInControllerProvider,
                                                   TripDetailsUseCase tripDetailsUseCaseProvider,
                                                   PassUpdateUseCase passUpdateUseCaseProvider,
                                                   NoTravelsOnDateUseCase noTravelsOnDateUseCaseProvider,
                                                   TravelDateChecker getNoPassesDaysUseCaseProvider,
                                                   GetTravelUseCase getTravelUseCaseProvider,
                                                   GeneralPreferences generalPreferencesProvider,
                                                   PopupPreferences popupPreferencesProvider,
                                                   NetworkUtils networkUtilsProvider,
                                                   FaqFetcher faqFetcherProvider,
                                                   CheckOutExceptPassDatesUseCase checkOutExceptPassDatesUseCaseProvider,
                                                   CountryNeedResolver countryNeedResolverProvider,
                                                   PassForDateUseCase passForDateUseCaseProvider,
                                                   DeactivateInOutPresenter configProvider,
                                                   TravelLegsUseCase travelLegsUseCaseProvider,
                                                   TripLoader tripLoaderProvider,
                                                   LocaleProvider localeProvider,
                                                   CrashReporter crashReporterProvider,
                                                   AppConfig appConfigProvider,
                                                   UserLoginPreference userLoginPreferenceProvider,
                                                   GetTravelDaysUseCase travelDaysUseCaseProvider,
                                                   DispatcherProvider dispatcherProvider) {
        // Java matches arguments by position, so this order has to line up with
        // TripViewModelFactory's constructor. The eighteenth value, a TravelDateChecker, fills the
        // eighteenth slot whatever its name is here.
        return new TripViewModelFactory(tripModel,
                dayProvider,
                tripFetcherProvider,
                travelUpdateUseCaseProvider,
                travelDeleterProvider,
                analyticsTrackerProvider,
                tripBenefitUsecaseProvider,
                delegatingFavoriteRepositoryProvider,
                imageCacheProvider,
                tripManagerProvider,
                providerPreferencesProvider,
                dateProvider,
                tripSummaryUseCaseProvider,
                checkInControllerProvider,
                tripDetailsUseCaseProvider,
                passUpdateUseCaseProvider,
                noTravelsOnDateUseCaseProvider,
                getNoPassesDaysUseCaseProvider,
                getTravelUseCaseProvider,
                generalPreferencesProvider,
                popupPreferencesProvider,
                networkUtilsProvider,
                faqFetcherProvider,
                checkOutExceptPassDatesUseCaseProvider,
                countryNeedResolverProvider,
                passForDateUseCaseProvider,
                configProvider,
                travelLegsUseCaseProvider,
                tripLoaderProvider,
                localeProvider,
                crashReporterProvider,
                appConfigProvider,
                userLoginPreferenceProvider,
                travelDaysUseCaseProvider,
                dispatcherProvider);
    }
}
