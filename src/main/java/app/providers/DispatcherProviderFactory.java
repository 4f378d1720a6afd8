/*
 * Dagger factory for the DispatcherProvider. It has no inputs, so one shared factory serves every
 * caller, and each get() takes a new DispatcherProvider from Session.
 */
package app.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherProviderFactory implements Factory<DispatcherProvider> {
  public static DispatcherProvider provideService() {
    // Dagger's not-null check throws a NullPointerException if the provides method returns null,
    // so null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(Session.INSTANCE.provideDispatcherProvider());
  }

  public static DispatcherProviderFactory getInstance() {
    return SingletonHolder.instance;
  }

  @Override public DispatcherProvider get() {
    return provideService();
  }

  /**
   * Holder idiom: the single factory is created when getInstance() first loads this class.
   */
  private static final class SingletonHolder {
    private static final DispatcherProviderFactory instance = new DispatcherProviderFactory();
  }
}
