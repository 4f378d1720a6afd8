package app.booking;

import ac.a_2;

import app.factory2.PassRepository;
import app.scheduler.SchedulerProvider;

import ya.d_2;

/**
 * Builds an EditTravellerUseCase from the pass repository and scheduler provider.
 */
public final class TicketRepositoryFactory implements d_2<EditTravellerUseCase> {
  private final a_2<PassRepository> passRepository;

  private final a_2<SchedulerProvider> schedulerProvider;

  public TicketRepositoryFactory(a_2<PassRepository> passRepository,
      a_2<SchedulerProvider> schedulerProvider) {
    this.passRepository = passRepository;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EditTravellerUseCase get() {
    // Each call reads both providers again and returns a new use case.
    return newInstance(passRepository.get(), schedulerProvider.get());
  }

  public static TicketRepositoryFactory create(a_2<PassRepository> passRepository,
      a_2<SchedulerProvider> schedulerProvider) {
    return new TicketRepositoryFactory(passRepository, schedulerProvider);
  }

  public static EditTravellerUseCase newInstance(PassRepository passRepository,
      SchedulerProvider schedulerProvider) {
    // Arguments follow the constructor's order: repository first, then scheduler provider.
    return new EditTravellerUseCase(passRepository, schedulerProvider);
  }
}
