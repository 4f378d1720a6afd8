/*
 * Implements Dagger's Factory to build a NotificationHelper from a Context provider; get() pulls a
 * Context from the provider on each call and hands it to newInstance, so every call returns a new
 * helper.
 */
package app.context;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static NotificationHelper newInstance(Context context) {
    return new NotificationHelper(context);
  }

  @Override
  public NotificationHelper get() {
    return newInstance(contextProvider.get());
  }
}
