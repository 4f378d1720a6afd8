/*
 * Supplies the concrete PaperDeviceConfigStore for injection. get() takes a ConfigParamsConverter
 * from the provider, and provide() passes it straight to the store's constructor, so every call
 * yields a new store.
 */
package app.di.factories;

import javax.inject.Provider;
import app.serialization.ConfigParamsConverter;
import dagger.internal.Factory;

public final class PaperDeviceConfigStoreFactory implements Factory<PaperDeviceConfigStore> {
  /**
   * Consulted only in get(); the constructor and create() just keep the reference.
   */
  private final Provider<ConfigParamsConverter> provider;

  public PaperDeviceConfigStoreFactory(Provider<ConfigParamsConverter> provider) {
    this.provider = provider;
  }

  public static PaperDeviceConfigStoreFactory create(Provider<ConfigParamsConverter> provider) {
    return new PaperDeviceConfigStoreFactory(provider);
  }

  /**
   * Constructs PaperDeviceConfigStore directly rather than through ProvidersModule.newConfigParamsStore, without
   * h_2.e, and returns the concrete type.
   */
  public static PaperDeviceConfigStore provide(ConfigParamsConverter configParamsConverter) {
    return new PaperDeviceConfigStore(configParamsConverter);
  }

  @Override
  public PaperDeviceConfigStore get() {
    return provide(provider.get());
  }
}
