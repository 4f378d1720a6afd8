/*
 * Builds a GetDeuPassState from a ProductSource, a PassRefRepository and a SchedulerProvider. Each
 * get() asks the three providers once, in that order, and passes the results through newInstance
 * to the constructor, so no instance is shared between calls.
 */
package app.di.services;

import javax.inject.Provider;

import app.scheduler.SchedulerProvider;

import app.data.ProductSource;

import app.trips2.PassRefRepository;

import dagger.internal.Factory;

public final class GetDeuPassStateFactory implements Factory<GetDeuPassState> {
  private final Provider<ProductSource> productSourceProvider;

  private final Provider<PassRefRepository> passRefRepositoryProvider;

  /**
   * This field is a javax Provider wrapping a SchedulerProvider; get() calls its get() to obtain
   * the SchedulerProvider that the use case receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public GetDeuPassStateFactory(Provider<ProductSource> productSourceProvider,
      Provider<PassRefRepository> passRefRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.productSourceProvider = productSourceProvider;
    this.passRefRepositoryProvider = passRefRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static GetDeuPassStateFactory create(Provider<ProductSource> productSourceProvider,
      Provider<PassRefRepository> passRefRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new GetDeuPassStateFactory(productSourceProvider, passRefRepositoryProvider, schedulerProvider);
  }

  /**
   * The parameter schedulerProvider here is the unwrapped SchedulerProvider itself, not a javax
   * Provider.
   */
  public static GetDeuPassState newInstance(ProductSource productSource,
      PassRefRepository passRefRepository, SchedulerProvider schedulerProvider) {
    return new GetDeuPassState(productSource, passRefRepository, schedulerProvider);
  }

  @Override
  public GetDeuPassState get() {
    return newInstance(productSourceProvider.get(), passRefRepositoryProvider.get(), schedulerProvider.get());
  }
}
