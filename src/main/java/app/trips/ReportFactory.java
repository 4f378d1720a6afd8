/*
 * Dagger factory that assembles a PassUpdateUseCase from five collaborators. These are a
 * PassRepository, a NotificationScheduler, a JourneyMissingNotificationScheduler, a
 * GlobalOutageNotifier and a WidgetUpdater. None is resolved when the factory is created. get()
 * resolves all five in field order and passes them positionally to newInstance, which forwards
 * them to the PassUpdateUseCase constructor in the same order.
 */
package app.trips;

import javax.inject.Provider;
import app.factory2.PassRepository;
import app.mytrip.GlobalOutageNotifier;
import app.session.provider.NotificationScheduler;
import notification.JourneyMissingNotificationScheduler;
import dagger.internal.Factory;

public final class ReportFactory implements Factory<PassUpdateUseCase> {
  private final Provider<PassRepository> passRepositoryProvider;

  /**
   * Distinct from the JourneyMissingNotificationScheduler below. Both are scheduler types, but
   * their different classes keep the two positions from being swapped by mistake.
   */
  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  private final Provider<JourneyMissingNotificationScheduler> journeyMissingNotificationSchedulerProvider;

  private final Provider<GlobalOutageNotifier> globalOutageNotifierProvider;

  private final Provider<WidgetUpdater> widgetUpdaterProvider;

  public ReportFactory(Provider<PassRepository> passRepositoryProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider,
      Provider<JourneyMissingNotificationScheduler> journeyMissingNotificationSchedulerProvider,
      Provider<GlobalOutageNotifier> globalOutageNotifierProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    this.passRepositoryProvider = passRepositoryProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
    this.journeyMissingNotificationSchedulerProvider = journeyMissingNotificationSchedulerProvider;
    this.globalOutageNotifierProvider = globalOutageNotifierProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static ReportFactory create(Provider<PassRepository> passRepositoryProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider,
      Provider<JourneyMissingNotificationScheduler> journeyMissingNotificationSchedulerProvider,
      Provider<GlobalOutageNotifier> globalOutageNotifierProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    return new ReportFactory(passRepositoryProvider, notificationSchedulerProvider, journeyMissingNotificationSchedulerProvider, globalOutageNotifierProvider, widgetUpdaterProvider);
  }

  /**
   * Callers holding all five objects can build the use case directly without providers.
   */
  public static PassUpdateUseCase newInstance(PassRepository passRepository,
      NotificationScheduler notificationScheduler,
      JourneyMissingNotificationScheduler journeyMissingNotificationScheduler,
      GlobalOutageNotifier globalOutageNotifier, WidgetUpdater widgetUpdater) {
    return new PassUpdateUseCase(passRepository, notificationScheduler, journeyMissingNotificationScheduler, globalOutageNotifier, widgetUpdater);
  }

  /**
   * A new PassUpdateUseCase per call. An exception from any provider stops construction before the
   * use case exists.
   */
  @Override
  public PassUpdateUseCase get() {
    return newInstance(passRepositoryProvider.get(), notificationSchedulerProvider.get(), journeyMissingNotificationSchedulerProvider.get(), globalOutageNotifierProvider.get(), widgetUpdaterProvider.get());
  }
}
