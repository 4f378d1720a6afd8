/*
 * Factory for LocationTracker that needs no dependencies. create() always returns the one shared
 * factory held by SingletonHolder, while get() and newInstance() build a new LocationTracker on
 * every call.
 */
package app.inject.data;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<LocationTracker> {
  @Override
  public LocationTracker get() {
    return newInstance();
  }

  public static SingletonFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static LocationTracker newInstance() {
    return new LocationTracker();
  }

  // Holds the shared factory instance, created on first use.
  private static final class SingletonHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
