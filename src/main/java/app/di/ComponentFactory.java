package app.di;

import javax.inject.Provider;

import app.serialization.PassChangesConverter;

import dagger.internal.Factory;

/**
 * Each get() builds a new RenvaTiaChangeStore from the converter the provider returns at that
 * call; no instance is kept here.
 */
public final class ComponentFactory implements Factory<RenvaTiaChangeStore> {
  private final Provider<PassChangesConverter> provider;

  public ComponentFactory(Provider<PassChangesConverter> provider) {
    this.provider = provider;
  }

  public static ComponentFactory create(Provider<PassChangesConverter> provider) {
    return new ComponentFactory(provider);
  }

  public static RenvaTiaChangeStore newInstance(PassChangesConverter passChangesConverter) {
    return new RenvaTiaChangeStore(passChangesConverter);
  }

  @Override
  public RenvaTiaChangeStore get() {
    return newInstance(provider.get());
  }
}
