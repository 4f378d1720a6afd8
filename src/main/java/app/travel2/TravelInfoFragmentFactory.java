/*
 * Creates TravelInfoFragment instances for dependency injection and fills their injected members.
 * The six providers are captured once. Each get call builds a new fragment with the no-argument
 * constructor, then writes one value from each provider into it through the member-injection
 * helpers, so the fragment is complete only after get returns. newInstance alone gives a fragment
 * with none of these members set.
 */
package app.travel2;

import javax.inject.Provider;

import app.injection.ImageCache;

import app.network.graphql.NetworkUtils;

import app.preferences.GeneralPreferences;

import login.config.AppConfig;

import te.ConfigInjector;
import te.DependencyInjector;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.Factory;

import app.ui2.DrawableEncoder;

public final class TravelInfoFragmentFactory implements Factory<TravelInfoFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ImageCache> imageCacheProvider;

  private final Provider<DrawableEncoder> drawableEncoderProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public TravelInfoFragmentFactory(Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfig> appConfigProvider, Provider<ImageCache> imageCacheProvider,
      Provider<DrawableEncoder> drawableEncoderProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.appConfigProvider = appConfigProvider;
    this.imageCacheProvider = imageCacheProvider;
    this.drawableEncoderProvider = drawableEncoderProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  public static TravelInfoFragmentFactory create(
      Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AppConfig> appConfigProvider, Provider<ImageCache> imageCacheProvider,
      Provider<DrawableEncoder> drawableEncoderProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new TravelInfoFragmentFactory(serviceInjectorProvider, generalPreferencesProvider, appConfigProvider, imageCacheProvider, drawableEncoderProvider, networkUtilsProvider);
  }

  /**
   * Only constructs the fragment; a caller using this directly must inject the members itself, or
   * the fields that get fills stay unset.
   */
  public static TravelInfoFragment newInstance() {
    return new TravelInfoFragment();
  }

  @Override
  public TravelInfoFragment get() {
    // Field injection happens after construction, so the fragment constructor cannot rely on any
    // of these values.
    TravelInfoFragment instance = newInstance();
    // The Android injector goes in first, then the two configuration values, then the image cache,
    // drawable encoder and network utilities; each provider is queried once per fragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, serviceInjectorProvider.get());
    ConfigInjector.injectGeneralPreferences(instance, generalPreferencesProvider.get());
    ConfigInjector.injectAppConfig(instance, appConfigProvider.get());
    DependencyInjector.injectImageCache(instance, imageCacheProvider.get());
    DependencyInjector.injectDrawableEncoder(instance, drawableEncoderProvider.get());
    DependencyInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    return instance;
  }
}
