package app.di.factories;

import ac.a_2;
import app.serialization.DeviceInfoConverter;
import ya.d_2;

public final class ModelDFactory implements d_2<PaperDeviceInfoStore> {
  private final a_2<DeviceInfoConverter> provider;

  public ModelDFactory(a_2<DeviceInfoConverter> provider) {
    this.provider = provider;
  }

  public static ModelDFactory create(a_2<DeviceInfoConverter> provider) {
    return new ModelDFactory(provider);
  }

  /**
   * Constructs PaperDeviceInfoStore directly, not through ProvidersModule.wrapD and without h_2.e.
   * WrapperDFactory exposes the same class as DeviceInfoStore.
   */
  public static PaperDeviceInfoStore provide(DeviceInfoConverter deviceInfoConverter) {
    return new PaperDeviceInfoStore(deviceInfoConverter);
  }

  @Override
  public PaperDeviceInfoStore get() {
    return provide(provider.get());
  }
}
