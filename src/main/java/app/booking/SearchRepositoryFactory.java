/*
 * Dagger factory that builds a DeactivateTicketUseCase from six providers: the pass repository,
 * the security and barcode image stores, a notification scheduler, a journey-missing notification
 * scheduler and the global outage notifier. create() only stores the providers. get() resolves
 * every provider in parameter order and forwards the results to newInstance, the one place the use
 * case constructor is called. All six dependency types differ, so a misordered argument fails at
 * compile time rather than at run time.
 */
package app.booking;

import javax.inject.Provider;

import app.factory2.PassRepository;
import app.mytrip.GlobalOutageNotifier;
import app.session.provider.NotificationScheduler;
import app.di.factories.BarcodeImageStore;
import app.di.factories.SecurityImageStore;
import notification.JourneyMissingNotificationScheduler;

import dagger.internal.Factory;

public final class SearchRepositoryFactory implements Factory<DeactivateTicketUseCase> {
  private final Provider<PassRepository> passRepository;

  private final Provider<SecurityImageStore> securityImageStore;

  private final Provider<BarcodeImageStore> barcodeImageStore;

  private final Provider<NotificationScheduler> notificationScheduler;

  private final Provider<JourneyMissingNotificationScheduler> journeyMissingNotificationScheduler;

  private final Provider<GlobalOutageNotifier> globalOutageNotifier;

  public SearchRepositoryFactory(Provider<PassRepository> passRepository,
      Provider<SecurityImageStore> securityImageStore,
      Provider<BarcodeImageStore> barcodeImageStore,
      Provider<NotificationScheduler> notificationScheduler,
      Provider<JourneyMissingNotificationScheduler> journeyMissingNotificationScheduler,
      Provider<GlobalOutageNotifier> globalOutageNotifier) {
    this.passRepository = passRepository;
    this.securityImageStore = securityImageStore;
    this.barcodeImageStore = barcodeImageStore;
    this.notificationScheduler = notificationScheduler;
    this.journeyMissingNotificationScheduler = journeyMissingNotificationScheduler;
    this.globalOutageNotifier = globalOutageNotifier;
  }

  @Override
  public DeactivateTicketUseCase get() {
    // Each provider's get() runs once per call, left to right; if any of them throws, the use case
    // is never built. No instance is cached, so every call returns a distinct use case.
    return newInstance(passRepository.get(), securityImageStore.get(), barcodeImageStore.get(), notificationScheduler.get(), journeyMissingNotificationScheduler.get(), globalOutageNotifier.get());
  }

  public static SearchRepositoryFactory create(Provider<PassRepository> passRepository,
      Provider<SecurityImageStore> securityImageStore,
      Provider<BarcodeImageStore> barcodeImageStore,
      Provider<NotificationScheduler> notificationScheduler,
      Provider<JourneyMissingNotificationScheduler> journeyMissingNotificationScheduler,
      Provider<GlobalOutageNotifier> globalOutageNotifier) {
    return new SearchRepositoryFactory(passRepository, securityImageStore, barcodeImageStore, notificationScheduler, journeyMissingNotificationScheduler, globalOutageNotifier);
  }

  /**
   * Callable directly with instances already in hand, bypassing the providers; nulls are not
   * checked here and reach the constructor unchanged.
   */
  public static DeactivateTicketUseCase newInstance(PassRepository passRepository,
      SecurityImageStore securityImageStore, BarcodeImageStore barcodeImageStore,
      NotificationScheduler notificationScheduler,
      JourneyMissingNotificationScheduler journeyMissingNotificationScheduler,
      GlobalOutageNotifier globalOutageNotifier) {
    return new DeactivateTicketUseCase(passRepository, securityImageStore, barcodeImageStore, notificationScheduler, journeyMissingNotificationScheduler, globalOutageNotifier);
  }
}
