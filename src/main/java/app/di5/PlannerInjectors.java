/*
 * Builds member injectors for planner detail, station picker, search filter and manual journey
 * screens, and registers them through addTo in a class-keyed map of injector factories. The
 * constructor wires a set of providers. Any provider that takes another as input is assigned after
 * it. The injectors later draw view-model factories and child fragments from these providers. Some
 * are memoized with DoubleCheck so that screens share one object; the lambda-based ones build
 * fresh objects on each get(). Each injector sets the AndroidInjector first.
 */
package app.di5;

import app.data.remote.PassRepositoryDelegate;
import app.data.remote.PassRepositoryDelegateFactory;
import app.date.DateProvider;
import app.countries.ResourceCountryRepository;
import app.di.journeys.JourneySaverModule;
import app.di.journeys.TripsLoaderModule;
import app.locale.LocalizedResources;
import app.di.searchdetails.SearchDetailsMembersInjector;
import app.di.searchdetails.SearchListFragment;
import app.inject.data.AuthManagerFactory;
import app.inject.data.CacheFactory;
import app.inject.data.NotifierFactory;
import app.inject.data.RouteTableFactory;
import app.inject.data.SessionFactory;
import app.inject.data.SingletonFactory;
import app.inject.data.SyncHandlerFactory;
import app.inject.data.UserGatewayFactory;
import app.journey.ui.MapFragmentMembersInjector;
import app.journey.ui.MapFragmentProvider;
import app.journey.ui.TrainDetailListFragment;
import app.journey.ui.TrainDetailListFragmentMembersInjector;
import app.journey.ui.TrainDetailListFragmentProvider;
import app.journey.ui.TrainDetailMapFragment;
import app.journey.ui.ViewModelFactory;
import app.journey.ui.ViewModelFactoryProvider;
import app.policy.ShortChangePolicy;
import app.planner.TripViewModelFactory;
import app.searchoptions.MinChangeFormatter;
import app.searchoptions.SearchOptionsViewModelFactory;
import app.stationmap.StationsMapFragmentFactory;
import app.stationmap.StationsMapFragmentInjector;
import app.stationmap.StationsActivityInjector;
import app.stationmap.StationsListFragment;
import app.stationmap.StationsMapFragment;
import app.stationmap.StationsPresenterFactory;
import app.stationmap.StationsViewModelFactory;
import app.trips.TicketFactory;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.pelravan.options.SearchFilterOptionsActivity;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel;
import nl.obrorex.eurail.ui.pelravan.manuatravel.AddJourneyActivity;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity;
import nl.obrorex.eurail.ui.pelravan.station.StationsActivity;
import nl.obrorex.eurail.ui.pelravan.train.TrainDetailActivity;
import nl.obrorex.eurail.ui.pelravan.train.TrainDetailInjector;

/**
 * Injectors of the journey planner's detail screens: the journey details (SearchMultiDetailsActivity
 * and its SearchListFragment) and the train details (TrainDetailActivity with its list and map tabs);
 * the station picker (StationsActivity with its list and map fragments, over the favourite and recent
 * stations kept in the StationPreferenceStore) and the search filter options.
 */
final class PlannerInjectors {
  /**
   * Providers are read from this component only when a provider below is asked for a value or an
   * injector runs.
   */
  private final AppComponent app;
  /**
   * Assigned in the constructor and not rebuilt here. These fields are package-private, so other
   * code in app.di5 can read them.
   */
  Provider<SearchDetailsViewModel.SearchDetailsViewModelFactory> searchDetailsViewModelFactoryProvider;
  Provider<ShortChangePolicy> shortChangePolicyProvider;
  Provider<ViewModelFactory> trainDetailViewModelFactoryProvider;
  Provider<TrainDetailListFragment> trainDetailListFragmentProvider;
  Provider<TrainDetailMapFragment> trainDetailMapFragmentProvider;
  Provider<PassRepositoryDelegate> stationHistoryProvider;
  Provider<StationsViewModelFactory> stationsViewModelFactoryProvider;
  Provider<StationsListFragment> stationsListFragmentProvider;
  Provider<StationsMapFragment> stationsMapFragmentProvider;
  Provider<SearchOptionsViewModelFactory> searchOptionsViewModelFactoryProvider;
  Provider<TripViewModelFactory> tripViewModelFactoryProvider;

