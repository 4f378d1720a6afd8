/*
 * Supplies a ConfigParamsStore for injection. get() resolves a ConfigParamsConverter from the
 * provider and hands it to the static provide().
 */
package app.di.factories;

import javax.inject.Provider;
import app.serialization.ConfigParamsConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Goes through ProvidersModule.newConfigParamsStore and Preconditions.checkNotNullFromProvides, yielding PaperDeviceConfigStore as
 * ConfigParamsStore. PaperDeviceConfigStoreFactory builds the same class directly.
 */
public final class ConfigParamsStoreFactory implements Factory<ConfigParamsStore> {
  /**
   * Read only inside get(), never at construction, so each get() builds a new store around
   * whatever converter the provider returns then.
   */
  private final Provider<ConfigParamsConverter> provider;

  public ConfigParamsStoreFactory(Provider<ConfigParamsConverter> provider) {
    this.provider = provider;
  }

  public static ConfigParamsStoreFactory create(Provider<ConfigParamsConverter> provider) {
    return new ConfigParamsStoreFactory(provider);
  }

  /**
   * Static entry for callers that already hold a converter; a null from ProvidersModule throws
   * here rather than reaching the caller.
   */
  public static ConfigParamsStore provide(ConfigParamsConverter configParamsConverter) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newConfigParamsStore(configParamsConverter));
  }

  @Override
  public ConfigParamsStore get() {
    return provide(provider.get());
  }
}
