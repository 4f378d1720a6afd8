package app.providers;

import ya.d_2;
import ya.h_2;

public final class ServiceProvider implements d_2<DispatcherProvider> {
  /**
   * Nothing is cached: every call, including get(), asks Session.INSTANCE again.
   */
  public static DispatcherProvider provideService() {
    return h_2.e(Session.INSTANCE.provideDispatcherProvider());
  }

  public static ServiceProvider getInstance() {
    return SingletonHolder.instance;
  }

  @Override public DispatcherProvider get() {
    return provideService();
  }

  /**
   * The instance is created on the first getInstance() call, and class initialization makes that
   * thread-safe.
   */
  private static final class SingletonHolder {
    private static final ServiceProvider instance = new ServiceProvider();
  }
}
