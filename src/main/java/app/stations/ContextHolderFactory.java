package app.stations;

import ac.a_2;

import android.content.Context;

import ya.d_2;

/**
 * Builds a RecentLocationStore and fills its context field before handing it out.
 */
public final class ContextHolderFactory implements d_2<RecentLocationStore> {
  private final a_2<Context> provider;

  public ContextHolderFactory(a_2<Context> provider) {
    this.provider = provider;
  }

  @Override
  public RecentLocationStore get() {
    // Every call creates a new store and reads the provider again.
    RecentLocationStore instance = newInstance();
    ContextHolderInjector.injectContext(instance, provider.get());
    return instance;
  }

  public static ContextHolderFactory create(a_2<Context> provider) {
    return new ContextHolderFactory(provider);
  }

  public static RecentLocationStore newInstance() {
    return new RecentLocationStore();
  }
}
