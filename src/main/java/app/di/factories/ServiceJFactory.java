package app.di.factories;

import app.serialization.PassChangesConverter;
import ya.d_2;
import ya.h_2;

public final class ServiceJFactory implements d_2<PassChangesConverter> {
  /**
   * Created lazily on the first getInstance() call, and JVM class initialization yields exactly
   * one instance.
   */
  private static final class ServiceJFactoryHolder {
    private static final ServiceJFactory INSTANCE = new ServiceJFactory();
  }

  public static ServiceJFactory getInstance() {
    return ServiceJFactoryHolder.INSTANCE;
  }

  public static PassChangesConverter provide() {
    return h_2.e(ProvidersModule.newDefaultJ());
  }

  @Override
  public PassChangesConverter get() {
    return provide();
  }
}
