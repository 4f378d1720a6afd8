package app.di5;

import app.di.searchdetails.SearchDetailsMembersInjector;
import app.di.searchdetails.SearchListFragment;
import app.journey.ui.MapFragmentMembersInjector;
import app.journey.ui.MapFragmentProvider;
import app.journey.ui.TrainDetailListFragment;
import app.journey.ui.TrainDetailListFragmentMembersInjector;
import app.journey.ui.TrainDetailListFragmentProvider;
import app.journey.ui.TrainDetailMapFragment;
import app.journey.ui.ViewModelFactory;
import app.journey.ui.ViewModelFactoryProvider;
import app.policy.ShortChangePolicy;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity;
import nl.obrorex.eurail.ui.pelravan.train.TrainDetailActivity;
import nl.obrorex.eurail.ui.pelravan.train.TrainDetailInjector;

/**
 * Injectors of the journey planner's detail screens: the journey details (SearchMultiDetailsActivity
 * and its SearchListFragment) and the train details (TrainDetailActivity with its list and map tabs).
 */
final class PlannerInjectors {
  private final AppComponent app;
  Provider<SearchDetailsViewModel.SearchDetailsViewModelFactory> searchDetailsViewModelFactoryProvider;
  Provider<ShortChangePolicy> shortChangePolicyProvider;
  Provider<ViewModelFactory> trainDetailViewModelFactoryProvider;
  Provider<TrainDetailListFragment> trainDetailListFragmentProvider;
  Provider<TrainDetailMapFragment> trainDetailMapFragmentProvider;

  PlannerInjectors(AppComponent app) {
    this.app = app;
    searchDetailsViewModelFactoryProvider = DoubleCheck.provider(() -> new SearchDetailsViewModel.SearchDetailsViewModelFactory(app.journeyRepository2Provider.get(), app.schedulerProviderProvider.get(), app.analyticsTrackerProvider.get(), app.userLoginPreferenceProvider.get()));
    shortChangePolicyProvider = DoubleCheck.provider(() -> new ShortChangePolicy());
    trainDetailViewModelFactoryProvider = ViewModelFactoryProvider.create(app.journeyRepository2Provider);
    trainDetailListFragmentProvider = TrainDetailListFragmentProvider.create(app.androidInjectorProvider, trainDetailViewModelFactoryProvider, app.analyticsTrackerProvider);
    trainDetailMapFragmentProvider = MapFragmentProvider.create(app.androidInjectorProvider, trainDetailViewModelFactoryProvider);
  }

  void addTo(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(SearchMultiDetailsActivity.class, () -> (AndroidInjector.Factory<SearchMultiDetailsActivity>) instance -> this::injectSearchMultiDetailsActivity);
    map.put(SearchListFragment.class, () -> (AndroidInjector.Factory<SearchListFragment>) instance -> this::injectSearchListFragment);
    map.put(TrainDetailActivity.class, () -> (AndroidInjector.Factory<TrainDetailActivity>) instance -> this::injectTrainDetailActivity);
    map.put(TrainDetailListFragment.class, () -> (AndroidInjector.Factory<TrainDetailListFragment>) instance -> this::injectTrainDetailListFragment);
    map.put(TrainDetailMapFragment.class, () -> (AndroidInjector.Factory<TrainDetailMapFragment>) instance -> this::injectTrainDetailMapFragment);
  }

  private void injectSearchMultiDetailsActivity(SearchMultiDetailsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    instance.viewModelFactory = searchDetailsViewModelFactoryProvider.get();
  }

  private void injectSearchListFragment(SearchListFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    SearchDetailsMembersInjector.injectRepository(instance, app.analyticsTrackerProvider.get());
    SearchDetailsMembersInjector.injectNavigator(instance, shortChangePolicyProvider.get());
    SearchDetailsMembersInjector.injectListener(instance, searchDetailsViewModelFactoryProvider.get());
  }

  private void injectTrainDetailActivity(TrainDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, app.androidInjectorProvider.get());
    TrainDetailInjector.setListFragmentProvider(instance, DoubleCheck.lazy(trainDetailListFragmentProvider));
    TrainDetailInjector.setMapFragmentProvider(instance, DoubleCheck.lazy(trainDetailMapFragmentProvider));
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
}
