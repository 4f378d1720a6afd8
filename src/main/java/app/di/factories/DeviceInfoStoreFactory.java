/*
 * Supplies a DeviceInfoStore for injection. get() pulls a DeviceInfoConverter from the provider
 * and passes it to the static provide(), which builds the store through ProvidersModule.
 */
package app.di.factories;

import javax.inject.Provider;
import app.serialization.DeviceInfoConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoStoreFactory implements Factory<DeviceInfoStore> {
  /**
   * Used only in get(), so each call may receive a different converter and always builds a new
   * store.
   */
  private final Provider<DeviceInfoConverter> provider;

  public DeviceInfoStoreFactory(Provider<DeviceInfoConverter> provider) {
    this.provider = provider;
  }

  /**
   * Same as calling the constructor; neither touches the provider until get() runs.
   */
  public static DeviceInfoStoreFactory create(Provider<DeviceInfoConverter> provider) {
    return new DeviceInfoStoreFactory(provider);
  }

  /**
   * Hands back PaperDeviceInfoStore typed as DeviceInfoStore. PaperDeviceInfoStoreFactory makes the same class
   * directly, without ProvidersModule or Preconditions.checkNotNullFromProvides.
   */
  public static DeviceInfoStore provide(DeviceInfoConverter deviceInfoConverter) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newDeviceInfoStore(deviceInfoConverter));
  }

  @Override
  public DeviceInfoStore get() {
    return provide(provider.get());
  }
}
