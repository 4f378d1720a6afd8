package app.di.factories;

import app.serialization.PassStorageConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceLFactory implements Factory<PassStorageConverter> {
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
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newServiceL());
  }

  @Override
  public PassStorageConverter get() {
    return provide();
  }
}
