/*
 * Supplies a PassChangesConverter for injection. get() forwards to the static provide(), which
 * asks ProvidersModule for a converter and passes it through
 * Preconditions.checkNotNullFromProvides, so a null result throws instead of being injected.
 */
package app.di.factories;

import app.serialization.PassChangesConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassChangesConverterFactory implements Factory<PassChangesConverter> {
  /**
   * Created lazily on the first getInstance() call, and JVM class initialization yields exactly
   * one instance.
   */
  private static final class PassChangesConverterFactoryHolder {
    private static final PassChangesConverterFactory INSTANCE = new PassChangesConverterFactory();
  }

  public static PassChangesConverterFactory getInstance() {
    return PassChangesConverterFactoryHolder.INSTANCE;
  }

  /**
   * Keeps no converter of its own; each call asks ProvidersModule again.
   */
  public static PassChangesConverter provide() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newPassChangesConverter());
  }

  @Override
  public PassChangesConverter get() {
    return provide();
  }
}
