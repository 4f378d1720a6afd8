/*
 * Supplies a ConfigParamsConverter for injection. get() delegates to the static provide(), which
 * asks ProvidersModule for a converter and passes it through
 * Preconditions.checkNotNullFromProvides, so a null result throws instead of being injected.
 */
package app.di.factories;

import app.serialization.ConfigParamsConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigParamsConverterFactory implements Factory<ConfigParamsConverter> {
  /**
   * Holder idiom: INSTANCE is created when getInstance() first loads this nested class, and class
   * initialization runs once per class loader.
   */
  private static final class ConfigParamsConverterFactoryHolder {
    private static final ConfigParamsConverterFactory INSTANCE = new ConfigParamsConverterFactory();
  }

  public static ConfigParamsConverterFactory getInstance() {
    return ConfigParamsConverterFactoryHolder.INSTANCE;
  }

  /**
   * Returns a new GsonConfigParamsConverter on every call, though getInstance() always hands back
   * the same factory.
   */
  public static ConfigParamsConverter provide() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newConfigParamsConverter());
  }

  @Override
  public ConfigParamsConverter get() {
    return provide();
  }
}
