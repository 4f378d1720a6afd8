package app.di.factories;

import app.serialization.ConfigParamsConverter;
import ya.d_2;
import ya.h_2;

public final class DefaultBFactory implements d_2<ConfigParamsConverter> {
  private static final class DefaultBFactoryHolder {
    private static final DefaultBFactory INSTANCE = new DefaultBFactory();
  }

  public static DefaultBFactory getInstance() {
    return DefaultBFactoryHolder.INSTANCE;
  }

  /**
   * Returns a new GsonConfigParamsConverter on every call, though getInstance() always hands back
   * the same factory.
   */
  public static ConfigParamsConverter provide() {
    return h_2.e(ProvidersModule.newDefaultB());
  }

  @Override
  public ConfigParamsConverter get() {
    return provide();
  }
}
