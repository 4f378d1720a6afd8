/*
 * Dagger factory that builds the SurveyNotificationWorker's nested factory from a single
 * NotificationHelper provider. The provider is resolved again on every get call, and each call
 * yields a new nested factory.
 */
package nl.obrorex.eurail.service.scheduler.survery;

import app.context.NotificationHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SurveyNotificationWorkerFactory implements Factory<SurveyNotificationWorker.SurveyNotificationWorkerFactory> {
  /**
   * Despite its name, this provider supplies the NotificationHelper, not a worker.
   */
  private final Provider<NotificationHelper> workerProvider;

  public SurveyNotificationWorkerFactory(Provider<NotificationHelper> workerProvider) {
    this.workerProvider = workerProvider;
  }

  public static SurveyNotificationWorkerFactory create(
      Provider<NotificationHelper> workerProvider) {
    return new SurveyNotificationWorkerFactory(workerProvider);
  }

  /**
   * Lets the value be built directly from a helper without going through a provider.
   */
  public static SurveyNotificationWorker.SurveyNotificationWorkerFactory newInstance(
      NotificationHelper notificationHelper) {
    return new SurveyNotificationWorker.SurveyNotificationWorkerFactory(notificationHelper);
  }

  @Override
  public SurveyNotificationWorker.SurveyNotificationWorkerFactory get() {
    return newInstance(workerProvider.get());
  }
}
