package app.di.factories;

import app.ixdator.storage.EycaSerializer;
import ya.d_2;
import ya.h_2;

public final class ModelSingletonFactory implements d_2<EycaSerializer> {
  private static final class ModelSingletonHolder {
    private static final ModelSingletonFactory INSTANCE = new ModelSingletonFactory();
  }

  public static ModelSingletonFactory getInstance() {
    return ModelSingletonHolder.INSTANCE;
  }

  /**
   * Builds a new GsonEycaSerializer on every call. Only the factory itself is a singleton.
   */
  public static EycaSerializer provide() {
    return h_2.e(ProvidersModule.newModelImpl());
  }

  @Override
  public EycaSerializer get() {
    return provide();
  }
}
