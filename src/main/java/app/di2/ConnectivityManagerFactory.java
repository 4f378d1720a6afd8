/*
 * Provides Android's ConnectivityManager. It takes a Context from the provider and looks up the
 * connectivity system service through ServiceModule.provideConnectivityManager.
 */
package app.di2;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }

  public static ConnectivityManagerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // getSystemService can return null; checkNotNullFromProvides turns that into a
    // NullPointerException at injection time instead of a later failure.
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideConnectivityManager(context));
  }
}
