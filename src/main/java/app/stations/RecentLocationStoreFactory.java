/*
 * Dagger factory for RecentLocationStore. The store is built with no arguments and receives its
 * Context afterwards, by member injection.
 */
package app.stations;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class RecentLocationStoreFactory implements Factory<RecentLocationStore> {
  private final Provider<Context> provider;

  public RecentLocationStoreFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public RecentLocationStore get() {
    // Construct first, then inject, so the returned store already holds the context; newInstance()
    // alone returns one without it.
    RecentLocationStore instance = newInstance();
    ContextHolderInjector.injectContext(instance, provider.get());
    return instance;
  }

  public static RecentLocationStoreFactory create(Provider<Context> provider) {
    return new RecentLocationStoreFactory(provider);
  }

  public static RecentLocationStore newInstance() {
    return new RecentLocationStore();
  }
}
