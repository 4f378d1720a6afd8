package app.trips;

import ac.a_2;
import android.content.Context;
import ya.d_2;

/**
 * WidgetUpdater receives the Context from the supplier as given. Each get() creates a new updater.
 */
public final class AppContextFactory implements d_2<WidgetUpdater> {
  private final a_2<Context> contextProvider;

  public AppContextFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppContextFactory create(a_2<Context> contextProvider) {
    return new AppContextFactory(contextProvider);
  }

  public static WidgetUpdater newInstance(Context context) {
    return new WidgetUpdater(context);
  }

  @Override
  public WidgetUpdater get() {
    return newInstance(contextProvider.get());
  }
}
