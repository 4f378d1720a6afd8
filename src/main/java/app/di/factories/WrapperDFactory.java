package app.di.factories;

import javax.inject.Provider;
import app.serialization.DeviceInfoConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WrapperDFactory implements Factory<DeviceInfoStore> {
  private final Provider<DeviceInfoConverter> provider;

  public WrapperDFactory(Provider<DeviceInfoConverter> provider) {
    this.provider = provider;
  }

  public static WrapperDFactory create(Provider<DeviceInfoConverter> provider) {
    return new WrapperDFactory(provider);
  }

  /**
   * Hands back PaperDeviceInfoStore typed as DeviceInfoStore. ModelDFactory makes the same class
   * directly, without ProvidersModule or Preconditions.checkNotNullFromProvides.
   */
  public static DeviceInfoStore provide(DeviceInfoConverter deviceInfoConverter) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.wrapD(deviceInfoConverter));
  }

  @Override
  public DeviceInfoStore get() {
    return provide(provider.get());
  }
}
