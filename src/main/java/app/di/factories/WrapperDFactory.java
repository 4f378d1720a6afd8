package app.di.factories;

import ac.a_2;
import app.serialization.DeviceInfoConverter;
import ya.d_2;
import ya.h_2;

public final class WrapperDFactory implements d_2<DeviceInfoStore> {
  private final a_2<DeviceInfoConverter> provider;

  public WrapperDFactory(a_2<DeviceInfoConverter> provider) {
    this.provider = provider;
  }

  public static WrapperDFactory create(a_2<DeviceInfoConverter> provider) {
    return new WrapperDFactory(provider);
  }

  /**
   * Hands back PaperDeviceInfoStore typed as DeviceInfoStore. ModelDFactory makes the same class
   * directly, without ProvidersModule or h_2.e.
   */
  public static DeviceInfoStore provide(DeviceInfoConverter deviceInfoConverter) {
    return h_2.e(ProvidersModule.wrapD(deviceInfoConverter));
  }

  @Override
  public DeviceInfoStore get() {
    return provide(provider.get());
  }
}
