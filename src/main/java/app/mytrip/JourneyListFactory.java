/*
 * Dagger Factory that builds a new app.mytrip.NotificationScheduler on every get() from a
 * PassRepository, the app.session.provider NotificationScheduler and a
 * JourneyMissingNotificationScheduler drawn from its three providers. The two
 * NotificationScheduler types are different classes, which is why the one produced is written with
 * its full package name. create wraps the providers, and newInstance builds from ready values in
 * the same argument order.
 */
package app.mytrip;

import javax.inject.Provider;

import app.factory2.PassRepository;

import app.session.provider.NotificationScheduler;

import notification.JourneyMissingNotificationScheduler;

import dagger.internal.Factory;

public final class JourneyListFactory implements Factory<app.mytrip.NotificationScheduler> {
  private final Provider<PassRepository> ctxProvider;

  private final Provider<NotificationScheduler> settingsProvider;

  private final Provider<JourneyMissingNotificationScheduler> repositoryProvider;

  public JourneyListFactory(Provider<PassRepository> ctxProvider,
      Provider<NotificationScheduler> settingsProvider,
      Provider<JourneyMissingNotificationScheduler> repositoryProvider) {
    this.ctxProvider = ctxProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static JourneyListFactory create(Provider<PassRepository> ctxProvider,
      Provider<NotificationScheduler> settingsProvider,
      Provider<JourneyMissingNotificationScheduler> repositoryProvider) {
    return new JourneyListFactory(ctxProvider, settingsProvider, repositoryProvider);
  }

  public static app.mytrip.NotificationScheduler newInstance(PassRepository ctx,
      NotificationScheduler settings, JourneyMissingNotificationScheduler repository) {
    return new app.mytrip.NotificationScheduler(ctx, settings, repository);
  }

  @Override
  public app.mytrip.NotificationScheduler get() {
    // Asks each provider once per call, so no instance is kept and every call gives a new
    // scheduler.
    return newInstance(ctxProvider.get(), settingsProvider.get(), repositoryProvider.get());
  }
}
