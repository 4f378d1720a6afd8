/*
 * Dagger factory that builds a StationPreferenceStore with its no-argument constructor and then
 * assigns the Context through StationPreferenceStoreInjector, so the store is usable only once
 * get() returns. newInstance alone yields a store whose context is still null.
 */
package app.stations;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class StationPreferenceStoreFactory implements Factory<StationPreferenceStore> {
  private final Provider<Context> provider;

  public StationPreferenceStoreFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public StationPreferenceStore get() {
    StationPreferenceStore instance = newInstance();
    // Must follow construction, since every preference access in the store goes through this
    // context.
    StationPreferenceStoreInjector.injectContext(instance, provider.get());
    return instance;
  }

  public static StationPreferenceStoreFactory create(Provider<Context> provider) {
    return new StationPreferenceStoreFactory(provider);
  }

  public static StationPreferenceStore newInstance() {
    return new StationPreferenceStore();
  }
}
