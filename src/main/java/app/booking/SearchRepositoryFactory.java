package app.booking;

import ac.a_2;

import app.factory2.PassRepository;
import app.mytrip.GlobalOutageNotifier;
import app.session.provider.NotificationScheduler;
import app.di.factories.BarcodeImageStore;
import app.di.factories.SecurityImageStore;
import notification.JourneyMissingNotificationScheduler;

import ya.d_2;

/**
 * Builds a DeactivateTicketUseCase from six dependencies, all supplied through providers.
 */
public final class SearchRepositoryFactory implements d_2<DeactivateTicketUseCase> {
  private final a_2<PassRepository> passRepository;

  private final a_2<SecurityImageStore> securityImageStore;

  private final a_2<BarcodeImageStore> barcodeImageStore;

  private final a_2<NotificationScheduler> notificationScheduler;

  private final a_2<JourneyMissingNotificationScheduler> journeyMissingNotificationScheduler;

  private final a_2<GlobalOutageNotifier> globalOutageNotifier;

  /**
   * Parameter order here matches create and newInstance, so adding a dependency means changing all
   * three together.
   */
  public SearchRepositoryFactory(a_2<PassRepository> passRepository,
      a_2<SecurityImageStore> securityImageStore,
      a_2<BarcodeImageStore> barcodeImageStore,
      a_2<NotificationScheduler> notificationScheduler,
      a_2<JourneyMissingNotificationScheduler> journeyMissingNotificationScheduler,
      a_2<GlobalOutageNotifier> globalOutageNotifier) {
    this.passRepository = passRepository;
    this.securityImageStore = securityImageStore;
    this.barcodeImageStore = barcodeImageStore;
    this.notificationScheduler = notificationScheduler;
    this.journeyMissingNotificationScheduler = journeyMissingNotificationScheduler;
    this.globalOutageNotifier = globalOutageNotifier;
  }

  @Override
  public DeactivateTicketUseCase get() {
    // Each call reads all six providers again and returns a new use case, with no instance shared
    // between calls.
    return newInstance(passRepository.get(), securityImageStore.get(), barcodeImageStore.get(), notificationScheduler.get(), journeyMissingNotificationScheduler.get(), globalOutageNotifier.get());
  }

  public static SearchRepositoryFactory create(a_2<PassRepository> passRepository,
      a_2<SecurityImageStore> securityImageStore,
      a_2<BarcodeImageStore> barcodeImageStore,
      a_2<NotificationScheduler> notificationScheduler,
      a_2<JourneyMissingNotificationScheduler> journeyMissingNotificationScheduler,
      a_2<GlobalOutageNotifier> globalOutageNotifier) {
    // Keeps the same argument order as the constructor.
    return new SearchRepositoryFactory(passRepository, securityImageStore, barcodeImageStore, notificationScheduler, journeyMissingNotificationScheduler, globalOutageNotifier);
  }

  public static DeactivateTicketUseCase newInstance(PassRepository passRepository,
      SecurityImageStore securityImageStore, BarcodeImageStore barcodeImageStore,
      NotificationScheduler notificationScheduler,
      JourneyMissingNotificationScheduler journeyMissingNotificationScheduler,
      GlobalOutageNotifier globalOutageNotifier) {
    // Arguments are passed in the constructor's order: repository, the security and barcode image
    // stores, the two schedulers, then the outage notifier.
    return new DeactivateTicketUseCase(passRepository, securityImageStore, barcodeImageStore, notificationScheduler, journeyMissingNotificationScheduler, globalOutageNotifier);
  }
}
