package nl.obrorex.eurail.service.scheduler.survery;

import app.context.NotificationHelper;

import ac.a_2;

import ya.d_2;

/**
 * Every get() asks the provider again and wraps the result in a new worker factory; nothing is
 * kept between calls.
 */
public final class SurveyNotificationWorkerFactory implements d_2<SurveyNotificationWorker.SurveyNotificationWorkerFactory> {
  private final a_2<NotificationHelper> workerProvider;

  public SurveyNotificationWorkerFactory(a_2<NotificationHelper> workerProvider) {
    this.workerProvider = workerProvider;
  }

  public static SurveyNotificationWorkerFactory create(
      a_2<NotificationHelper> workerProvider) {
    return new SurveyNotificationWorkerFactory(workerProvider);
  }

  public static SurveyNotificationWorker.SurveyNotificationWorkerFactory newInstance(
      NotificationHelper notificationHelper) {
    return new SurveyNotificationWorker.SurveyNotificationWorkerFactory(notificationHelper);
  }

  @Override
  public SurveyNotificationWorker.SurveyNotificationWorkerFactory get() {
    return newInstance(workerProvider.get());
  }
}
