package app.di.factories;

import app.serialization.DataImageConverter;
import ya.d_2;
import ya.h_2;

public final class ServiceHFactory implements d_2<DataImageConverter> {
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
    return h_2.e(ProvidersModule.newServiceH());
  }

  @Override
  public DataImageConverter get() {
    return provide();
  }
}
