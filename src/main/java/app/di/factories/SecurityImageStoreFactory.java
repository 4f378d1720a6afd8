/*
 * Supplies a SecurityImageStore: get() draws a converter and a cipher from its providers and hands
 * them, in that order, to ProvidersModule.newComposer, refusing a null result.
 */
package app.di.factories;

import javax.inject.Provider;
import app.crypto.StringCipher;
import app.serialization.DataImageConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Pairs a DataImageConverter with a StringCipher into a SecurityImageStore. BarcodeImageStoreFactory takes
 * the same two inputs but builds a BarcodeImageStore.
 */
public final class SecurityImageStoreFactory implements Factory<SecurityImageStore> {
  /**
   * Yields the DataImageConverter, the first argument to provide.
   */
  private final Provider<DataImageConverter> dependencyProvider;
  /**
   * Yields the StringCipher, the second argument to provide.
   */
  private final Provider<StringCipher> cacheProvider;

  public SecurityImageStoreFactory(
      Provider<DataImageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static SecurityImageStoreFactory create(
      Provider<DataImageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    return new SecurityImageStoreFactory(dependencyProvider, cacheProvider);
  }

  public static SecurityImageStore provide(
      DataImageConverter dataImageConverter,
      StringCipher stringCipher
  ) {
    // A null from newComposer throws a NullPointerException instead of reaching the caller. No
    // instance is cached, so each get() calls the module again.
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newComposer(dataImageConverter, stringCipher));
  }

  @Override
  public SecurityImageStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
