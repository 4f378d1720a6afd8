package app.di.factories;

import javax.inject.Provider;
import app.crypto.StringCipher;
import app.serialization.PassStorageConverter;
import dagger.internal.Factory;

/**
 * Returns the concrete PaperPassStore. CompositeOFactory yields the same class typed as PassStore
 * through ProvidersModule.
 */
public final class ComposedMFactory implements Factory<PaperPassStore> {
  private final Provider<PassStorageConverter> dependencyProvider;
  private final Provider<StringCipher> cacheProvider;

  public ComposedMFactory(
      Provider<PassStorageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ComposedMFactory create(
      Provider<PassStorageConverter> dependencyProvider,
      Provider<StringCipher> cacheProvider
  ) {
    return new ComposedMFactory(dependencyProvider, cacheProvider);
  }

  public static PaperPassStore provide(
      PassStorageConverter passStorageConverter,
      StringCipher stringCipher
  ) {
    // Built directly with no h_2.e call, unlike the newCompositeO path, and a new instance is
    // created per call.
    return new PaperPassStore(passStorageConverter, stringCipher);
  }

  @Override
  public PaperPassStore get() {
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
