/*
 * Dagger factory that produces a BenefitsRepository. Each get call takes an
 * OvercastBenefitRepository from the provider and passes it to a new BenefitsRepository. The
 * newInstance method does the same construction without a provider, and create wraps a provider in
 * a factory.
 */
package app.data.remote;

import javax.inject.Provider;
import app.trips2.OvercastBenefitRepository;
import dagger.internal.Factory;

public final class DelegatingCatalogService_Factory implements Factory<BenefitsRepository> {
  private final Provider<OvercastBenefitRepository> providerProvider;

  public DelegatingCatalogService_Factory(Provider<OvercastBenefitRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public BenefitsRepository get() {
    return newInstance(providerProvider.get());
  }

  public static DelegatingCatalogService_Factory create(
      Provider<OvercastBenefitRepository> providerProvider) {
    return new DelegatingCatalogService_Factory(providerProvider);
  }

  public static BenefitsRepository newInstance(OvercastBenefitRepository provider) {
    return new BenefitsRepository(provider);
  }
}
