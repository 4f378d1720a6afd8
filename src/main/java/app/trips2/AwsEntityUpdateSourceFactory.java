/*
 * Dagger factory for AwsEntityUpdateSource, which uses field injection. get() builds an empty
 * instance through newInstance, then sets the AppSync client and the SchedulerProvider through
 * SessionInjector before returning it.
 */
package app.trips2;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.scheduler.SchedulerProvider;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

/**
 * AwsEntityUpdateSource is built with no arguments, then its client and SchedulerProvider are set
 * through SessionInjector.
 */
public final class AwsEntityUpdateSourceFactory implements Factory<AwsEntityUpdateSource> {
  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  private final Provider<SchedulerProvider> sessionManagerProvider;

  public AwsEntityUpdateSourceFactory(Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<SchedulerProvider> sessionManagerProvider) {
    this.appSyncClientProvider = appSyncClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AwsEntityUpdateSource get() {
    // Until both inject calls run, the instance has null fields.
    AwsEntityUpdateSource instance = newInstance();
    // Each provider is read on every get(), so a new instance gets whatever client and schedulers
    // the providers hand out at that moment.
    SessionInjector.injectAppSyncClient(instance, appSyncClientProvider.get());
    SessionInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static AwsEntityUpdateSourceFactory create(Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<SchedulerProvider> sessionManagerProvider) {
    return new AwsEntityUpdateSourceFactory(appSyncClientProvider, sessionManagerProvider);
  }

  /**
   * Nothing is injected here; only get() adds the client and schedulers.
   */
  public static AwsEntityUpdateSource newInstance() {
    return new AwsEntityUpdateSource();
  }
}
