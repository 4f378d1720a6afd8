package app.mytrip;

import ac.a_2;

import app.factory2.PassRepository;

import app.session.provider.NotificationScheduler;

import notification.JourneyMissingNotificationScheduler;

import ya.d_2;

/**
 * The produced type is fully qualified because the simple name NotificationScheduler here means
 * the imported app.session.provider class, which shadows the same-package one.
 */
public final class JourneyListFactory implements d_2<app.mytrip.NotificationScheduler> {
  private final a_2<PassRepository> ctxProvider;

  private final a_2<NotificationScheduler> settingsProvider;

  private final a_2<JourneyMissingNotificationScheduler> repositoryProvider;

  public JourneyListFactory(a_2<PassRepository> ctxProvider,
      a_2<NotificationScheduler> settingsProvider,
      a_2<JourneyMissingNotificationScheduler> repositoryProvider) {
    this.ctxProvider = ctxProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static JourneyListFactory create(a_2<PassRepository> ctxProvider,
      a_2<NotificationScheduler> settingsProvider,
      a_2<JourneyMissingNotificationScheduler> repositoryProvider) {
    return new JourneyListFactory(ctxProvider, settingsProvider, repositoryProvider);
  }

  public static app.mytrip.NotificationScheduler newInstance(PassRepository ctx,
      NotificationScheduler settings, JourneyMissingNotificationScheduler repository) {
    return new app.mytrip.NotificationScheduler(ctx, settings, repository);
  }

  @Override
  public app.mytrip.NotificationScheduler get() {
    // Each call resolves all three providers and returns a new instance.
    return newInstance(ctxProvider.get(), settingsProvider.get(), repositoryProvider.get());
  }
}
