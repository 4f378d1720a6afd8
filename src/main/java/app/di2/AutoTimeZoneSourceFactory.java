/*
 * Supplies an AutoTimeZoneSource by calling ServiceModule.provideStorage with the provided
 * Context, once for each get() call.
 */
package app.di2;

import android.content.Context;

import app.timezone.AutoTimeZoneSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AutoTimeZoneSourceFactory implements Factory<AutoTimeZoneSource> {
  private final Provider<Context> contextProvider;

  public AutoTimeZoneSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoTimeZoneSource get() {
    return provideStorageInstance(contextProvider.get());
  }

  public static AutoTimeZoneSource provideStorageInstance(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if provideStorage returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideStorage(context));
  }

  public static AutoTimeZoneSourceFactory create(Provider<Context> contextProvider) {
    return new AutoTimeZoneSourceFactory(contextProvider);
  }
}
