package app.di.factories;

import app.serialization.DeviceModelConverter;
import ya.d_2;
import ya.h_2;

public final class DefaultFFactory implements d_2<DeviceModelConverter> {
  private static final class DefaultFFactoryHolder {
    private static final DefaultFFactory INSTANCE = new DefaultFFactory();
  }

  public static DefaultFFactory getInstance() {
    return DefaultFFactoryHolder.INSTANCE;
  }

  /**
   * Each call builds a fresh GsonDeviceModelConverter, while the factory itself is shared.
   */
  public static DeviceModelConverter provide() {
    return h_2.e(ProvidersModule.newDefaultF());
  }

  @Override
  public DeviceModelConverter get() {
    return provide();
  }
}
