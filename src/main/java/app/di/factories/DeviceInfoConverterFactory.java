/*
 * Supplies a DeviceInfoConverter from ProvidersModule.newDeviceInfoConverter. With no inputs, the
 * factory is one lazily built instance, reached through getInstance and held by the nested holder
 * class.
 */
package app.di.factories;

import app.serialization.DeviceInfoConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoConverterFactory implements Factory<DeviceInfoConverter> {
  private static final class DeviceInfoConverterFactoryHolder {
    private static final DeviceInfoConverterFactory INSTANCE = new DeviceInfoConverterFactory();
  }

  public static DeviceInfoConverterFactory getInstance() {
    return DeviceInfoConverterFactoryHolder.INSTANCE;
  }

  public static DeviceInfoConverter provide() {
    // The module method is called on every call, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newDeviceInfoConverter());
  }

  @Override
  public DeviceInfoConverter get() {
    return provide();
  }
}
