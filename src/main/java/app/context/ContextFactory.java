package app.context;

import android.content.Context;

import ac.a_2;

import ya.d_2;

/**
 * Each get() builds a new NotificationHelper from the Context the provider returns at that call;
 * nothing is cached.
 */
public final class ContextFactory implements d_2<NotificationHelper> {
  private final a_2<Context> contextProvider;

  public ContextFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(a_2<Context> contextProvider) {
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
