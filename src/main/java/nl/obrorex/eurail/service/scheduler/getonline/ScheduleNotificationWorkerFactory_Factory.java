/*
 * Builds ScheduleNotificationWorkerFactory objects from three providers held as fields. get()
 * pulls one value from each provider on every call and passes them in constructor order to
 * newInstance, so each call yields a new factory and nothing is cached here. create is a static
 * shorthand for the constructor.
 */
package nl.obrorex.eurail.service.scheduler.getonline;

import app.context.NotificationHelper;
import app.ticket.GetConfigParamsUseCase;
import app.date.DateProvider;

import dagger.internal.Factory;

public final class ScheduleNotificationWorkerFactory_Factory implements Factory<ScheduleNotificationWorker.ScheduleNotificationWorkerFactory> {
  /**
   * storeProvider yields the NotificationHelper, repositoryProvider the GetConfigParamsUseCase and
   * notifierProvider the DateProvider, passed to the constructor in that order.
   */
  private final javax.inject.Provider<NotificationHelper> storeProvider;

  private final javax.inject.Provider<GetConfigParamsUseCase> repositoryProvider;

  private final javax.inject.Provider<DateProvider> notifierProvider;

  public ScheduleNotificationWorkerFactory_Factory(
      javax.inject.Provider<NotificationHelper> storeProvider,
      javax.inject.Provider<GetConfigParamsUseCase> repositoryProvider,
      javax.inject.Provider<DateProvider> notifierProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public ScheduleNotificationWorker.ScheduleNotificationWorkerFactory get() {
    return newInstance(storeProvider.get(), repositoryProvider.get(), notifierProvider.get());
  }

  public static ScheduleNotificationWorkerFactory_Factory create(
      javax.inject.Provider<NotificationHelper> storeProvider,
      javax.inject.Provider<GetConfigParamsUseCase> repositoryProvider,
      javax.inject.Provider<DateProvider> notifierProvider) {
    return new ScheduleNotificationWorkerFactory_Factory(storeProvider, repositoryProvider, notifierProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller that already holds them can build the
   * factory directly.
   */
  public static ScheduleNotificationWorker.ScheduleNotificationWorkerFactory newInstance(
      NotificationHelper store, GetConfigParamsUseCase repository, DateProvider notifier) {
    return new ScheduleNotificationWorker.ScheduleNotificationWorkerFactory(store, repository, notifier);
  }
}
