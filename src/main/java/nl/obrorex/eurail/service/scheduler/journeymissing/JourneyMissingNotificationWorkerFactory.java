/*
 * Dagger factory that builds the JourneyMissingNotificationWorker's nested factory from a
 * NotificationHelper provider and a UserPropertyTracker provider. Callers use create to wrap the
 * providers, then call get, which resolves both providers and passes them to newInstance.
 */
package nl.obrorex.eurail.service.scheduler.journeymissing;

import app.analytics.UserPropertyTracker;
import app.context.NotificationHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get call builds a new nested factory. Nothing is cached between calls.
 */
public final class JourneyMissingNotificationWorkerFactory implements Factory<JourneyMissingNotificationWorker.JourneyMissingNotificationWorkerFactory> {
  private final Provider<NotificationHelper> firstProvider;

  private final Provider<UserPropertyTracker> secondProvider;

  public JourneyMissingNotificationWorkerFactory(Provider<NotificationHelper> firstProvider,
      Provider<UserPropertyTracker> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static JourneyMissingNotificationWorkerFactory create(
      Provider<NotificationHelper> firstProvider, Provider<UserPropertyTracker> secondProvider) {
    return new JourneyMissingNotificationWorkerFactory(firstProvider, secondProvider);
  }

  public static JourneyMissingNotificationWorker.JourneyMissingNotificationWorkerFactory newInstance(
      NotificationHelper notificationHelper, UserPropertyTracker userPropertyTracker) {
    return new JourneyMissingNotificationWorker.JourneyMissingNotificationWorkerFactory(notificationHelper, userPropertyTracker);
  }

  @Override
  public JourneyMissingNotificationWorker.JourneyMissingNotificationWorkerFactory get() {
    // The resolved values are passed to newInstance in the order the constructor declares them:
    // the helper first, then the tracker.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
