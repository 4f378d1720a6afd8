package app.di.factories;

import app.serialization.ConfigParamsConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultBFactory implements Factory<ConfigParamsConverter> {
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
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newDefaultB());
  }

  @Override
  public ConfigParamsConverter get() {
    return provide();
  }
}
