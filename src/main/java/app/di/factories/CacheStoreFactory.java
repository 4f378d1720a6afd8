package app.di.factories;

import ac.a_2;
import android.content.Context;
import app.crypto.StringCipher;
import app.preferences.GeneralPreferences;
import app.preferences.MigrationPreferences;
import app.preferences.SecurePreferences;
import ya.d_2;
import ya.h_2;

/**
 * The cipher returned depends on the migration and sync flags read when get() runs, and the call
 * may write the migration flag as a side effect.
 */
public final class CacheStoreFactory implements d_2<StringCipher> {
  private final a_2<GeneralPreferences> configProvider;
  private final a_2<MigrationPreferences> settingsProvider;
  private final a_2<SecurePreferences> storageProvider;
  private final a_2<Context> contextProvider;

  public CacheStoreFactory(
      a_2<GeneralPreferences> configProvider,
      a_2<MigrationPreferences> settingsProvider,
      a_2<SecurePreferences> storageProvider,
      a_2<Context> contextProvider
  ) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  public static CacheStoreFactory create(
      a_2<GeneralPreferences> configProvider,
      a_2<MigrationPreferences> settingsProvider,
      a_2<SecurePreferences> storageProvider,
      a_2<Context> contextProvider
  ) {
    return new CacheStoreFactory(
        configProvider,
        settingsProvider,
        storageProvider,
        contextProvider
    );
  }

  /**
   * Callers that already have the values can use this and skip the providers, but the side effect
   * on MigrationPreferences still happens.
   */
  public static StringCipher provide(
      GeneralPreferences generalPreferences,
      MigrationPreferences migrationPreferences,
      SecurePreferences securePreferences,
      Context context
  ) {
    return h_2.e(ProvidersModule.newCacheStore(
        generalPreferences,
        migrationPreferences,
        securePreferences,
        context
    ));
  }

  /**
   * All four providers are resolved on every call, even when the result is a CompositeCipher that
   * uses none of them.
   */
  @Override
  public StringCipher get() {
    return provide(
        configProvider.get(),
        settingsProvider.get(),
        storageProvider.get(),
        contextProvider.get()
    );
  }
}
