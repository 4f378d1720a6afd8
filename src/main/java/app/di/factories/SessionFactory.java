package app.di.factories;

import ac.a_2;
import app.crypto.StringCipher;
import app.serialization.DataImageConverter;
import ya.d_2;
import ya.h_2;

/**
 * Builds BarcodeImageStore from the same two inputs ComposerFactory uses for SecurityImageStore.
 * Keep the argument order: converter, then cipher.
 */
public final class SessionFactory implements d_2<BarcodeImageStore> {
  private final a_2<DataImageConverter> dependencyProvider;
  private final a_2<StringCipher> cacheProvider;

  public SessionFactory(
      a_2<DataImageConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    this.dependencyProvider = dependencyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static SessionFactory create(
      a_2<DataImageConverter> dependencyProvider,
      a_2<StringCipher> cacheProvider
  ) {
    return new SessionFactory(dependencyProvider, cacheProvider);
  }

  public static BarcodeImageStore provide(
      DataImageConverter dataImageConverter,
      StringCipher stringCipher
  ) {
    return h_2.e(ProvidersModule.newSessionState(dataImageConverter, stringCipher));
  }

  @Override
  public BarcodeImageStore get() {
    // Resolves both providers per call, producing a new store each time.
    return provide(dependencyProvider.get(), cacheProvider.get());
  }
}
