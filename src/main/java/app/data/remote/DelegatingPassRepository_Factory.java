/*
 * Dagger factory that produces a new ProductListDelegate on each get call, built from the
 * EntityUpdateSource the provider supplies at that moment. The static create method wraps a
 * provider in a factory, and newInstance constructs the delegate directly from an instance.
 */
package app.data.remote;

import javax.inject.Provider;
import app.data.EntityUpdateSource;
import dagger.internal.Factory;

public final class DelegatingPassRepository_Factory implements Factory<ProductListDelegate> {
  private final Provider<EntityUpdateSource> providerProvider;

  public DelegatingPassRepository_Factory(Provider<EntityUpdateSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ProductListDelegate get() {
    return newInstance(providerProvider.get());
  }

  public static DelegatingPassRepository_Factory create(
      Provider<EntityUpdateSource> providerProvider) {
    return new DelegatingPassRepository_Factory(providerProvider);
  }

  public static ProductListDelegate newInstance(EntityUpdateSource provider) {
    return new ProductListDelegate(provider);
  }
}
