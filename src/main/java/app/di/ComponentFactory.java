package app.di;

import ac.a_2;

import app.serialization.PassChangesConverter;

import ya.d_2;

/**
 * Each get() builds a new RenvaTiaChangeStore from the converter the provider returns at that
 * call; no instance is kept here.
 */
public final class ComponentFactory implements d_2<RenvaTiaChangeStore> {
  private final a_2<PassChangesConverter> provider;

  public ComponentFactory(a_2<PassChangesConverter> provider) {
    this.provider = provider;
  }

  public static ComponentFactory create(a_2<PassChangesConverter> provider) {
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