  PlannerInjectors(AppComponent app) {
    this.app = app;
    // DoubleCheck.provider creates one factory on the first get() and returns it afterwards, so
    // SearchMultiDetailsActivity and SearchListFragment share it. The four app providers are read
    // only at that first get().
    searchDetailsViewModelFactoryProvider = DoubleCheck.provider(() -> new SearchDetailsViewModel.SearchDetailsViewModelFactory(app.remoteJourneyRepositoryProvider.get(), app.schedulerProviderProvider.get(), app.analyticsTrackerProvider.get(), app.userLoginPreferenceProvider.get()));
    // One ShortChangePolicy serves every SearchListFragment injected through this object.
    shortChangePolicyProvider = DoubleCheck.provider(() -> new ShortChangePolicy());
    // Built from the remote journey provider rather than its value. It is not wrapped in
    // DoubleCheck here, so whether train detail screens share one factory rests on
    // ViewModelFactoryProvider.
    trainDetailViewModelFactoryProvider = ViewModelFactoryProvider.create(app.remoteJourneyRepositoryProvider);
    // This must come after the line above, because Java passes the field's current value. An
    // unassigned field would hand null to the list and map fragment providers.
    trainDetailListFragmentProvider = TrainDetailListFragmentProvider.create(app.androidInjectorProvider, trainDetailViewModelFactoryProvider, app.analyticsTrackerProvider);
    trainDetailMapFragmentProvider = MapFragmentProvider.create(app.androidInjectorProvider, trainDetailViewModelFactoryProvider);
    // app.stationPreferenceStoreProvider::get is a bound method reference, so that provider field
    // is evaluated and null-checked right here and must already be set. The delegate itself is
    // memoized: one instance for all station factories below.
    stationHistoryProvider = DoubleCheck.provider(PassRepositoryDelegateFactory.create(app.stationPreferenceStoreProvider::get));
    // Five of the inputs share the memoized delegate from stationHistoryProvider, two use the
    // remote journey repository provider, and the analytics tracker is passed as a provider too.
    stationsViewModelFactoryProvider = StationsPresenterFactory.create(AuthManagerFactory.create(stationHistoryProvider), SyncHandlerFactory.create(stationHistoryProvider), NotifierFactory.create(app.remoteJourneyRepositoryProvider), SessionFactory.create(stationHistoryProvider), UserGatewayFactory.create(app.remoteJourneyRepositoryProvider), CacheFactory.create(stationHistoryProvider), RouteTableFactory.create(stationHistoryProvider), app.analyticsTrackerProvider);
    // Each get() makes a new list fragment. StationsActivity wraps this in DoubleCheck.lazy, so at
    // most one is created per activity injection.
    stationsListFragmentProvider = StationsListFragment::new;
    // Placed after stationsViewModelFactoryProvider for the same reason as the train detail
    // providers: the field's value is captured now.
    stationsMapFragmentProvider = StationsMapFragmentFactory.create(app.androidInjectorProvider, stationsViewModelFactoryProvider);
    // Not memoized: every injection of the filter screen gets a new factory and a new
    // MinChangeFormatter over the Context's resources at that time.
    searchOptionsViewModelFactoryProvider = () -> new SearchOptionsViewModelFactory(new MinChangeFormatter(app.contextProvider.get().getResources()), app.analyticsTrackerProvider.get(), app.userLoginPreferenceProvider.get());
    // The manual journey entry (AddJourneyActivity): the same trip, journey-saving and trip-list use cases the home screens build.
    tripViewModelFactoryProvider = () -> new TripViewModelFactory(TicketFactory.create(app.delegatingTicketRepositoryProvider).get(), JourneySaverModule.create(app.delegatingItemRepositoryProvider, app.schedulerProviderProvider, app.generalPreferencesProvider, app.delegatingFavoriteRepositoryProvider, app.widgetUpdaterProvider).get(), TripsLoaderModule.create(app.schedulerProviderProvider, app.getAllTripsUseCaseProvider).get(), app.analyticsTrackerProvider.get(), new ResourceCountryRepository(app.contextProvider.get().getResources()), new DateProvider(), new LocalizedResources(app.contextProvider.get()), app.generalPreferencesProvider.get());
  }

  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // Each factory ignores the instance given to create and returns a method reference that
    // performs the injection when inject is called.
    map.put(SearchMultiDetailsActivity.class, () -> (AndroidInjector.Factory<SearchMultiDetailsActivity>) instance -> this::injectSearchMultiDetailsActivity);
    map.put(SearchListFragment.class, () -> (AndroidInjector.Factory<SearchListFragment>) instance -> this::injectSearchListFragment);
    map.put(TrainDetailActivity.class, () -> (AndroidInjector.Factory<TrainDetailActivity>) instance -> this::injectTrainDetailActivity);
    map.put(TrainDetailListFragment.class, () -> (AndroidInjector.Factory<TrainDetailListFragment>) instance -> this::injectTrainDetailListFragment);
    map.put(TrainDetailMapFragment.class, () -> (AndroidInjector.Factory<TrainDetailMapFragment>) instance -> this::injectTrainDetailMapFragment);
    // GeneralMapFragment's entry casts to GeneralMapFragmentInjector.Builder and
    // GeneralMapFragmentInjector. The map accepts them only because they extend the dagger.android
    // factory and injector types.
    map.put(nl.obrorex.eurail.ui.map.GeneralMapFragment.class, () -> (app.journey.ui.GeneralMapFragmentInjector.Builder) instance -> (app.journey.ui.GeneralMapFragmentInjector) this::injectGeneralMapFragment);
    map.put(StationsActivity.class, () -> (AndroidInjector.Factory<StationsActivity>) instance -> this::injectStationsActivity);
    map.put(StationsListFragment.class, () -> (AndroidInjector.Factory<StationsListFragment>) instance -> this::injectStationsListFragment);
    map.put(StationsMapFragment.class, () -> (AndroidInjector.Factory<StationsMapFragment>) instance -> this::injectStationsMapFragment);
    map.put(SearchFilterOptionsActivity.class, () -> (AndroidInjector.Factory<SearchFilterOptionsActivity>) instance -> this::injectSearchFilterOptionsActivity);
    map.put(AddJourneyActivity.class, () -> (AndroidInjector.Factory<AddJourneyActivity>) instance -> this::injectAddJourneyActivity);
  }

  private void injectSearchMultiDetailsActivity(SearchMultiDetailsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // This is the shared, memoized factory; the SearchListFragment below receives the same object.
    instance.viewModelFactory = searchDetailsViewModelFactoryProvider.get();
  }

  private void injectSearchListFragment(SearchListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Three setters on SearchDetailsMembersInjector receive the tracker, the shared
    // ShortChangePolicy and the shared search details factory.
    SearchDetailsMembersInjector.injectRepository(instance, app.analyticsTrackerProvider.get());
    SearchDetailsMembersInjector.injectNavigator(instance, shortChangePolicyProvider.get());
    SearchDetailsMembersInjector.injectListener(instance, searchDetailsViewModelFactoryProvider.get());
  }

  private void injectTrainDetailActivity(TrainDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // Each tab's fragment is created on the activity's first get() of its Lazy and reused after
    // that. A new Lazy is made per activity injection.
    TrainDetailInjector.setListFragmentProvider(instance, DoubleCheck.lazy(trainDetailListFragmentProvider));
    TrainDetailInjector.setMapFragmentProvider(instance, DoubleCheck.lazy(trainDetailMapFragmentProvider));
    // Comes from the same provider that the list and map fragment injectors below use.
    TrainDetailInjector.setViewModelFactory(instance, trainDetailViewModelFactoryProvider.get());
  }

  private void injectTrainDetailListFragment(TrainDetailListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TrainDetailListFragmentMembersInjector.injectAnalytics(instance, app.analyticsTrackerProvider.get());
    TrainDetailListFragmentMembersInjector.injectViewModelFactory(instance, trainDetailViewModelFactoryProvider.get());
  }

  private void injectTrainDetailMapFragment(TrainDetailMapFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    MapFragmentMembersInjector.injectViewModelFactory(instance, trainDetailViewModelFactoryProvider.get());
  }

  private void injectGeneralMapFragment(nl.obrorex.eurail.ui.map.GeneralMapFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // A new LocationTracker is made per fragment injection; no app provider is involved.
    instance.locationService = new app.journey.ui.LocationTracker();
  }

  private void injectStationsActivity(StationsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // The activity's four setters receive the station factory, the list and map fragment Lazies,
    // and a router from SingletonFactory.newInstance().
    StationsActivityInjector.injectPresenterState(instance, stationsViewModelFactoryProvider.get());
    StationsActivityInjector.injectStationsPresenter(instance, DoubleCheck.lazy(stationsListFragmentProvider));
    StationsActivityInjector.injectStationsState(instance, DoubleCheck.lazy(stationsMapFragmentProvider));
    StationsActivityInjector.injectRouter(instance, SingletonFactory.newInstance());
  }

  private void injectStationsListFragment(StationsListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // stationsViewModelFactoryProvider is not wrapped in DoubleCheck here, so whether this
    // fragment shares a factory with the activity rests on StationsPresenterFactory.
    instance.viewModelFactory = stationsViewModelFactoryProvider.get();
  }

  private void injectStationsMapFragment(StationsMapFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    StationsMapFragmentInjector.injectPresenter(instance, stationsViewModelFactoryProvider.get());
  }

  private void injectSearchFilterOptionsActivity(SearchFilterOptionsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = searchOptionsViewModelFactoryProvider.get();
  }

  private void injectAddJourneyActivity(AddJourneyActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    // A new TripViewModelFactory is built for each injection, through the lambda provider.
    instance.viewModelFactory = tripViewModelFactoryProvider.get();
  }
}
