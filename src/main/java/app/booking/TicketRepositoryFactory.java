/*
 * Dagger factory that builds an EditTravellerUseCase from a pass repository and a scheduler
 * provider. get() resolves both providers on each call and passes them to the static newInstance,
 * the one place the constructor is invoked; create() only stores the providers.
 */
package app.booking;

import javax.inject.Provider;

import app.factory2.PassRepository;
import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

public final class TicketRepositoryFactory implements Factory<EditTravellerUseCase> {
  private final Provider<PassRepository> passRepository;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TicketRepositoryFactory(Provider<PassRepository> passRepository,
      Provider<SchedulerProvider> schedulerProvider) {
    this.passRepository = passRepository;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EditTravellerUseCase get() {
    // A new use case is built on every call; whether its two dependencies are shared depends on
    // how their providers are scoped.
    return newInstance(passRepository.get(), schedulerProvider.get());
  }

  public static TicketRepositoryFactory create(Provider<PassRepository> passRepository,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TicketRepositoryFactory(passRepository, schedulerProvider);
  }

  public static EditTravellerUseCase newInstance(PassRepository passRepository,
      SchedulerProvider schedulerProvider) {
    return new EditTravellerUseCase(passRepository, schedulerProvider);
  }
}
