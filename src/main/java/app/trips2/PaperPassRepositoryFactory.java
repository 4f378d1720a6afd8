/*
 * Supplies PaperPassRepository instances for dependency injection. create wraps a client provider
 * and a scheduler provider in a factory. Each get() builds a bare repository through newRepository
 * and then writes both dependencies into its fields through PaperPassRepositoryMembersInjector.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.scheduler.SchedulerProvider;

/**
 * Each get() yields a fresh PaperPassRepository with its own DateTimeParser, DateFormatter and
 * Gson. The client and SchedulerProvider are set afterwards, so the repository constructor cannot
 * use them.
 */
public final class PaperPassRepositoryFactory implements dagger.internal.Factory<PaperPassRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public PaperPassRepositoryFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.clientProvider = clientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaperPassRepository get() {
    PaperPassRepository instance = newRepository();
    // Both providers are asked again on every get(), so each repository receives whatever
    // instances they return at that call.
    PaperPassRepositoryMembersInjector.injectClient(instance, clientProvider.get());
    // The scheduler provider's instance goes through injectUserDataSource, so it lands in the
    // repository's userDataSource field.
    PaperPassRepositoryMembersInjector.injectUserDataSource(instance, schedulerProvider.get());
    return instance;
  }

  public static PaperPassRepositoryFactory create(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new PaperPassRepositoryFactory(clientProvider, schedulerProvider);
  }

  /**
   * Returns a repository with neither field written; only get() follows it with the injection
   * calls.
   */
  public static PaperPassRepository newRepository() {
    return new PaperPassRepository();
  }
}
