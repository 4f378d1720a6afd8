/*
 * Creates SessionManager objects for dependency injection by passing the provider's Context to
 * ProviderModule.provide on each get call.
 */
package app.ui2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderModuleFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public ProviderModuleFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProviderModuleFactory create(Provider<Context> contextProvider) {
    return new ProviderModuleFactory(contextProvider);
  }

  public static SessionManager provide(Context context) {
    // A null result from the module method is rejected here with an exception instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ProviderModule.provide(context));
  }

  @Override
  public SessionManager get() {
    return provide(contextProvider.get());
  }
}
