package app.di.factories;

import ac.a_2;
import app.di.PassChangeStore;
import app.serialization.PassChangesConverter;
import ya.d_2;
import ya.h_2;

/**
 * Unlike the other stores here, the pass change store takes only a converter and no StringCipher.
 */
public final class RouterFactory implements d_2<PassChangeStore> {
  private final a_2<PassChangesConverter> provider;

  public RouterFactory(a_2<PassChangesConverter> provider) {
    this.provider = provider;
  }

  public static RouterFactory create(a_2<PassChangesConverter> provider) {
    return new RouterFactory(provider);
  }

  public static PassChangeStore provide(PassChangesConverter passChangesConverter) {
    return h_2.e(ProvidersModule.newRouterImpl(passChangesConverter));
  }

  @Override
  public PassChangeStore get() {
    return provide(provider.get());
  }
}
