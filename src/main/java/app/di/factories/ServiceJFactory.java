package app.di.factories;

import app.serialization.PassChangesConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceJFactory implements Factory<PassChangesConverter> {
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
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newDefaultJ());
  }

  @Override
  public PassChangesConverter get() {
    return provide();
  }
}
