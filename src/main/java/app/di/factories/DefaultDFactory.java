package app.di.factories;

import app.serialization.DeviceInfoConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultDFactory implements Factory<DeviceInfoConverter> {
  /**
   * The holder defers creating INSTANCE until getInstance() first touches it, and class
   * initialization happens only once.
   */
  private static final class DefaultDFactoryHolder {
    private static final DefaultDFactory INSTANCE = new DefaultDFactory();
  }

  public static DefaultDFactory getInstance() {
    return DefaultDFactoryHolder.INSTANCE;
  }

  public static DeviceInfoConverter provide() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newDefaultD());
  }

  @Override
  public DeviceInfoConverter get() {
    return provide();
  }
}
