package app.di.factories;

import ac.a_2;
import app.serialization.ConfigParamsConverter;
import ya.d_2;

public final class WrapperHFactory implements d_2<PaperDeviceConfigStore> {
  private final a_2<ConfigParamsConverter> provider;

  public WrapperHFactory(a_2<ConfigParamsConverter> provider) {
    this.provider = provider;
  }

  public static WrapperHFactory create(a_2<ConfigParamsConverter> provider) {
    return new WrapperHFactory(provider);
  }

  /**
   * Constructs PaperDeviceConfigStore directly rather than through ProvidersModule.wrapB, without
   * h_2.e, and returns the concrete type.
   */
  public static PaperDeviceConfigStore provide(ConfigParamsConverter configParamsConverter) {
    return new PaperDeviceConfigStore(configParamsConverter);
  }

  @Override
  public PaperDeviceConfigStore get() {
    return provide(provider.get());
  }
}
