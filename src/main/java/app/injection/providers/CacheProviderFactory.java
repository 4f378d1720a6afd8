/*
 * Dagger factory for ResourceProvider: each get() takes a Context from the provider and passes it
 * to ProviderModule.provideCacheProvider, which builds a new LocalizedResources.
 * checkNotNullFromProvides throws NullPointerException on a null result, so get() never returns
 * null.
 */
package app.injection.providers;

import android.content.Context;

import app.locale.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProviderFactory implements Factory<ResourceProvider> {
  private final Provider<Context> contextProvider;

  public CacheProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideCache(contextProvider.get());
  }

  public static CacheProviderFactory create(Provider<Context> contextProvider) {
    return new CacheProviderFactory(contextProvider);
  }

  public static ResourceProvider provideCache(Context context) {
    return Preconditions.checkNotNullFromProvides(ProviderModule.provideCacheProvider(context));
  }
}
