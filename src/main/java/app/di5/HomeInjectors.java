package app.di5;

import app.di.factory.FragmentFieldInjector;
import app.di.factory.NorraLioFragment;
import app.home.ui.HomeActivityInjector;
import app.items.di.ItemInjector;
import app.items.di.ItemSubcomponent;
import app.items.di.TripOverviewFragment;
import app.menu.MoreFragment;
import app.menu.StateInjector;
import app.menu.StateMembersInjector;
import app.pelravan.PelraVanFragment;
import app.search.results.SearchStateInjector;
import app.search.results.SearchStateMembersInjector;
import app.search.results.StationBoardFragment;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.home.HomeActivity;

/**
 * Injectors of the main screen and its tabs.
 */
final class HomeInjectors {
  private final AppComponent app;

  HomeInjectors(AppComponent app) {
    this.app = app;
  }

  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(HomeActivity.class, () -> (AndroidInjector.Factory<HomeActivity>) instance -> this::injectHomeActivity);
    map.put(TripOverviewFragment.class, () -> (ItemSubcomponent.ItemSubcomponentBuilder) instance -> (ItemSubcomponent) this::injectTripOverviewFragment);
    map.put(NorraLioFragment.class, () -> (AndroidInjector.Factory<NorraLioFragment>) instance -> this::injectNorraLioFragment);
    map.put(PelraVanFragment.class, () -> (AndroidInjector.Factory<PelraVanFragment>) instance -> this::injectPelraVanFragment);
    map.put(MoreFragment.class, () -> (StateMembersInjector.StateMembersInjectorHolder) instance -> (StateMembersInjector) this::injectMoreFragment);
    map.put(StationBoardFragment.class, () -> (SearchStateMembersInjector.SearchStateMembersInjectorFactory) instance -> (SearchStateMembersInjector) this::injectStationBoardFragment);
  }

  private void injectHomeActivity(HomeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    HomeActivityInjector.setNavigator(instance, app.analyticsTrackerProvider.get());
    HomeActivityInjector.setTripPresenter(instance, app.networkChangeViewModelFactoryProvider.get());
    HomeActivityInjector.setTabListener(instance, app.homeViewModelFactoryProvider.get());
    HomeActivityInjector.setDialogHelper(instance, app.syncThrottleProvider.get());
    HomeActivityInjector.setAnalytics(instance, app.moreFragmentProvider.get());
    HomeActivityInjector.setUserProvider(instance, DoubleCheck.lazy(app.norraLioFragmentProvider));
    HomeActivityInjector.setItemList(instance, app.tripOverviewFragmentProvider.get());
    HomeActivityInjector.setBookingStore(instance, app.networkUtilsProvider.get());
    HomeActivityInjector.setSearchProvider(instance, app.generalPreferencesProvider.get());
    HomeActivityInjector.setSessionManager(instance, app.journeyDeleterProvider.get());
    HomeActivityInjector.setPriceCalculator(instance, app.tripManagerProvider.get());
    HomeActivityInjector.setRouter(instance, app.stationBoardFragmentProvider.get());
    HomeActivityInjector.setSettingsStore(instance, app.journeyRepository2Provider.get());
    HomeActivityInjector.setRegistrar(instance, app.pelraVanFragmentProvider.get());
  }

  private void injectTripOverviewFragment(TripOverviewFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    ItemInjector.setDetails(instance, app.tripOverviewViewModelFactoryProvider.get());
  }

  private void injectNorraLioFragment(NorraLioFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    FragmentFieldInjector.setStorage(instance, app.passesViewModelFactory2Provider.get());
  }

  private void injectPelraVanFragment(PelraVanFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = app.pelraVanViewModelFactoryProvider.get();
  }

  private void injectMoreFragment(MoreFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    StateInjector.setTripStateProvider(instance, app.analyticsTrackerProvider.get());
    StateInjector.setTripStateStore(instance, app.providerPreferencesProvider.get());
    StateInjector.setTripStateListener(instance, app.userLoginPreferenceProvider.get());
    StateInjector.setTripStateCallback(instance, app.userSessionManagerProvider.get());
    StateInjector.setTripStateRepository(instance, app.appConfigProvider.get());
    StateInjector.setTripStateNavigator(instance, app.moreViewModelFactoryProvider.get());
  }

  private void injectStationBoardFragment(StationBoardFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    SearchStateInjector.injectComponent(instance, app.journeyViewModelFactoryProvider.get());
    SearchStateInjector.injectMembersInjector(instance, app.appConfigProvider.get());
  }
}
