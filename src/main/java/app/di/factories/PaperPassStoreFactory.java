package app.di.factories;

import javax.inject.Provider;
import app.crypto.StringCipher;
import app.serialization.PassStorageConverter;
import dagger.internal.Factory;

/**
 * Returns the concrete PaperPassStore. PassStoreFactory yields the same class typed as PassStore
 * through ProvidersModule.
 */
public final class PaperPassStoreFactory implements Factory<PaperPassStore> {
  private final Provider<PassStorageConverter> dependencyProvider;
  private final Provider<StringCipher> cacheProvider;

  public PaperPassStoreFactory(
      Provider<PassStorageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static PaperPassStoreFactory create(
      Provider<PassStorageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    return new PaperPassStoreFactory(dependencyProvider, cacheProvider);
  }

  public static PaperPassStore provide(
      PassStorageConverter passStorageConverter,
      StringCipher stringCipher
  ) {
    // Built directly with no h_2.e call, unlike the newPassStore path, and a new instance is
    // created per call.
    return new PaperPassStore(passStorageConverter, stringCipher);
  }

  @Override
  public PaperPassStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
