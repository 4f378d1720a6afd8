/*
 * Supplies a TcVersionProvider from a DelegatingBookingRepository and a Context, each taken from
 * its provider on every get() call, so each call builds a new instance. Its inputs match
 * PpVersionProviderFactory, and PassVersionCheckerFactory takes the resulting type through its
 * configProvider.
 */
package app.di.pass2;

import javax.inject.Provider;

import android.content.Context;

import app.data.remote.DelegatingBookingRepository;

import dagger.internal.Factory;

/**
 * This class creates a {@link TcVersionProvider} instance.
 */
public final class TcVersionProviderFactory implements Factory<TcVersionProvider> {
  private final Provider<DelegatingBookingRepository> requestProvider;

  private final Provider<Context> contextProvider;

  public TcVersionProviderFactory(Provider<DelegatingBookingRepository> requestProvider,
      Provider<Context> contextProvider) {
    this.requestProvider = requestProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TcVersionProvider get() {
    // Repository first, then context, matching the constructor's parameter order.
    return newInstance(requestProvider.get(), contextProvider.get());
  }

  public static TcVersionProviderFactory create(Provider<DelegatingBookingRepository> requestProvider,
      Provider<Context> contextProvider) {
    return new TcVersionProviderFactory(requestProvider, contextProvider);
  }

  public static TcVersionProvider newInstance(DelegatingBookingRepository request,
      Context context) {
    return new TcVersionProvider(request, context);
  }
}
