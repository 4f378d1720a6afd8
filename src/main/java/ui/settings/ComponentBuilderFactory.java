/*
 * Produces a SettingsViewModel.SettingsViewModelFactory from thirteen dependencies, among them an
 * AWSAppSyncClient, a CredentialProvider, analytics trackers, notification and provider
 * preferences, a UserDataResetter and a CloudWatchLogger. The class only holds providers. get()
 * resolves every provider in field order and passes the values to provideBuilder, which forwards
 * them positionally to the nested factory's constructor. The constructor, create(), get(),
 * provideBuilder and that constructor all list the dependencies in one shared order, so a new
 * dependency has to be threaded through each of them at the same position.
 */
package ui.settings;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import javax.inject.Provider;

import app.account.MyAccountUserUseCase;
import app.analytics.AnalyticsTracker;
import app.analytics.UserPropertyTracker;
import app.data.remote.JourneyNotifier;
import app.di.factories.PaperPassStore;
import app.di.module.CloudWatchLogger;
import app.factory.UserLoginPreference;
import app.ui2.ProviderPreferences;
import auth.CredentialProvider;
import login.config.AppConfig;

import dagger.internal.Factory;

public final class ComponentBuilderFactory implements Factory<SettingsViewModel.SettingsViewModelFactory> {
  /**
   * Each provider is identified by its type parameter, not its field name. Its position in this
   * list mirrors the parameter order used throughout the class.
   */
  private final Provider<UserLoginPreference> reportsProvider;

  private final Provider<MyAccountUserUseCase> analyticsProvider;

  private final Provider<UserPropertyTracker> trackerProvider;

  private final Provider<CredentialProvider> sessionProvider;

  /**
   * UserDataResetter is from this package, and SyncRepositoryFactory here builds one from a
   * context, an auth provider, a cache source, preferences, an AppSync client and a
   * PaperPassStore.
   */
  private final Provider<UserDataResetter> repositoryProvider;

  private final Provider<AnalyticsTracker> connectivityProvider;

  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  private final Provider<PaperPassStore> syncProvider;

  private final Provider<AppConfig> cacheProvider;

  private final Provider<ProviderPreferences> userProvider;

  private final Provider<NotificationPreferences> contextServiceProvider;

  private final Provider<CloudWatchLogger> preferencesProvider;

  private final Provider<JourneyNotifier> gatewayProvider;

  /**
   * Only stores the thirteen providers, and none is called here, so building this factory creates
   * no settings dependency.
   */
  public ComponentBuilderFactory(
      Provider<UserLoginPreference> reportsProvider,
      Provider<MyAccountUserUseCase> analyticsProvider,
      Provider<UserPropertyTracker> trackerProvider,
      Provider<CredentialProvider> sessionProvider,
      Provider<UserDataResetter> repositoryProvider,
      Provider<AnalyticsTracker> connectivityProvider,
      Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<PaperPassStore> syncProvider,
      Provider<AppConfig> cacheProvider,
      Provider<ProviderPreferences> userProvider,
      Provider<NotificationPreferences> contextServiceProvider,
      Provider<CloudWatchLogger> preferencesProvider,
      Provider<JourneyNotifier> gatewayProvider) {
    this.reportsProvider = reportsProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.appSyncClientProvider = appSyncClientProvider;
    this.syncProvider = syncProvider;
    this.cacheProvider = cacheProvider;
    this.userProvider = userProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public SettingsViewModel.SettingsViewModelFactory get() {
    // Every provider's get() runs on each call, left to right in field order. If one throws, the
    // later ones are not called and no view-model factory is produced.
    return provideBuilder(
         reportsProvider.get(),
         analyticsProvider.get(),
         trackerProvider.get(),
         sessionProvider.get(),
         repositoryProvider.get(),
         connectivityProvider.get(),
         appSyncClientProvider.get(),
         syncProvider.get(),
         cacheProvider.get(),
         userProvider.get(),
         contextServiceProvider.get(),
         preferencesProvider.get(),
         gatewayProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static ComponentBuilderFactory create(
      Provider<UserLoginPreference> reportsProvider,
      Provider<MyAccountUserUseCase> analyticsProvider,
      Provider<UserPropertyTracker> trackerProvider,
      Provider<CredentialProvider> sessionProvider,
      Provider<UserDataResetter> repositoryProvider,
      Provider<AnalyticsTracker> connectivityProvider,
      Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<PaperPassStore> syncProvider,
      Provider<AppConfig> cacheProvider,
      Provider<ProviderPreferences> userProvider,
      Provider<NotificationPreferences> contextServiceProvider,
      Provider<CloudWatchLogger> preferencesProvider,
      Provider<JourneyNotifier> gatewayProvider) {
    return new ComponentBuilderFactory(
        reportsProvider,
        analyticsProvider,
        trackerProvider,
        sessionProvider,
        repositoryProvider,
        connectivityProvider,
        appSyncClientProvider,
        syncProvider,
        cacheProvider,
        userProvider,
        contextServiceProvider,
        preferencesProvider,
        gatewayProvider);
  }

  /**
   * Builds the nested factory from plain instances, bypassing providers. Each call returns a new
   * SettingsViewModelFactory because the value is never cached here.
   */
  public static SettingsViewModel.SettingsViewModelFactory provideBuilder(
      UserLoginPreference reports,
      MyAccountUserUseCase analytics,
      UserPropertyTracker tracker,
      CredentialProvider session,
      UserDataResetter repository,
      AnalyticsTracker connectivity,
      AWSAppSyncClient appSyncClient,
      PaperPassStore sync,
      AppConfig cache,
      ProviderPreferences user,
      NotificationPreferences contextService,
      CloudWatchLogger preferences,
      JourneyNotifier gateway) {
    // The nested class is created without an outer SettingsViewModel instance, so it is a static
    // nested class. Its constructor receives the values in exactly the order listed above.
    return new SettingsViewModel.SettingsViewModelFactory(
        reports,
        analytics,
        tracker,
        session,
        repository,
        connectivity,
        appSyncClient,
        sync,
        cache,
        user,
        contextService,
        preferences,
        gateway);
  }
}
