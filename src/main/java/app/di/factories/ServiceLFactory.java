package app.di.factories;

import app.serialization.PassStorageConverter;
import ya.d_2;
import ya.h_2;

public final class ServiceLFactory implements d_2<PassStorageConverter> {
  private static final class ServiceLFactoryHolder {
    private static final ServiceLFactory INSTANCE = new ServiceLFactory();
  }

  public static ServiceLFactory getInstance() {
    return ServiceLFactoryHolder.INSTANCE;
  }

  /**
   * Builds a fresh GsonPassStorageConverter on every call. Only the factory itself is shared.
   */
  public static PassStorageConverter provide() {
    return h_2.e(ProvidersModule.newServiceL());
  }

  @Override
  public PassStorageConverter get() {
    return provide();
  }
}
