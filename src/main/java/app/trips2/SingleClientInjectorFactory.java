package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

/**
 * Builds a new OvercastBenefitRepository per get(). Only the AppSync client is injected, and only
 * after the no-arg constructor returns.
 */
public final class SingleClientInjectorFactory implements dagger.internal.Factory<OvercastBenefitRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  public SingleClientInjectorFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OvercastBenefitRepository get() {
    OvercastBenefitRepository instance = newModel();
    SingleClientMembersInjector.injectClient(instance, clientProvider.get());
    return instance;
  }

  public static SingleClientInjectorFactory create(
      javax.inject.Provider<AWSAppSyncClient> clientProvider) {
    return new SingleClientInjectorFactory(clientProvider);
  }

  public static OvercastBenefitRepository newModel() {
    return new OvercastBenefitRepository();
  }
}
