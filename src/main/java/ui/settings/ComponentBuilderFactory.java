package ui.settings;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import ac.a_2;

import app.account.MyAccountUserUseCase;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.data.remote.JourneyNotifier;
import app.di.factories.RenvaTiaStore;
import app.di.module.CloudWatchLogger;
import app.factory.UserLoginPreference;
import app.ui2.ProviderPreferences;
import auth.CredentialProvider;
import login.config.AppConfig;

import ya.d_2;

/**
 * Holds thirteen providers and resolves all of them on every get(), so each call returns a new
 * SettingsViewModelFactory built from what the providers return at that moment. Field names do not
 * follow their types, so wire each one by its type.
 */
public final class ComponentBuilderFactory implements d_2<SettingsViewModel.SettingsViewModelFactory> {
  private final a_2<UserLoginPreference> reportsProvider;

  private final a_2<MyAccountUserUseCase> analyticsProvider;

  private final a_2<AnalyticsTracker2> trackerProvider;

  private final a_2<CredentialProvider> sessionProvider;

  private final a_2<UserDataResetter> repositoryProvider;

  private final a_2<AnalyticsTracker> connectivityProvider;

  private final a_2<AWSAppSyncClient> appSyncClientProvider;

  private final a_2<RenvaTiaStore> syncProvider;

  private final a_2<AppConfig> cacheProvider;

  private final a_2<ProviderPreferences> userProvider;

  private final a_2<NotificationPreferences> contextServiceProvider;

  private final a_2<CloudWatchLogger> preferencesProvider;

  private final a_2<JourneyNotifier> gatewayProvider;

  public ComponentBuilderFactory(
      a_2<UserLoginPreference> reportsProvider,
      a_2<MyAccountUserUseCase> analyticsProvider,
      a_2<AnalyticsTracker2> trackerProvider,
      a_2<CredentialProvider> sessionProvider,
      a_2<UserDataResetter> repositoryProvider,
      a_2<AnalyticsTracker> connectivityProvider,
      a_2<AWSAppSyncClient> appSyncClientProvider,
      a_2<RenvaTiaStore> syncProvider,
      a_2<AppConfig> cacheProvider,
      a_2<ProviderPreferences> userProvider,
      a_2<NotificationPreferences> contextServiceProvider,
      a_2<CloudWatchLogger> preferencesProvider,
      a_2<JourneyNotifier> gatewayProvider) {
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

  /**
   * Providers are resolved left to right in parameter order. A null provider throws
   * NullPointerException here rather than at construction.
   */
  @Override
  public SettingsViewModel.SettingsViewModelFactory get() {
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
   * Only forwards to the constructor, with no checks and no caching.
   */
  public static ComponentBuilderFactory create(
      a_2<UserLoginPreference> reportsProvider,
      a_2<MyAccountUserUseCase> analyticsProvider,
      a_2<AnalyticsTracker2> trackerProvider,
      a_2<CredentialProvider> sessionProvider,
      a_2<UserDataResetter> repositoryProvider,
      a_2<AnalyticsTracker> connectivityProvider,
      a_2<AWSAppSyncClient> appSyncClientProvider,
      a_2<RenvaTiaStore> syncProvider,
      a_2<AppConfig> cacheProvider,
      a_2<ProviderPreferences> userProvider,
      a_2<NotificationPreferences> contextServiceProvider,
      a_2<CloudWatchLogger> preferencesProvider,
      a_2<JourneyNotifier> gatewayProvider) {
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
   * Arguments go positionally to the SettingsViewModelFactory constructor. A new dependency must
   * be added at the same position in the fields, the constructor, create, get and here.
   */
  public static SettingsViewModel.SettingsViewModelFactory provideBuilder(
      UserLoginPreference reports,
      MyAccountUserUseCase analytics,
      AnalyticsTracker2 tracker,
      CredentialProvider session,
      UserDataResetter repository,
      AnalyticsTracker connectivity,
      AWSAppSyncClient appSyncClient,
      RenvaTiaStore sync,
      AppConfig cache,
      ProviderPreferences user,
      NotificationPreferences contextService,
      CloudWatchLogger preferences,
      JourneyNotifier gateway) {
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
