/*
 * Dagger factory that returns a new TrainDetailListFragment on each get, with its members filled
 * from three providers. get builds the fragment through newInstance, then injects the Android
 * injector, the view model factory and the analytics tracker. Each provider is asked once per
 * call.
 */
package app.journey.ui;

import app.analytics.AnalyticsTracker;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainDetailListFragmentProvider implements Factory<TrainDetailListFragment> {
  /**
   * Providers are stored unresolved and read only in get, so each fragment gets whatever the
   * providers return at that moment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<ViewModelFactory> viewModelFactoryProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public TrainDetailListFragmentProvider(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TrainDetailListFragmentProvider create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new TrainDetailListFragmentProvider(androidInjectorProvider, viewModelFactoryProvider, analyticsProvider);
  }

  public static TrainDetailListFragment newInstance() {
    return new TrainDetailListFragment();
  }

  @Override
  public TrainDetailListFragment get() {
    // newInstance alone skips injection; only instances returned by get have their fields set.
    TrainDetailListFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    TrainDetailListFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    TrainDetailListFragmentMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }
}
