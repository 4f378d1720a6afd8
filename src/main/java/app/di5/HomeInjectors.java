/*
 * Registers injector factories for the home activity and its tab fragments and builds, once per
 * HomeInjectors object, the graph of use cases, repositories and view-model factories they need.
 * The constructor wires each field as a Provider, mostly wrapped in DoubleCheck, so each yields
 * one instance shared by all screens injected through this object. Several fields are fed other
 * fields, so their assignment order matters. addTo maps each screen class to a factory whose
 * injector calls the matching private inject method, which sets the Dagger Android injector and
 * then the screen's members from these providers and the AppComponent.
 */
package app.di5;

import android.content.res.Resources;
import api.JourneyShareApi;
import app.data.LoginSource;
import app.data.remote.ReservationPriceRepository_Factory;
import app.data.remote.DelegatingTripRepository_Factory;
import app.data.remote.ReservationPriceRepository;
import app.data.remote.PaperPassRepository;
import app.data.remote.TravellerPassRepository;
import app.date.DateProvider;
import app.di.factories.BarcodeImageStoreFactory;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentFieldInjector;
import app.di.factory.HeaderFactory;
import app.di.factory.NorraLioFragment;
import app.di.factory.PassListLoader;
import app.di.factory.ViewModelFactory;
import app.di.journeys.JourneyDeleter;
import app.di.journeys.JourneyDeleterModule;
import app.di.journeys.JourneySaver;
import app.di.journeys.JourneySaverModule;
import app.di.journeys.LocaleProvider;
import app.di.journeys.TripsLoader;
import app.di.journeys.TripsLoaderModule;
import app.di.journeys.TripsModule;
import app.di.pass2.PassesViewModelFactory;
import app.di2.ApiRetrofitFactory;
import app.di2.OrderApiFactory;
import app.domain.GetAllTripsUseCase;
import app.home.ui.HomeActivityInjector;
import app.home2.HomeViewModel;
import app.items.di.ItemFactory;
import app.items.di.ItemInjector;
import app.items.di.ItemSubcomponent;
import app.items.di.TripOverviewFragment;
import app.items.di.TripOverviewViewModelFactory;
import app.journey.JourneyListFilter;
import app.menu.MoreFragment;
import app.menu.MoreViewModelFactory;
import app.menu.StateFactory;
import app.menu.StateInjector;
import app.menu.StateMembersInjector;
import app.myaccount.AppSyncSession;
import app.mytrip.JourneyListFactory;
import app.networkchange.NetworkChangeViewModelFactory;
import app.pelravan.PelraVanFragment;
import app.pelravan.PlannerViewModelFactory;
import app.search.results.JourneyViewModelFactory;
import app.search.results.SearchModuleFactory;
import app.search.results.SearchStateInjector;
import app.search.results.SearchStateMembersInjector;
import app.search.results.SearchStateProvider;
import app.search.results.StationBoardFragment;
import app.searchoptions.MinChangeFormatter;
import app.session.provider.ActivePassProvider;
import app.session.provider.ComposedServiceFactory;
import app.session.provider.DeadlinePassChecker;
import app.session.provider.NotificationScheduler;
import app.ticket.CreateTripUseCase;
import app.ticket.DeleteTripUseCase;
import app.ticket.FragmentProvider;
import app.ticket.GetConfigParamsUseCase;
import app.ticket.OnlineStatusChecker;
import app.ticket.PassDeleter;
import app.ticket.PassNotificationUpdater;
import app.ticket.RouterProvider;
import app.ticket.ScreenProvider;
import app.ticket.ValidateAllPassesUseCase;
import app.ticket.ValidatePassRefUseCase;
import app.timezone.SyncThrottle;
import app.trips.LoginFactory;
import app.trips.PassForTripUseCase;
import app.trips.PassListFactory;
import app.trips.PassRefChecker;
import app.trips.PaperPassForTripUseCase;
import app.trips.TicketFactory;
import app.trips.TripFetcher;
import app.trips.TripLoader;
import app.trips2.PaperPassTravellerRepository;
import app.trips2.ReservationPricesAwsDataSource;
import app.trips2.SyncHandlerFactory;
import app.trips2.ThirdModelFactory;
import app.ui2.ContextStoreFactory;
import app.ui2.LocalBroadcaster;
import app.ui2.ProviderModuleFactory;
import app.ui2.SessionManager;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.home.HomeActivity;
import notification.JourneyMissingNotificationScheduler;
import notification.MissingJourneyUseCase;
import pass.validity.PassTypeFilter;
import retrofit2.Retrofit;
import travel.TripManager;
import travel.TripManagerFactory;

