package app.di.factories;

import ac.a_2;
import app.crypto.StringCipher;
import app.serialization.DataImageConverter;
import ya.d_2;
import ya.h_2;

/**
 * Pairs a DataImageConverter with a StringCipher into a SecurityImageStore. SessionFactory takes
 * the same two inputs but builds a BarcodeImageStore.
 */
public final class ComposerFactory implements d_2<SecurityImageStore> {
  private final a_2<DataImageConverter> dependencyProvider;
  private final a_2<StringCipher> cacheProvider;

  public ComposerFactory(
      a_2<DataImageConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ComposerFactory create(
      a_2<DataImageConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    return new ComposerFactory(dependencyProvider, cacheProvider);
  }

  public static SecurityImageStore provide(
      DataImageConverter dataImageConverter,
      StringCipher stringCipher
  ) {
    return h_2.e(ProvidersModule.newComposer(dataImageConverter, stringCipher));
  }

  @Override
  public SecurityImageStore get() {
    // Both providers are resolved each time, so every call yields a new store.
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
