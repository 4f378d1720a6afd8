/*
 * Supplies the PassChangeStore interface for injection. get() resolves a PassChangesConverter, and
 * provide() builds the store through ProvidersModule.newRouterImpl, throwing via
 * Preconditions.checkNotNullFromProvides if that returns null.
 */
package app.di.factories;

import javax.inject.Provider;
import app.di.PassChangeStore;
import app.serialization.PassChangesConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unlike the other stores here, the pass change store takes only a converter and no StringCipher.
 */
public final class PassChangeStoreFactory implements Factory<PassChangeStore> {
  /**
   * Resolved on each get(), so every call builds a new store.
   */
  private final Provider<PassChangesConverter> provider;

  public PassChangeStoreFactory(Provider<PassChangesConverter> provider) {
    this.provider = provider;
  }

  public static PassChangeStoreFactory create(Provider<PassChangesConverter> provider) {
    return new PassChangeStoreFactory(provider);
  }

  public static PassChangeStore provide(PassChangesConverter passChangesConverter) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.newRouterImpl(passChangesConverter));
  }

  @Override
  public PassChangeStore get() {
    return provide(provider.get());
  }
}
