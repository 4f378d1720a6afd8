/*
 * Dagger factory for OvercastBenefitRepository, which gets its AppSync client by field injection.
 * get() builds an empty repository through newModel, then has SingleClientMembersInjector set the
 * client.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

/**
 * Builds a new OvercastBenefitRepository per get(). Only the AppSync client is injected, and only
 * after the no-arg constructor returns.
 */
public final class OvercastBenefitRepositoryFactory implements dagger.internal.Factory<OvercastBenefitRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  public OvercastBenefitRepositoryFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OvercastBenefitRepository get() {
    OvercastBenefitRepository instance = newModel();
    // The client provider is read on each call, so every repository gets the client current at
    // that time.
    SingleClientMembersInjector.injectClient(instance, clientProvider.get());
    return instance;
  }

  public static OvercastBenefitRepositoryFactory create(
      javax.inject.Provider<AWSAppSyncClient> clientProvider) {
    return new OvercastBenefitRepositoryFactory(clientProvider);
  }

  /**
   * Nothing is injected here.
   */
  public static OvercastBenefitRepository newModel() {
    return new OvercastBenefitRepository();
  }
}
