package app.stations;

import ac.a_2;

import android.content.Context;

import ya.d_2;

/**
 * Builds a StationPreferenceStore and sets its context before returning it.
 */
public final class StationPreferenceStoreFactory implements d_2<StationPreferenceStore> {
  private final a_2<Context> provider;

  public StationPreferenceStoreFactory(a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public StationPreferenceStore get() {
    // Each call gives a new store and reads the provider again, so instances do not share caches.
    StationPreferenceStore instance = newInstance();
    StationPreferenceStoreInjector.injectContext(instance, provider.get());
    return instance;
  }

  public static StationPreferenceStoreFactory create(a_2<Context> provider) {
    return new StationPreferenceStoreFactory(provider);
  }

  public static StationPreferenceStore newInstance() {
    return new StationPreferenceStore();
  }
}
