/*
 * Dagger factory that builds a new WidgetUpdater from the Context provider at each get(), reading
 * the Context only when get() runs; newInstance lets a caller that already holds a Context build
 * one.
 */
package app.trips;

import javax.inject.Provider;
import android.content.Context;
import dagger.internal.Factory;

public final class WidgetUpdaterFactory implements Factory<WidgetUpdater> {
  private final Provider<Context> contextProvider;

  public WidgetUpdaterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WidgetUpdaterFactory create(Provider<Context> contextProvider) {
    return new WidgetUpdaterFactory(contextProvider);
  }

  public static WidgetUpdater newInstance(Context context) {
    return new WidgetUpdater(context);
  }

  @Override
  public WidgetUpdater get() {
    return newInstance(contextProvider.get());
  }
}
