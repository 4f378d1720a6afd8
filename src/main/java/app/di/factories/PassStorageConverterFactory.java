/*
 * Supplies a PassStorageConverter for injection. get() forwards to the static provide(), which
 * asks ProvidersModule for one and throws through Preconditions.checkNotNullFromProvides if the
 * result is null.
 */
package app.di.factories;

import app.serialization.PassStorageConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassStorageConverterFactory implements Factory<PassStorageConverter> {
  /**
   * Lazily creates the one shared factory the first time getInstance() loads this holder.
   */
  private static final class PassStorageConverterFactoryHolder {
    private static final PassStorageConverterFactory INSTANCE = new PassStorageConverterFactory();
  }

  public static PassStorageConverterFactory getInstance() {
    return PassStorageConverterFactoryHolder.INSTANCE;
  }

  /**
   * Builds a fresh GsonPassStorageConverter on every call. Only the factory itself is shared.
   */
  public static PassStorageConverter provide() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newPassStorageConverter());
  }

  @Override
  public PassStorageConverter get() {
    return provide();
  }
}
