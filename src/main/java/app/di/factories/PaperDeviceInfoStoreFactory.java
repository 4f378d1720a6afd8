/*
 * Supplies the concrete PaperDeviceInfoStore for injection. get() takes a DeviceInfoConverter from
 * the provider, and provide() passes it straight to the store's constructor, so every call yields
 * a new store.
 */
package app.di.factories;

import javax.inject.Provider;
import app.serialization.DeviceInfoConverter;
import dagger.internal.Factory;

public final class PaperDeviceInfoStoreFactory implements Factory<PaperDeviceInfoStore> {
  /**
   * Consulted only in get(); the constructor and create() just keep the reference.
   */
  private final Provider<DeviceInfoConverter> provider;

  public PaperDeviceInfoStoreFactory(Provider<DeviceInfoConverter> provider) {
    this.provider = provider;
  }

  public static PaperDeviceInfoStoreFactory create(Provider<DeviceInfoConverter> provider) {
    return new PaperDeviceInfoStoreFactory(provider);
  }

  /**
   * Constructs PaperDeviceInfoStore directly, not through ProvidersModule.newDeviceInfoStore and without h_2.e.
   * DeviceInfoStoreFactory exposes the same class as DeviceInfoStore.
   */
  public static PaperDeviceInfoStore provide(DeviceInfoConverter deviceInfoConverter) {
    return new PaperDeviceInfoStore(deviceInfoConverter);
  }

  @Override
  public PaperDeviceInfoStore get() {
    return provide(provider.get());
  }
}
