/*
 * Supplies PaperPassChangeStore instances around the PassChangesConverter from its provider. Each
 * get() builds a new store, though every store opens the same Paper book by name.
 */
package app.di;

import javax.inject.Provider;

import app.serialization.PassChangesConverter;

import dagger.internal.Factory;

public final class PaperPassChangeStoreFactory implements Factory<PaperPassChangeStore> {
  private final Provider<PassChangesConverter> provider;

  public PaperPassChangeStoreFactory(Provider<PassChangesConverter> provider) {
    this.provider = provider;
  }

  public static PaperPassChangeStoreFactory create(Provider<PassChangesConverter> provider) {
    return new PaperPassChangeStoreFactory(provider);
  }

  /**
   * Lets a caller that already holds a converter build a store without a provider.
   */
  public static PaperPassChangeStore newInstance(PassChangesConverter passChangesConverter) {
    return new PaperPassChangeStore(passChangesConverter);
  }

  @Override
  public PaperPassChangeStore get() {
    return newInstance(provider.get());
  }
}
