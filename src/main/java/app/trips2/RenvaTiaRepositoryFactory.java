package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

/**
 * Each get() yields a fresh RenvaTiaRepository with its own DateTimeParser, DateFormatter and
 * Gson. The client and SchedulerProvider are set afterwards, so the repository constructor cannot
 * use them.
 */
public final class RenvaTiaRepositoryFactory implements dagger.internal.Factory<RenvaTiaRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public RenvaTiaRepositoryFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.clientProvider = clientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RenvaTiaRepository get() {
    RenvaTiaRepository instance = newRepository();
    RenvaTiaRepositoryMembersInjector.injectClient(instance, clientProvider.get());
    RenvaTiaRepositoryMembersInjector.injectUserDataSource(instance, schedulerProvider.get());
    return instance;
  }

  public static RenvaTiaRepositoryFactory create(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new RenvaTiaRepositoryFactory(clientProvider, schedulerProvider);
  }

  public static RenvaTiaRepository newRepository() {
    return new RenvaTiaRepository();
  }
}
