package app.di.factories;

import javax.inject.Provider;
import app.crypto.StringCipher;
import app.serialization.PassStorageConverter;
import dagger.internal.Factory;

/**
 * Returns the concrete RenvaTiaStore. PassStoreFactory yields the same class typed as PassStore
 * through ProvidersModule.
 */
public final class RenvaTiaStoreFactory implements Factory<RenvaTiaStore> {
  private final Provider<PassStorageConverter> dependencyProvider;
  private final Provider<StringCipher> cacheProvider;

  public RenvaTiaStoreFactory(
      Provider<PassStorageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RenvaTiaStoreFactory create(
      Provider<PassStorageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    return new RenvaTiaStoreFactory(dependencyProvider, cacheProvider);
  }

  public static RenvaTiaStore provide(
      PassStorageConverter passStorageConverter,
      StringCipher stringCipher
  ) {
    // Built directly with no h_2.e call, unlike the newPassStore path, and a new instance is
    // created per call.
    return new RenvaTiaStore(passStorageConverter, stringCipher);
  }

  @Override
  public RenvaTiaStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
