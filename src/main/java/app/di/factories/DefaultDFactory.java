package app.di.factories;

import app.serialization.DeviceInfoConverter;
import ya.d_2;
import ya.h_2;

public final class DefaultDFactory implements d_2<DeviceInfoConverter> {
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
    return h_2.e(ProvidersModule.newDefaultD());
  }

  @Override
  public DeviceInfoConverter get() {
    return provide();
  }
}
