package app.di;

import javax.inject.Provider;

import app.serialization.PassChangesConverter;

import dagger.internal.Factory;

/**
 * Each get() builds a new PaperPassChangeStore from the converter the provider returns at that
 * call; no instance is kept here.
 */
public final class ComponentFactory implements Factory<PaperPassChangeStore> {
  private final Provider<PassChangesConverter> provider;

  public ComponentFactory(Provider<PassChangesConverter> provider) {
    this.provider = provider;
  }

  public static ComponentFactory create(Provider<PassChangesConverter> provider) {
    return new ComponentFactory(provider);
  }

  public static PaperPassChangeStore newInstance(PassChangesConverter passChangesConverter) {
    return new PaperPassChangeStore(passChangesConverter);
  }

  @Override
  public PaperPassChangeStore get() {
    return newInstance(provider.get());
  }
}
