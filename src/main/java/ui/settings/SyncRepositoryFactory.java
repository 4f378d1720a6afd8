/*
 * Produces a UserDataResetter from an Android Context, a CognitoAuthProvider, a CacheSource,
 * GeneralPreferences, an AWSAppSyncClient and a PaperPassStore. get() resolves the six providers
 * in field order and passes the results to provideRepository. provideRepository hands them to the
 * UserDataResetter constructor in that same order. No instance is cached here, so each get() or
 * provideRepository call constructs a new resetter.
 */
package ui.settings;

import android.content.Context;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import javax.inject.Provider;

import app.auth.CognitoAuthProvider;
import app.data.CacheSource;
import app.di.factories.PaperPassStore;
import app.preferences.GeneralPreferences;

import dagger.internal.Factory;

public final class SyncRepositoryFactory implements Factory<UserDataResetter> {
  /**
   * Whichever Context this provider yields is passed on unchanged; this factory does not choose
   * the kind of context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CognitoAuthProvider> dataSourceProvider;

  private final Provider<CacheSource> mapperProvider;

  private final Provider<GeneralPreferences> settingsProvider;

  private final Provider<AWSAppSyncClient> appSyncClientProvider;

  private final Provider<PaperPassStore> syncProvider;

  /**
   * Stores the six providers without resolving any of them.
   */
  public SyncRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<CognitoAuthProvider> dataSourceProvider,
      Provider<CacheSource> mapperProvider,
      Provider<GeneralPreferences> settingsProvider,
      Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<PaperPassStore> syncProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.settingsProvider = settingsProvider;
    this.appSyncClientProvider = appSyncClientProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public UserDataResetter get() {
    // Arguments are evaluated left to right, so the Context is requested first and the
    // PaperPassStore last. A provider that throws stops construction.
    return provideRepository(
         contextProvider.get(),
         dataSourceProvider.get(),
         mapperProvider.get(),
         settingsProvider.get(),
         appSyncClientProvider.get(),
         syncProvider.get());
  }

  public static SyncRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<CognitoAuthProvider> dataSourceProvider,
      Provider<CacheSource> mapperProvider,
      Provider<GeneralPreferences> settingsProvider,
      Provider<AWSAppSyncClient> appSyncClientProvider,
      Provider<PaperPassStore> syncProvider) {
    return new SyncRepositoryFactory(
        contextProvider,
        dataSourceProvider,
        mapperProvider,
        settingsProvider,
        appSyncClientProvider,
        syncProvider);
  }

  /**
   * Can be called directly with ready instances, bypassing the providers.
   */
  public static UserDataResetter provideRepository(
      Context context,
      CognitoAuthProvider dataSource,
      CacheSource mapper,
      GeneralPreferences settings,
      AWSAppSyncClient appSyncClient,
      PaperPassStore sync) {
    return new UserDataResetter(context, dataSource, mapper, settings, appSyncClient, sync);
  }
}
