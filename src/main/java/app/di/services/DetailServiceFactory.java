/*
 * Builds RedeemDeuPass objects for dependency injection. The four providers are kept at
 * construction. Each get call pulls one value from every provider and passes them to the
 * constructor through newInstance. Whether those values are shared or new on each call depends on
 * how each provider is scoped, not on this class.
 */
package app.di.services;

import javax.inject.Provider;

import app.scheduler.SchedulerProvider;

import app.data.ProductSource;

import app.trips2.PassRefRepository;

import app.terms.TermsVersionStore;

import dagger.internal.Factory;

public final class DetailServiceFactory implements Factory<RedeemDeuPass> {
  private final Provider<ProductSource> productSourceProvider;

  private final Provider<PassRefRepository> passRefRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TermsVersionStore> termsVersionStoreProvider;

  public DetailServiceFactory(Provider<ProductSource> productSourceProvider,
      Provider<PassRefRepository> passRefRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TermsVersionStore> termsVersionStoreProvider) {
    this.productSourceProvider = productSourceProvider;
    this.passRefRepositoryProvider = passRefRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.termsVersionStoreProvider = termsVersionStoreProvider;
  }

  public static DetailServiceFactory create(Provider<ProductSource> productSourceProvider,
      Provider<PassRefRepository> passRefRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TermsVersionStore> termsVersionStoreProvider) {
    return new DetailServiceFactory(productSourceProvider, passRefRepositoryProvider, schedulerProvider, termsVersionStoreProvider);
  }

  /**
   * Direct construction path that needs no providers. Arguments reach the constructor in the same
   * order as they are declared here.
   */
  public static RedeemDeuPass newInstance(ProductSource productSource,
      PassRefRepository passRefRepository, SchedulerProvider schedulerProvider,
      TermsVersionStore termsVersionStore) {
    return new RedeemDeuPass(productSource, passRefRepository, schedulerProvider, termsVersionStore);
  }

  @Override
  public RedeemDeuPass get() {
    // Providers are asked in constructor order, so any side effects of their get calls happen in
    // that order too.
    return newInstance(productSourceProvider.get(), passRefRepositoryProvider.get(), schedulerProvider.get(), termsVersionStoreProvider.get());
  }
}
