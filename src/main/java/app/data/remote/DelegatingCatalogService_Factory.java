package app.data.remote;

import ac.Provider;
import app.trips2.OvercastBenefitRepository;
import ya.Factory;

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
