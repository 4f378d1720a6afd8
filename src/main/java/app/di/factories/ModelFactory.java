package app.di.factories;

import ac.a_2;
import app.ixdator.storage.EycaSerializer;
import app.ixdator.storage.EycaStorageInterface;
import ya.d_2;
import ya.h_2;

/**
 * Resolves the serializer from the provider on every get(), so each call constructs a new
 * EycaStorage around whatever the provider returns.
 */
public final class ModelFactory implements d_2<EycaStorageInterface> {
  private final a_2<EycaSerializer> provider;

  public ModelFactory(a_2<EycaSerializer> provider) {
    this.provider = provider;
  }

  public static ModelFactory create(a_2<EycaSerializer> provider) {
    return new ModelFactory(provider);
  }

  public static EycaStorageInterface provide(EycaSerializer eycaSerializer) {
    return h_2.e(ProvidersModule.newModelWrapper(eycaSerializer));
  }

  @Override
  public EycaStorageInterface get() {
    return provide(provider.get());
  }
}
