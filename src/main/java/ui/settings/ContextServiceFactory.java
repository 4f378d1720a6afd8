package ui.settings;

import android.content.Context;

import ac.a_2;

import ya.d_2;

public final class ContextServiceFactory implements d_2<NotificationPreferences> {
  private final a_2<Context> contextProvider;

  public ContextServiceFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new NotificationPreferences on every call. A null contextProvider fails here with
   * NullPointerException, not in the constructor.
   */
  @Override
  public NotificationPreferences get() {
    return provideService(contextProvider.get());
  }

  public static ContextServiceFactory create(a_2<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static NotificationPreferences provideService(Context context) {
    return new NotificationPreferences(context);
  }
}
