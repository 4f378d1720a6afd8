package app.di.factories;

import app.serialization.DeviceModelConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultFFactory implements Factory<DeviceModelConverter> {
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
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newDefaultF());
  }

  @Override
  public DeviceModelConverter get() {
    return provide();
  }
}
