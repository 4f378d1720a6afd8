/*
 * A Dagger factory for FeedbackRepository. It creates the object with its no-argument constructor,
 * then fills its three fields through FeedbackRepositoryInjector, taking a fresh value from each
 * provider on every get call.
 */
package app.trips2;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.scheduler.SchedulerProvider;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class FeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  private final Provider<SchedulerProvider> sessionManagerProvider;

  private final Provider<AppConfig> configProviderSource;

  public FeedbackRepositoryFactory(Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<SchedulerProvider> sessionManagerProvider,
      Provider<AppConfig> configProviderSource) {
    this.appSyncClientProvider = appSyncClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.configProviderSource = configProviderSource;
  }

  @Override
  public FeedbackRepository get() {
    // The fields are set right after construction and before the instance is returned, because
    // onAccessChanged reads them.
    FeedbackRepository instance = newInstance();
    FeedbackRepositoryInjector.injectAppSyncClient(instance, appSyncClientProvider.get());
    FeedbackRepositoryInjector.injectSessionManager(instance, sessionManagerProvider.get());
    FeedbackRepositoryInjector.injectConfigProvider(instance, configProviderSource.get());
    return instance;
  }

  public static FeedbackRepositoryFactory create(Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<SchedulerProvider> sessionManagerProvider,
      Provider<AppConfig> configProviderSource) {
    return new FeedbackRepositoryFactory(appSyncClientProvider, sessionManagerProvider, configProviderSource);
  }

  /**
   * The instance has no dependencies set; callers must inject all three fields themselves.
   */
  public static FeedbackRepository newInstance() {
    return new FeedbackRepository();
  }
}
