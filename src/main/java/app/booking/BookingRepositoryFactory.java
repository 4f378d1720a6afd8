/*
 * Dagger factory that builds an ActivatePassUseCase from a pass repository, a scheduler provider
 * and a global outage notifier. create() only stores the three providers. Each get() resolves them
 * and hands the values to the static newInstance, which is the one place the constructor is
 * called.
 */
package app.booking;

import javax.inject.Provider;

import app.factory2.PassRepository;
import app.mytrip.GlobalOutageNotifier;
import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

public final class BookingRepositoryFactory implements Factory<ActivatePassUseCase> {
  private final Provider<PassRepository> passRepository;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GlobalOutageNotifier> globalOutageNotifier;

  public BookingRepositoryFactory(Provider<PassRepository> passRepository,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GlobalOutageNotifier> globalOutageNotifier) {
    this.passRepository = passRepository;
    this.schedulerProvider = schedulerProvider;
    this.globalOutageNotifier = globalOutageNotifier;
  }

  @Override
  public ActivatePassUseCase get() {
    // Providers are resolved only here, so building this factory never creates the dependencies; a
    // new use case is made on every call.
    return newInstance(passRepository.get(), schedulerProvider.get(), globalOutageNotifier.get());
  }

  public static BookingRepositoryFactory create(Provider<PassRepository> passRepository,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GlobalOutageNotifier> globalOutageNotifier) {
    return new BookingRepositoryFactory(passRepository, schedulerProvider, globalOutageNotifier);
  }

  /**
   * Callable directly with ready instances, bypassing the providers; arguments reach the
   * constructor without any checks of their own.
   */
  public static ActivatePassUseCase newInstance(PassRepository passRepository,
      SchedulerProvider schedulerProvider, GlobalOutageNotifier globalOutageNotifier) {
    return new ActivatePassUseCase(passRepository, schedulerProvider, globalOutageNotifier);
  }
}
