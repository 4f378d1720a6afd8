/*
 * Dagger factory for PassStore: get() asks its two providers for a PassStorageConverter and then a
 * StringCipher, and hands both to the static provide. That method delegates to
 * ProvidersModule.newPassStore and throws instead of returning null.
 */
package app.di.factories;

import javax.inject.Provider;
import app.crypto.StringCipher;
import app.serialization.PassStorageConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the store as PassStore. PaperPassStoreFactory builds the same PaperPassStore class from the
 * same two inputs but returns the concrete type.
 */
public final class PassStoreFactory implements Factory<PassStore> {
  private final Provider<PassStorageConverter> dependencyProvider;
  private final Provider<StringCipher> cacheProvider;

  public PassStoreFactory(
      Provider<PassStorageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static PassStoreFactory create(
      Provider<PassStorageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    return new PassStoreFactory(dependencyProvider, cacheProvider);
  }

  /**
   * Callable without a factory instance; each call builds a new PaperPassStore from the given
   * converter and cipher.
   */
  public static PassStore provide(PassStorageConverter passStorageConverter, StringCipher stringCipher) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newPassStore(passStorageConverter, stringCipher));
  }

  @Override
  public PassStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
