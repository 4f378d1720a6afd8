/*
 * Dagger factory for GdprLogRepository, which takes its dependencies as members, not as
 * constructor arguments. get() builds an empty repository, then sets the AppSync client and the
 * scheduler provider through ClientAuthMembersInjector.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

public final class GdprLogRepositoryFactory implements dagger.internal.Factory<GdprLogRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public GdprLogRepositoryFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.clientProvider = clientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GdprLogRepository get() {
    // Until both inject calls run, the repository has neither a client nor a scheduler; newModel()
    // alone returns it in that state.
    GdprLogRepository instance = newModel();
    ClientAuthMembersInjector.injectClient(instance, clientProvider.get());
    ClientAuthMembersInjector.injectSource(instance, schedulerProvider.get());
    return instance;
  }

  public static GdprLogRepositoryFactory create(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new GdprLogRepositoryFactory(clientProvider, schedulerProvider);
  }

  public static GdprLogRepository newModel() {
    return new GdprLogRepository();
  }
}
