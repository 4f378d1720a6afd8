package ui.settings;

import android.content.Context;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import ac.a_2;

import app.auth.CognitoAuthProvider;
import app.data.CacheSource;
import app.di.factories.RenvaTiaStore;
import app.preferences.GeneralPreferences;

import ya.d_2;

/**
 * Each get() resolves all six providers and builds a new UserDataResetter. Nothing is cached
 * between calls.
 */
public final class SyncRepositoryFactory implements d_2<UserDataResetter> {
  private final a_2<Context> contextProvider;

  private final a_2<CognitoAuthProvider> dataSourceProvider;

  private final a_2<CacheSource> mapperProvider;

  private final a_2<GeneralPreferences> settingsProvider;

  private final a_2<AWSAppSyncClient> appSyncClientProvider;

  private final a_2<RenvaTiaStore> syncProvider;

  public SyncRepositoryFactory(
      a_2<Context> contextProvider,
      a_2<CognitoAuthProvider> dataSourceProvider,
      a_2<CacheSource> mapperProvider,
      a_2<GeneralPreferences> settingsProvider,
      a_2<AWSAppSyncClient> appSyncClientProvider,
      a_2<RenvaTiaStore> syncProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.settingsProvider = settingsProvider;
    this.appSyncClientProvider = appSyncClientProvider;
    this.syncProvider = syncProvider;
  }

  /**
   * Providers are resolved in declaration order. A null provider fails here with
   * NullPointerException, not in the constructor.
   */
  @Override
  public UserDataResetter get() {
    return provideRepository(
         contextProvider.get(),
         dataSourceProvider.get(),
         mapperProvider.get(),
         settingsProvider.get(),
         appSyncClientProvider.get(),
         syncProvider.get());
  }

  public static SyncRepositoryFactory create(
      a_2<Context> contextProvider,
      a_2<CognitoAuthProvider> dataSourceProvider,
      a_2<CacheSource> mapperProvider,
      a_2<GeneralPreferences> settingsProvider,
      a_2<AWSAppSyncClient> appSyncClientProvider,
      a_2<RenvaTiaStore> syncProvider) {
    return new SyncRepositoryFactory(
        contextProvider,
        dataSourceProvider,
        mapperProvider,
        settingsProvider,
        appSyncClientProvider,
        syncProvider);
  }

  /**
   * The order must match the UserDataResetter constructor: context, dataSource, mapper, settings,
   * appSyncClient, sync.
   */
  public static UserDataResetter provideRepository(
      Context context,
      CognitoAuthProvider dataSource,
      CacheSource mapper,
      GeneralPreferences settings,
      AWSAppSyncClient appSyncClient,
      RenvaTiaStore sync) {
    return new UserDataResetter(context, dataSource, mapper, settings, appSyncClient, sync);
  }
}
