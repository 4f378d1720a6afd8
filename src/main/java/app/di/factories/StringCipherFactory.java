/*
 * Supplies the StringCipher that the image and pass store factories take. Each get() reads
 * general, migration and secure preferences plus a Context from four providers. It hands them to
 * ProvidersModule.newCacheStore and fails with a NullPointerException on a null result.
 */
package app.di.factories;

import javax.inject.Provider;
import android.content.Context;
import app.crypto.StringCipher;
import app.preferences.GeneralPreferences;
import app.preferences.MigrationPreferences;
import app.preferences.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringCipherFactory implements Factory<StringCipher> {
  /**
   * Yields the GeneralPreferences, the first argument to newCacheStore.
   */
  private final Provider<GeneralPreferences> configProvider;
  /**
   * Yields the MigrationPreferences, the second argument.
   */
  private final Provider<MigrationPreferences> settingsProvider;
  /**
   * Yields the SecurePreferences, the third argument.
   */
  private final Provider<SecurePreferences> storageProvider;
  /**
   * Yields the Context, the last argument.
   */
  private final Provider<Context> contextProvider;

  public StringCipherFactory(
      Provider<GeneralPreferences> configProvider,
      Provider<MigrationPreferences> settingsProvider,
      Provider<SecurePreferences> storageProvider,
      Provider<Context> contextProvider
  ) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  public static StringCipherFactory create(
      Provider<GeneralPreferences> configProvider,
      Provider<MigrationPreferences> settingsProvider,
      Provider<SecurePreferences> storageProvider,
      Provider<Context> contextProvider
  ) {
    return new StringCipherFactory(
        configProvider,
        settingsProvider,
        storageProvider,
        contextProvider
    );
  }

  /**
   * Takes the four values already resolved, so a cipher can be built without providers. No result
   * is kept, so every call makes a new module call.
   */
  public static StringCipher provide(
      GeneralPreferences generalPreferences,
      MigrationPreferences migrationPreferences,
      SecurePreferences securePreferences,
      Context context
  ) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newCacheStore(
        generalPreferences,
        migrationPreferences,
        securePreferences,
        context
    ));
  }

  @Override
  public StringCipher get() {
    // All four providers are read afresh on each call, in declaration order, before the module
    // method runs.
    return provide(
        configProvider.get(),
        settingsProvider.get(),
        storageProvider.get(),
        contextProvider.get()
    );
  }
}