/**
 * Injectors of the main screen and its tabs.
 */
final class HomeInjectors {
  /**
   * App-wide providers; the fields below combine them into home-screen dependencies.
   */
  private final AppComponent app;
  /**
   * Most providers below are DoubleCheck-wrapped: the first get builds the value and all later
   * gets return it, so every screen injected through this object shares one instance.
   */
  Provider<JourneyListFilter> journeyListFilterProvider;
  Provider<NetworkChangeViewModelFactory> networkChangeViewModelFactoryProvider;
  Provider<HomeViewModel.HomeViewModelFactory> homeViewModelFactoryProvider;
  Provider<SyncThrottle> syncThrottleProvider;
  Provider<MoreFragment> moreFragmentProvider;
  Provider<CreateTripUseCase> createTripUseCaseProvider;
  Provider<TripFetcher> tripFetcherProvider;
  Provider<ValidatePassRefUseCase> validatePassRefUseCaseProvider;
  Provider<ValidateAllPassesUseCase> validateAllPassesUseCaseProvider;
  Provider<PassListLoader> passListLoaderProvider;
  Provider<PassDeleter> passDeleterProvider;
  Provider<SessionManager> sessionManagerProvider;
  Provider<OnlineStatusChecker> onlineStatusCheckerProvider;
  Provider<GetConfigParamsUseCase> getConfigParamsUseCaseProvider;
  Provider<DateProvider> dateProviderProvider;
  Provider<DeadlinePassChecker> deadlinePassCheckerProvider;
  Provider<NotificationScheduler> notificationSchedulerProvider;
  Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider;
  Provider<TripLoader> tripLoaderProvider;
  Provider<PassForTripUseCase> passForTripUseCaseProvider;
  Provider<MissingJourneyUseCase> missingJourneyUseCaseProvider;
  Provider<JourneyMissingNotificationScheduler> journeyMissingNotificationSchedulerProvider;
  Provider<app.mytrip.NotificationScheduler> notificationScheduler2Provider;
  Provider<PassNotificationUpdater> passNotificationUpdaterProvider;
  Provider<app.di.factory.PassesViewModelFactory> passesViewModelFactoryProvider;
  Provider<NorraLioFragment> norraLioFragmentProvider;
  Provider<TripOverviewFragment> tripOverviewFragmentProvider;
  Provider<JourneySaver> journeySaverProvider;
  Provider<JourneyDeleter> journeyDeleterProvider;
  Provider<Retrofit> retrofitProvider;
  Provider<JourneyShareApi> journeyShareApiProvider;
  Provider<TripManager> tripManagerProvider;
  Provider<StationBoardFragment> stationBoardFragmentProvider;
  Provider<PelraVanFragment> pelraVanFragmentProvider;
  Provider<PaperPassTravellerRepository> paperPassTravellerRepositoryProvider;
  Provider<LoginSource> loginSourceProvider;
  Provider<TravellerPassRepository> travellerPassRepositoryProvider;
  Provider<DeleteTripUseCase> deleteTripUseCaseProvider;
  Provider<PassRefChecker> passRefCheckerProvider;
  Provider<PassTypeFilter> passTypeFilterProvider;
  Provider<PaperPassForTripUseCase> paperPassForTripUseCaseProvider;
  Provider<TripOverviewViewModelFactory> tripOverviewViewModelFactoryProvider;
  Provider<TripsLoader> tripsLoaderProvider;
  Provider<ReservationPricesAwsDataSource> reservationPricesAwsDataSourceProvider;
  Provider<ReservationPriceRepository> reservationPriceRepositoryProvider;
  Provider<LocaleProvider> localeProviderProvider;
  Provider<Resources> resourcesProvider;
  Provider<MinChangeFormatter> minChangeFormatterProvider;
  Provider<LocalBroadcaster> localBroadcasterProvider;
  Provider<PlannerViewModelFactory> plannerViewModelFactoryProvider;
  Provider<AppSyncSession> appSyncSessionProvider;
  Provider<MoreViewModelFactory> moreViewModelFactoryProvider;
  Provider<JourneyViewModelFactory> journeyViewModelFactoryProvider;

