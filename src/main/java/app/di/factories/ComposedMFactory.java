package app.di.factories;

import ac.a_2;
import app.crypto.StringCipher;
import app.serialization.PassStorageConverter;
import ya.d_2;

/**
 * Returns the concrete RenvaTiaStore. CompositeOFactory yields the same class typed as PassStore
 * through ProvidersModule.
 */
public final class ComposedMFactory implements d_2<RenvaTiaStore> {
  private final a_2<PassStorageConverter> dependencyProvider;
  private final a_2<StringCipher> cacheProvider;

  public ComposedMFactory(
      a_2<PassStorageConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ComposedMFactory create(
      a_2<PassStorageConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    return new ComposedMFactory(dependencyProvider, cacheProvider);
  }

  public static RenvaTiaStore provide(
      PassStorageConverter passStorageConverter,
      StringCipher stringCipher
  ) {
    // Built directly with no h_2.e call, unlike the newCompositeO path, and a new instance is
    // created per call.
    return new RenvaTiaStore(passStorageConverter, stringCipher);
  }

  @Override
  public RenvaTiaStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
