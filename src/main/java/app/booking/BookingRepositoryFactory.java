package app.booking;

import ac.a_2;

import app.factory2.PassRepository;
import app.mytrip.GlobalOutageNotifier;
import app.scheduler.SchedulerProvider;

import ya.d_2;

/**
 * Builds an DraraTiaUseCase from the pass repository, scheduler provider and outage notifier.
 */
public final class BookingRepositoryFactory implements d_2<DraraTiaUseCase> {
  private final a_2<PassRepository> passRepository;

  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<GlobalOutageNotifier> globalOutageNotifier;

  public BookingRepositoryFactory(a_2<PassRepository> passRepository,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<GlobalOutageNotifier> globalOutageNotifier) {
    this.passRepository = passRepository;
    this.schedulerProvider = schedulerProvider;
    this.globalOutageNotifier = globalOutageNotifier;
  }

  @Override
  public DraraTiaUseCase get() {
    // Each call reads every provider again and returns a new use case.
    return newInstance(passRepository.get(), schedulerProvider.get(), globalOutageNotifier.get());
  }

  public static BookingRepositoryFactory create(a_2<PassRepository> passRepository,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<GlobalOutageNotifier> globalOutageNotifier) {
    return new BookingRepositoryFactory(passRepository, schedulerProvider, globalOutageNotifier);
  }

  public static DraraTiaUseCase newInstance(PassRepository passRepository,
      SchedulerProvider schedulerProvider, GlobalOutageNotifier globalOutageNotifier) {
    // Arguments follow the constructor's order: repository, scheduler provider, outage notifier.
    return new DraraTiaUseCase(passRepository, schedulerProvider, globalOutageNotifier);
  }
}
