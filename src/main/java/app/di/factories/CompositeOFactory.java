package app.di.factories;

import ac.a_2;
import app.crypto.StringCipher;
import app.serialization.PassStorageConverter;
import ya.d_2;
import ya.h_2;

/**
 * Exposes the store as PassStore. ComposedMFactory builds the same RenvaTiaStore class from the
 * same two inputs but returns the concrete type.
 */
public final class CompositeOFactory implements d_2<PassStore> {
  private final a_2<PassStorageConverter> dependencyProvider;
  private final a_2<StringCipher> cacheProvider;

  public CompositeOFactory(
      a_2<PassStorageConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static CompositeOFactory create(
      a_2<PassStorageConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    return new CompositeOFactory(dependencyProvider, cacheProvider);
  }

  public static PassStore provide(PassStorageConverter passStorageConverter, StringCipher stringCipher) {
    return h_2.e(ProvidersModule.newCompositeO(passStorageConverter, stringCipher));
  }

  @Override
  public PassStore get() {
    // Both providers are resolved on every call, so each get() builds a new store.
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
