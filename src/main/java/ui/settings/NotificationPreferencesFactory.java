/*
 * Supplies NotificationPreferences to Dagger injection: get() reads a Context from the provider
 * and hands it to the static provideService, which builds the instance.
 */
package ui.settings;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationPreferencesFactory implements Factory<NotificationPreferences> {
  private final Provider<Context> contextProvider;

  public NotificationPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferences get() {
    // The context is fetched on each call and a new NotificationPreferences is built every time,
    // so this factory caches nothing.
    return provideService(contextProvider.get());
  }

  public static NotificationPreferencesFactory create(Provider<Context> contextProvider) {
    return new NotificationPreferencesFactory(contextProvider);
  }

  public static NotificationPreferences provideService(Context context) {
    return new NotificationPreferences(context);
  }
}
