/*
 * Creates LocalBroadcaster objects for dependency injection, passing in a Context taken from the
 * stored provider on each get call.
 */
package app.ui2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextStoreFactory implements Factory<LocalBroadcaster> {
  private final Provider<Context> contextProvider;

  public ContextStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStoreFactory create(Provider<Context> contextProvider) {
    return new ContextStoreFactory(contextProvider);
  }

  /**
   * Constructs directly from a given Context, bypassing the provider.
   */
  public static LocalBroadcaster newInstance(Context context) {
    return new LocalBroadcaster(context);
  }

  @Override
  public LocalBroadcaster get() {
    return newInstance(contextProvider.get());
  }
}
