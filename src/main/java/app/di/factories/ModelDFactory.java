package app.di.factories;

import javax.inject.Provider;
import app.serialization.DeviceInfoConverter;
import dagger.internal.Factory;

public final class ModelDFactory implements Factory<PaperDeviceInfoStore> {
  private final Provider<DeviceInfoConverter> provider;

  public ModelDFactory(Provider<DeviceInfoConverter> provider) {
    this.provider = provider;
  }

  public static ModelDFactory create(Provider<DeviceInfoConverter> provider) {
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
