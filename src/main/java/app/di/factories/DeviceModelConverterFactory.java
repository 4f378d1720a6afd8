/*
 * Supplies a DeviceModelConverter for injection. get() forwards to the static provide(), which
 * asks ProvidersModule for one and rejects a null through Preconditions.checkNotNullFromProvides.
 */
package app.di.factories;

import app.serialization.DeviceModelConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModelConverterFactory implements Factory<DeviceModelConverter> {
  /**
   * The single factory instance is created lazily when getInstance() first loads this holder, and
   * only once.
   */
  private static final class DeviceModelConverterFactoryHolder {
    private static final DeviceModelConverterFactory INSTANCE = new DeviceModelConverterFactory();
  }

  public static DeviceModelConverterFactory getInstance() {
    return DeviceModelConverterFactoryHolder.INSTANCE;
  }

  /**
   * Each call builds a fresh GsonDeviceModelConverter, while the factory itself is shared.
   */
  public static DeviceModelConverter provide() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newDeviceModelConverter());
  }

  @Override
  public DeviceModelConverter get() {
    return provide();
  }
}