  /**
   * Order matters wherever a field is passed as a provider object to a create or newInstance call,
   * because its current value is captured then and must already be assigned. Lambdas that call a
   * field's get read the field only when they run.
   */
  HomeInjectors(AppComponent app) {
    this.app = app;
    // Built on first get from the remote journey repository, then reused; the network-change
    // factory on the next line reaches it through this field.
    journeyListFilterProvider = DoubleCheck.provider(() -> new JourneyListFilter(app.remoteJourneyRepositoryProvider.get()));
    networkChangeViewModelFactoryProvider = DoubleCheck.provider(() -> new NetworkChangeViewModelFactory(app.networkUtilsProvider.get(), journeyListFilterProvider.get(), app.generalPreferencesProvider.get(), app.userLoginPreferenceProvider.get()));
    homeViewModelFactoryProvider = DoubleCheck.provider(() -> new HomeViewModel.HomeViewModelFactory(app.getDeuPassStateProvider.get(), app.myAccountUserUseCaseProvider.get(), app.appConfigProvider.get(), app.forceUpdateCheckerProvider.get(), app.autoTimeZoneSourceProvider.get(), app.generalPreferencesProvider.get()));
    // One throttle per HomeInjectors, handed to every HomeActivity.
    syncThrottleProvider = DoubleCheck.provider(() -> new SyncThrottle());
    // Not wrapped in DoubleCheck, so each get delegates to StateFactory; the home activity calls
    // it once per injection.
    moreFragmentProvider = new StateFactory();
    // The create-trip and trip-fetch providers must be assigned before the validators below, which
    // capture them as provider objects.
    createTripUseCaseProvider = DoubleCheck.provider(RouterProvider.newInstance(app.delegatingTicketRepositoryProvider, app.delegatingFavoriteRepositoryProvider, app.delegatingItemRepositoryProvider));
    tripFetcherProvider = DoubleCheck.provider(TicketFactory.create(app.delegatingTicketRepositoryProvider));
    // The single-pass validator is shared by the all-passes validator and the trip overview
    // factory.
    validatePassRefUseCaseProvider = DoubleCheck.provider(ScreenProvider.newInstance(app.passRepositoryProvider, createTripUseCaseProvider, tripFetcherProvider, app.analyticsTrackerProvider));
    validateAllPassesUseCaseProvider = DoubleCheck.provider(FragmentProvider.newInstance(app.delegatingFavoriteRepositoryProvider, validatePassRefUseCaseProvider));
    // The pass list loader depends on the all-passes validator, which depends on the single-pass
    // validator, so these lines must keep their order.
    passListLoaderProvider = DoubleCheck.provider(HeaderFactory.create(validateAllPassesUseCaseProvider, app.delegatingFavoriteRepositoryProvider, app.passRepositoryProvider, app.passAvatarColorsProvider));
    passDeleterProvider = DoubleCheck.provider(() -> new PassDeleter(app.passRepositoryProvider.get(), app.delegatingFavoriteRepositoryProvider.get()));
    sessionManagerProvider = DoubleCheck.provider(ProviderModuleFactory.create(app.contextProvider));
    onlineStatusCheckerProvider = DoubleCheck.provider(() -> new OnlineStatusChecker(app.passRepositoryProvider.get(), app.deviceInfoStoreProvider.get()));
    getConfigParamsUseCaseProvider = DoubleCheck.provider(() -> new GetConfigParamsUseCase(app.configParamsStoreProvider.get()));
    dateProviderProvider = DoubleCheck.provider(() -> new DateProvider());
    deadlinePassCheckerProvider = DoubleCheck.provider(ActivePassProvider.create(app.getPassesUseCaseProvider));
    // Captures the config-params, date and deadline-pass providers, so those three are assigned
    // above; the same date provider also feeds the missing-journey scheduler.
    notificationSchedulerProvider = DoubleCheck.provider(ComposedServiceFactory.create(app.contextProvider, app.deviceInfoStoreProvider, getConfigParamsUseCaseProvider, dateProviderProvider, deadlinePassCheckerProvider, app.schedulerProviderProvider));
    // Not re-wrapped: the app's own provider is used, with whatever scoping it already has.
    getAllTripsUseCaseProvider = app.getAllTripsUseCaseProvider;
    // One trip loader, shared by the missing-journey use case and the trip overview factory.
    tripLoaderProvider = DoubleCheck.provider(() -> new TripLoader(app.delegatingTicketRepositoryProvider.get(), app.delegatingItemRepositoryProvider.get(), getAllTripsUseCaseProvider.get()));
    passForTripUseCaseProvider = DoubleCheck.provider(PassListFactory.create(app.passRepositoryProvider, app.delegatingFavoriteRepositoryProvider));
    missingJourneyUseCaseProvider = DoubleCheck.provider(() -> new MissingJourneyUseCase(tripLoaderProvider.get(), passForTripUseCaseProvider.get()));
    journeyMissingNotificationSchedulerProvider = DoubleCheck.provider(() -> new JourneyMissingNotificationScheduler(app.contextProvider.get(), dateProviderProvider.get(), missingJourneyUseCaseProvider.get(), app.schedulerProviderProvider.get()));
    // Combines the pass-based scheduler and the missing-journey scheduler. The missing-journey
    // scheduler is also given to PassNotificationUpdater, so both hold the same instance.
    notificationScheduler2Provider = DoubleCheck.provider(JourneyListFactory.create(app.passRepositoryProvider, notificationSchedulerProvider, journeyMissingNotificationSchedulerProvider));
    passNotificationUpdaterProvider = DoubleCheck.provider(() -> new PassNotificationUpdater(journeyMissingNotificationSchedulerProvider.get()));
    // Takes thirteen providers, six of them built above; all are captured as objects, so every one
    // must already be assigned.
    passesViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory.create(passListLoaderProvider, passDeleterProvider, sessionManagerProvider, app.imageSyncSchedulerProvider, onlineStatusCheckerProvider, notificationScheduler2Provider, app.myAccountUserUseCaseProvider, app.appConfigProvider, app.crashReporterProvider, app.syncStatusManagerProvider, passNotificationUpdaterProvider, app.networkUtilsProvider, app.analyticsTrackerProvider));
    // Not memoized: each get goes to FragmentFactory, and HomeActivity wraps it in its own Lazy.
    norraLioFragmentProvider = FragmentFactory.create(app.androidInjectorProvider, passesViewModelFactoryProvider);
    // Not memoized: each get goes to ItemFactory.
    tripOverviewFragmentProvider = new ItemFactory();
    // One JourneySaver is shared by the journey deleter, the planner factory and the journey
    // factory.
    journeySaverProvider = DoubleCheck.provider(JourneySaverModule.create(app.delegatingItemRepositoryProvider, app.schedulerProviderProvider, app.generalPreferencesProvider, app.delegatingFavoriteRepositoryProvider, app.widgetUpdaterProvider));
    journeyDeleterProvider = DoubleCheck.provider(JourneyDeleterModule.create(app.delegatingTicketRepositoryProvider, journeySaverProvider, app.schedulerProviderProvider));
    retrofitProvider = DoubleCheck.provider(ApiRetrofitFactory.create(app.apiBuilderBuilderProvider, app.dateGsonGsonProvider));
    // The share API is built on the memoized Retrofit instance and then fed to the trip manager.
    journeyShareApiProvider = DoubleCheck.provider(OrderApiFactory.create(retrofitProvider));
    tripManagerProvider = DoubleCheck.provider(TripManagerFactory.create(journeyShareApiProvider, app.schedulerProviderProvider, app.delegatingTicketRepositoryProvider, app.delegatingItemRepositoryProvider, app.cognitoAuthProviderProvider, app.networkUtilsProvider, app.providerPreferencesProvider, app.appConfigProvider, app.imageCacheProvider));
    // Not memoized: each get goes to SearchStateProvider.
    stationBoardFragmentProvider = new SearchStateProvider();
    // A new PelraVanFragment on every get; HomeActivity takes one per injection.
    pelraVanFragmentProvider = () -> new PelraVanFragment();
    paperPassTravellerRepositoryProvider = DoubleCheck.provider(SyncHandlerFactory.create(app.aWSAppSyncClientProvider, app.schedulerProviderProvider));
    // The raw cast exposes the memoized paper-pass traveller repository as the LoginSource
    // provider, so both fields yield the same object.
    loginSourceProvider = (Provider) paperPassTravellerRepositoryProvider;
    // Built over the LoginSource view of that same repository, then used by the delete-trip use
    // case.
    travellerPassRepositoryProvider = DoubleCheck.provider(DelegatingTripRepository_Factory.create(loginSourceProvider));
    deleteTripUseCaseProvider = DoubleCheck.provider(() -> new DeleteTripUseCase(app.delegatingFavoriteRepositoryProvider.get(), app.paperPassRepositoryProvider.get(), travellerPassRepositoryProvider.get(), app.delegatingTicketRepositoryProvider.get(), app.widgetUpdaterProvider.get()));
    passRefCheckerProvider = DoubleCheck.provider(LoginFactory.create(app.delegatingFavoriteRepositoryProvider));
    passTypeFilterProvider = DoubleCheck.provider(() -> new PassTypeFilter());
    paperPassForTripUseCaseProvider = DoubleCheck.provider(() -> new PaperPassForTripUseCase(app.paperPassRepositoryProvider.get()));
    // Fifteen values are fetched when the factory is first built; it then shares the trip loader,
    // pass-for-trip, validate-pass-ref and delete-trip instances with the rest of the graph.
    tripOverviewViewModelFactoryProvider = DoubleCheck.provider(() -> new TripOverviewViewModelFactory(app.generalPreferencesProvider.get(), tripLoaderProvider.get(), passForTripUseCaseProvider.get(), app.analyticsTrackerProvider.get(), deleteTripUseCaseProvider.get(), passRefCheckerProvider.get(), passTypeFilterProvider.get(), app.getPassesUseCaseProvider.get(), app.delegatingFavoriteRepositoryProvider.get(), validatePassRefUseCaseProvider.get(), paperPassForTripUseCaseProvider.get(), app.myAccountUserUseCaseProvider.get(), app.widgetUpdaterProvider.get(), app.appConfigProvider.get(), app.schedulerProviderProvider.get()));
    tripsLoaderProvider = DoubleCheck.provider(TripsLoaderModule.create(app.schedulerProviderProvider, app.getAllTripsUseCaseProvider));
    reservationPricesAwsDataSourceProvider = DoubleCheck.provider(ThirdModelFactory.create(app.aWSAppSyncClientProvider, app.networkUtilsProvider, app.dispatcherProviderProvider));
    // The reservation-price chain runs from the AWS data source to the repository and then to the
    // locale provider used by both journey factories.
    reservationPriceRepositoryProvider = DoubleCheck.provider(ReservationPriceRepository_Factory.create(reservationPricesAwsDataSourceProvider));
    localeProviderProvider = DoubleCheck.provider(TripsModule.create(reservationPriceRepositoryProvider));
    // Resources are fetched from the context on first get and then reused by the minimum-change
    // formatter.
    resourcesProvider = DoubleCheck.provider(() -> app.contextProvider.get().getResources());
    minChangeFormatterProvider = DoubleCheck.provider(() -> new MinChangeFormatter(resourcesProvider.get()));
    localBroadcasterProvider = DoubleCheck.provider(ContextStoreFactory.create(app.contextProvider));
    // The planner and journey factories share the journey saver, trips loader, locale provider and
    // local broadcaster; only the planner also takes the minimum-change formatter.
    plannerViewModelFactoryProvider = DoubleCheck.provider(() -> new PlannerViewModelFactory(app.delegatingBookingRepositoryProvider.get(), app.termsVersionStoreProvider.get(), app.generalPreferencesProvider.get(), app.remoteJourneyRepositoryProvider.get(), app.delegatingTicketRepositoryProvider.get(), app.analyticsTrackerProvider.get(), journeySaverProvider.get(), tripsLoaderProvider.get(), localeProviderProvider.get(), app.dispatcherProviderProvider.get(), minChangeFormatterProvider.get(), localBroadcasterProvider.get(), app.providerPreferencesProvider.get(), app.appConfigProvider.get()));
    appSyncSessionProvider = DoubleCheck.provider(() -> new AppSyncSession(app.aWSAppSyncClientProvider.get()));
    // The More factory receives an AppSyncSession that is itself memoized over the AppSync client.
    moreViewModelFactoryProvider = DoubleCheck.provider(() -> new MoreViewModelFactory(app.userLoginPreferenceProvider.get(), app.myAccountAwsDataSourceProvider.get(), appSyncSessionProvider.get(), app.appConfigProvider.get()));
    journeyViewModelFactoryProvider = DoubleCheck.provider(SearchModuleFactory.create(app.delegatingBookingRepositoryProvider, app.termsVersionStoreProvider, app.generalPreferencesProvider, app.remoteJourneyRepositoryProvider, app.providerPreferencesProvider, app.delegatingTicketRepositoryProvider, app.analyticsTrackerProvider, journeySaverProvider, tripsLoaderProvider, localeProviderProvider, app.dispatcherProviderProvider, localBroadcasterProvider, app.appConfigProvider));
  }

  /**
   * Each factory ignores the instance passed to create and returns a method reference that injects
   * whatever instance is later passed to inject.
   */
  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(HomeActivity.class, () -> (AndroidInjector.Factory<HomeActivity>) instance -> this::injectHomeActivity);
    // The item, state and search-state types are cast targets that the map's value type requires
    // to be AndroidInjector.Factory subtypes; they are used like the plain entries.
    map.put(TripOverviewFragment.class, () -> (ItemSubcomponent.ItemSubcomponentBuilder) instance -> (ItemSubcomponent) this::injectTripOverviewFragment);
    map.put(NorraLioFragment.class, () -> (AndroidInjector.Factory<NorraLioFragment>) instance -> this::injectNorraLioFragment);
    map.put(PelraVanFragment.class, () -> (AndroidInjector.Factory<PelraVanFragment>) instance -> this::injectPelraVanFragment);
    map.put(MoreFragment.class, () -> (StateMembersInjector.StateMembersInjectorHolder) instance -> (StateMembersInjector) this::injectMoreFragment);
    map.put(StationBoardFragment.class, () -> (SearchStateMembersInjector.SearchStateMembersInjectorFactory) instance -> (SearchStateMembersInjector) this::injectStationBoardFragment);
    // The station board's option sheets inject themselves and have no members.
    map.put(app.options.sheets.ToggleOptionsSheet.class, () -> (AndroidInjector.Factory<app.options.sheets.ToggleOptionsSheet>) instance -> sheet -> { });
    map.put(app.options.sheets.TransferTimeOptionsSheet.class, () -> (AndroidInjector.Factory<app.options.sheets.TransferTimeOptionsSheet>) instance -> sheet -> { });
  }

  /**
   * Sets the Android injector, then fourteen members. Values from DoubleCheck fields are the same
   * for every HomeActivity injected through this object. Values from StateFactory, ItemFactory,
   * SearchStateProvider, the PelraVanFragment lambda and the new Lazy are obtained afresh per
   * injection.
   */
  private void injectHomeActivity(HomeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    HomeActivityInjector.setNavigator(instance, app.analyticsTrackerProvider.get());
    HomeActivityInjector.setTripPresenter(instance, networkChangeViewModelFactoryProvider.get());
    HomeActivityInjector.setTabListener(instance, homeViewModelFactoryProvider.get());
    HomeActivityInjector.setDialogHelper(instance, syncThrottleProvider.get());
    HomeActivityInjector.setAnalytics(instance, moreFragmentProvider.get());
    // A new Lazy per activity: the fragment from norraLioFragmentProvider is created on the first
    // get and kept for that activity.
    HomeActivityInjector.setUserProvider(instance, DoubleCheck.lazy(norraLioFragmentProvider));
    HomeActivityInjector.setItemList(instance, tripOverviewFragmentProvider.get());
    HomeActivityInjector.setBookingStore(instance, app.networkUtilsProvider.get());
    HomeActivityInjector.setSearchProvider(instance, app.generalPreferencesProvider.get());
    HomeActivityInjector.setSessionManager(instance, journeyDeleterProvider.get());
    HomeActivityInjector.setPriceCalculator(instance, tripManagerProvider.get());
    HomeActivityInjector.setRouter(instance, stationBoardFragmentProvider.get());
    HomeActivityInjector.setSettingsStore(instance, app.remoteJourneyRepositoryProvider.get());
    HomeActivityInjector.setRegistrar(instance, pelraVanFragmentProvider.get());
  }

  private void injectTripOverviewFragment(TripOverviewFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Receives the memoized trip overview factory, the same instance for every trip overview
    // fragment.
    ItemInjector.setDetails(instance, tripOverviewViewModelFactoryProvider.get());
  }

  private void injectNorraLioFragment(NorraLioFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Receives the memoized passes factory, the same instance FragmentFactory was given.
    FragmentFieldInjector.setStorage(instance, passesViewModelFactoryProvider.get());
  }

  private void injectPelraVanFragment(PelraVanFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // The planner factory is memoized, so every PelraVanFragment shares one instance.
    instance.viewModelFactory = plannerViewModelFactoryProvider.get();
  }

  private void injectMoreFragment(MoreFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Six StateInjector setters fill the More fragment from app providers and the memoized More
    // view-model factory.
    StateInjector.setTripStateProvider(instance, app.analyticsTrackerProvider.get());
    StateInjector.setTripStateStore(instance, app.providerPreferencesProvider.get());
    StateInjector.setTripStateListener(instance, app.userLoginPreferenceProvider.get());
    StateInjector.setTripStateCallback(instance, app.userSessionManagerProvider.get());
    StateInjector.setTripStateRepository(instance, app.appConfigProvider.get());
    StateInjector.setTripStateNavigator(instance, moreViewModelFactoryProvider.get());
  }

  private void injectStationBoardFragment(StationBoardFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // The station board gets the memoized journey factory and the app config.
    SearchStateInjector.injectComponent(instance, journeyViewModelFactoryProvider.get());
    SearchStateInjector.injectMembersInjector(instance, app.appConfigProvider.get());
  }
}
