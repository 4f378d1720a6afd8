/*
 * Supplies a new ReleaseNotesRepository on each get(). newModel() builds it with the no-argument
 * constructor, and ModelMembersInjector then sets its AppSync client and its AppConfig from the
 * two providers. create() only wraps the providers. Nothing is cached, so every get() reads both
 * providers again.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

public final class AppSyncInjectorFactory implements dagger.internal.Factory<ReleaseNotesRepository> {
  private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

  private final javax.inject.Provider<AppConfig> authProvider;

  public AppSyncInjectorFactory(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<AppConfig> authProvider) {
    this.clientProvider = clientProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ReleaseNotesRepository get() {
    ReleaseNotesRepository instance = newModel();
    ModelMembersInjector.injectClient(instance, clientProvider.get());
    // The value from authProvider ends up in the repository's variantConfigs field.
    ModelMembersInjector.injectSource(instance, authProvider.get());
    return instance;
  }

  public static AppSyncInjectorFactory create(javax.inject.Provider<AWSAppSyncClient> clientProvider,
      javax.inject.Provider<AppConfig> authProvider) {
    return new AppSyncInjectorFactory(clientProvider, authProvider);
  }

  public static ReleaseNotesRepository newModel() {
    return new ReleaseNotesRepository();
  }
}
