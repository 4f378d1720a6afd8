package app.trips;

import ac.a_2;
import app.factory2.PassRepository;
import app.mytrip.GlobalOutageNotifier;
import app.session.provider.NotificationScheduler;
import notification.JourneyMissingNotificationScheduler;
import ya.d_2;

/**
 * Assembles PassUpdateUseCase from five collaborators. Each get() builds a new use case and
 * fetches all five again.
 */
public final class ReportFactory implements d_2<PassUpdateUseCase> {
  private final a_2<PassRepository> passRepositoryProvider;

  private final a_2<NotificationScheduler> notificationSchedulerProvider;

  private final a_2<JourneyMissingNotificationScheduler> journeyMissingNotificationSchedulerProvider;

  private final a_2<GlobalOutageNotifier> globalOutageNotifierProvider;

  private final a_2<WidgetUpdater> widgetUpdaterProvider;

  /**
   * Only stores the suppliers and calls none of them, so creating this factory never touches the
   * schedulers or the notifier.
   */
  public ReportFactory(a_2<PassRepository> passRepositoryProvider,
      a_2<NotificationScheduler> notificationSchedulerProvider,
      a_2<JourneyMissingNotificationScheduler> journeyMissingNotificationSchedulerProvider,
      a_2<GlobalOutageNotifier> globalOutageNotifierProvider,
      a_2<WidgetUpdater> widgetUpdaterProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
    this.journeyMissingNotificationSchedulerProvider = journeyMissingNotificationSchedulerProvider;
    this.globalOutageNotifierProvider = globalOutageNotifierProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static ReportFactory create(a_2<PassRepository> passRepositoryProvider,
      a_2<NotificationScheduler> notificationSchedulerProvider,
      a_2<JourneyMissingNotificationScheduler> journeyMissingNotificationSchedulerProvider,
      a_2<GlobalOutageNotifier> globalOutageNotifierProvider,
      a_2<WidgetUpdater> widgetUpdaterProvider) {
    return new ReportFactory(passRepositoryProvider, notificationSchedulerProvider, journeyMissingNotificationSchedulerProvider, globalOutageNotifierProvider, widgetUpdaterProvider);
  }

  public static PassUpdateUseCase newInstance(PassRepository passRepository,
      NotificationScheduler notificationScheduler,
      JourneyMissingNotificationScheduler journeyMissingNotificationScheduler,
      GlobalOutageNotifier globalOutageNotifier, WidgetUpdater widgetUpdater) {
    return new PassUpdateUseCase(passRepository, notificationScheduler, journeyMissingNotificationScheduler, globalOutageNotifier, widgetUpdater);
  }

  /**
   * Suppliers are evaluated left to right, pass repository first and widget updater last. A throw
   * from any of them stops the rest.
   */
  @Override
  public PassUpdateUseCase get() {
    return newInstance(passRepositoryProvider.get(), notificationSchedulerProvider.get(), journeyMissingNotificationSchedulerProvider.get(), globalOutageNotifierProvider.get(), widgetUpdaterProvider.get());
  }
}
