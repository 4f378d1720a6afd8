/*
 * Supplies a BarcodeImageStore: on each get() it reads a DataImageConverter and a StringCipher
 * from its providers and passes them to ProvidersModule.newSessionState.
 */
package app.di.factories;

import javax.inject.Provider;
import app.crypto.StringCipher;
import app.serialization.DataImageConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds BarcodeImageStore from the same two inputs SecurityImageStoreFactory uses for SecurityImageStore.
 * Keep the argument order: converter, then cipher.
 */
public final class BarcodeImageStoreFactory implements Factory<BarcodeImageStore> {
  /**
   * Yields the DataImageConverter, the first argument to provide.
   */
  private final Provider<DataImageConverter> dependencyProvider;
  /**
   * Yields the StringCipher, the second argument to provide.
   */
  private final Provider<StringCipher> cacheProvider;

  public BarcodeImageStoreFactory(
      Provider<DataImageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static BarcodeImageStoreFactory create(
      Provider<DataImageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    return new BarcodeImageStoreFactory(dependencyProvider, cacheProvider);
  }

  public static BarcodeImageStore provide(
      DataImageConverter dataImageConverter,
      StringCipher stringCipher
  ) {
    // checkNotNullFromProvides throws a NullPointerException if newSessionState returns null, so a
    // null store never reaches the caller. Nothing is cached here, so each call asks the module
    // again.
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newSessionState(dataImageConverter, stringCipher));
  }

  @Override
  public BarcodeImageStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
