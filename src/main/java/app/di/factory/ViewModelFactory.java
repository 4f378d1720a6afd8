/*
 * Builds a PassesViewModelFactory from thirteen dependencies. The constructor only stores the
 * thirteen providers. get() asks each provider for a value and passes all of them to newInstance,
 * which calls the PassesViewModelFactory constructor with the same arguments in the same order.
 * The static create mirrors the constructor so callers can build this factory without using new.
 */
package app.di.factory;

import javax.inject.Provider;

import app.ticket.OnlineStatusChecker;
import app.ticket.PassDeleter;

import app.analytics.CrashReporter;

import dagger.internal.Factory;

/**
 * Field names such as localeProvider, clockProvider or storageProvider do not follow the types
 * they hold. Each field is tied to its dependency by its generic type and to its argument slot by
 * position.
 */
public final class ViewModelFactory implements Factory<PassesViewModelFactory> {
  private final Provider<PassListLoader> headerProvider;

  private final Provider<PassDeleter> localeProvider;

  private final Provider<app.ui2.SessionManager> sessionProvider;

  private final Provider<app.ticket.image.ImageSyncScheduler> pricingProvider;

  private final Provider<OnlineStatusChecker> networkProvider;

  private final Provider<app.mytrip.NotificationScheduler> clockProvider;

  private final Provider<app.account.MyAccountUserUseCase> analyticsProvider;

  private final Provider<login.config.AppConfig> carrierProvider;

  private final Provider<CrashReporter> settingsProvider;

  private final Provider<app.sync.SyncStatusManager> formatterProvider;

  private final Provider<app.ticket.PassNotificationUpdater> reminderProvider;

  private final Provider<app.network.graphql.NetworkUtils> storageProvider;

  private final Provider<app.analytics.AnalyticsTracker> resolverProvider;

  public ViewModelFactory(Provider<PassListLoader> headerProvider,
      Provider<PassDeleter> localeProvider, Provider<app.ui2.SessionManager> sessionProvider,
      Provider<app.ticket.image.ImageSyncScheduler> pricingProvider,
      Provider<OnlineStatusChecker> networkProvider,
      Provider<app.mytrip.NotificationScheduler> clockProvider,
      Provider<app.account.MyAccountUserUseCase> analyticsProvider,
      Provider<login.config.AppConfig> carrierProvider, Provider<CrashReporter> settingsProvider,
      Provider<app.sync.SyncStatusManager> formatterProvider,
      Provider<app.ticket.PassNotificationUpdater> reminderProvider,
      Provider<app.network.graphql.NetworkUtils> storageProvider,
      Provider<app.analytics.AnalyticsTracker> resolverProvider) {
    // Each provider is kept unresolved, so no dependency is obtained until get() runs. A provider
    // that fails therefore only fails when a view-model factory is requested.
    this.headerProvider = headerProvider;
    this.localeProvider = localeProvider;
    this.sessionProvider = sessionProvider;
    this.pricingProvider = pricingProvider;
    this.networkProvider = networkProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.carrierProvider = carrierProvider;
    this.settingsProvider = settingsProvider;
    this.formatterProvider = formatterProvider;
    this.reminderProvider = reminderProvider;
    this.storageProvider = storageProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public PassesViewModelFactory get() {
    // The providers are read once per call in declaration order, from header through resolver.
    // Every call returns a new PassesViewModelFactory; whether its dependencies are shared between
    // calls depends on each provider.
    return newInstance(headerProvider.get(), localeProvider.get(), sessionProvider.get(), pricingProvider.get(), networkProvider.get(), clockProvider.get(), analyticsProvider.get(), carrierProvider.get(), settingsProvider.get(), formatterProvider.get(), reminderProvider.get(), storageProvider.get(), resolverProvider.get());
  }

  public static ViewModelFactory create(Provider<PassListLoader> headerProvider,
      Provider<PassDeleter> localeProvider, Provider<app.ui2.SessionManager> sessionProvider,
      Provider<app.ticket.image.ImageSyncScheduler> pricingProvider,
      Provider<OnlineStatusChecker> networkProvider,
      Provider<app.mytrip.NotificationScheduler> clockProvider,
      Provider<app.account.MyAccountUserUseCase> analyticsProvider,
      Provider<login.config.AppConfig> carrierProvider, Provider<CrashReporter> settingsProvider,
      Provider<app.sync.SyncStatusManager> formatterProvider,
      Provider<app.ticket.PassNotificationUpdater> reminderProvider,
      Provider<app.network.graphql.NetworkUtils> storageProvider,
      Provider<app.analytics.AnalyticsTracker> resolverProvider) {
    // Passes the thirteen providers straight through, in the same order as the constructor's
    // parameters.
    return new ViewModelFactory(headerProvider, localeProvider, sessionProvider, pricingProvider, networkProvider, clockProvider, analyticsProvider, carrierProvider, settingsProvider, formatterProvider, reminderProvider, storageProvider, resolverProvider);
  }

  public static PassesViewModelFactory newInstance(PassListLoader header, PassDeleter locale,
      app.ui2.SessionManager session, app.ticket.image.ImageSyncScheduler pricing,
      OnlineStatusChecker network, app.mytrip.NotificationScheduler clock, app.account.MyAccountUserUseCase analytics,
      login.config.AppConfig carrier, CrashReporter settings, app.sync.SyncStatusManager formatter,
      app.ticket.PassNotificationUpdater reminder, app.network.graphql.NetworkUtils storage,
      app.analytics.AnalyticsTracker resolver) {
    // The parameter names repeat the provider names rather than the types. Adding a dependency
    // means changing the constructor, get(), create and this method together, at the same position
    // in each.
    return new PassesViewModelFactory(header, locale, session, pricing, network, clock, analytics, carrier, settings, formatter, reminder, storage, resolver);
  }
}
