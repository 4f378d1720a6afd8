/*
 * Dagger factory that builds a new TrainDetailMapFragment on each get and fills its members from
 * two providers. get constructs the fragment and injects the Android injector through
 * DaggerFragment's members injector, then the view model factory. Each provider is asked once per
 * call.
 */
package app.journey.ui;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapFragmentProvider implements Factory<TrainDetailMapFragment> {
  /**
   * Providers are stored unresolved and read only in get, so each fragment receives whatever the
   * providers return at that moment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MapFragmentProvider(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MapFragmentProvider create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MapFragmentProvider(androidInjectorProvider, viewModelFactoryProvider);
  }

  public static TrainDetailMapFragment newInstance() {
    return new TrainDetailMapFragment();
  }

  @Override
  public TrainDetailMapFragment get() {
    TrainDetailMapFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    MapFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }
}
