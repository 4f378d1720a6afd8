package app.di.factories;

import app.serialization.DataImageConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceHFactory implements Factory<DataImageConverter> {
  /**
   * The holder defers creating the single instance until getInstance() first runs, and the JVM
   * initializes the holder only once.
   */
  private static final class ServiceHFactoryHolder {
    private static final ServiceHFactory INSTANCE = new ServiceHFactory();
  }

  public static ServiceHFactory getInstance() {
    return ServiceHFactoryHolder.INSTANCE;
  }

  public static DataImageConverter provide() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newServiceH());
  }

  @Override
  public DataImageConverter get() {
    return provide();
  }
}
