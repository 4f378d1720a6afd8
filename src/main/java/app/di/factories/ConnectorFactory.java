package app.di.factories;

import ac.a_2;
import app.serialization.ConfigParamsConverter;
import ya.d_2;
import ya.h_2;

/**
 * Goes through ProvidersModule.wrapB and h_2.e, yielding PaperDeviceConfigStore as
 * ConfigParamsStore. WrapperHFactory builds the same class directly.
 */
public final class ConnectorFactory implements d_2<ConfigParamsStore> {
  private final a_2<ConfigParamsConverter> provider;

  public ConnectorFactory(a_2<ConfigParamsConverter> provider) {
    this.provider = provider;
  }

  public static ConnectorFactory create(a_2<ConfigParamsConverter> provider) {
    return new ConnectorFactory(provider);
  }

  public static ConfigParamsStore provide(ConfigParamsConverter configParamsConverter) {
    return h_2.e(ProvidersModule.wrapB(configParamsConverter));
  }

  @Override
  public ConfigParamsStore get() {
    return provide(provider.get());
  }
}
