/*
 * Supplies an EycaSerializer from ProvidersModule.newModelImpl, checked for null. Having no
 * inputs, the factory is a lazily created single instance reached through getInstance.
 */
package app.di.factories;

import app.ixdator.storage.EycaSerializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EycaSerializerFactory implements Factory<EycaSerializer> {
  private static final class ModelSingletonHolder {
    private static final EycaSerializerFactory INSTANCE = new EycaSerializerFactory();
  }

  public static EycaSerializerFactory getInstance() {
    return ModelSingletonHolder.INSTANCE;
  }

  public static EycaSerializer provide() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newModelImpl());
  }

  @Override
  public EycaSerializer get() {
    // Calls the module method again on every get(); whether the results are shared is up to
    // newModelImpl.
    return provide();
  }
}
