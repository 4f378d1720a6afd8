package app.di.factories;

import javax.inject.Provider;
import app.crypto.StringCipher;
import app.serialization.DataImageConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Pairs a DataImageConverter with a StringCipher into a SecurityImageStore. SessionFactory takes
 * the same two inputs but builds a BarcodeImageStore.
 */
public final class ComposerFactory implements Factory<SecurityImageStore> {
  private final Provider<DataImageConverter> dependencyProvider;
  private final Provider<StringCipher> cacheProvider;

  public ComposerFactory(
      Provider<DataImageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ComposerFactory create(
      Provider<DataImageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    return new ComposerFactory(dependencyProvider, cacheProvider);
  }

  public static SecurityImageStore provide(
      DataImageConverter dataImageConverter,
      StringCipher stringCipher
  ) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newComposer(dataImageConverter, stringCipher));
  }

  @Override
  public SecurityImageStore get() {
    // Both providers are resolved each time, so every call yields a new store.
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
