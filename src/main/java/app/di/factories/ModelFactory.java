/*
 * Dagger factory for EycaStorageInterface: get() takes an EycaSerializer from the injected
 * provider and passes it to the static provide, which builds the object through
 * ProvidersModule.newModelWrapper and throws if that returns null.
 */
package app.di.factories;

import javax.inject.Provider;
import app.ixdator.storage.EycaSerializer;
import app.ixdator.storage.EycaStorageInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory implements Factory<EycaStorageInterface> {
  private final Provider<EycaSerializer> provider;

  public ModelFactory(Provider<EycaSerializer> provider) {
    this.provider = provider;
  }

  public static ModelFactory create(Provider<EycaSerializer> provider) {
    return new ModelFactory(provider);
  }

  public static EycaStorageInterface provide(EycaSerializer eycaSerializer) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newModelWrapper(eycaSerializer));
  }

  @Override
  public EycaStorageInterface get() {
    // newModelWrapper always constructs a new EycaStorage, so each get() yields a fresh instance;
    // this factory keeps no cached result.
    return provide(provider.get());
  }
}
