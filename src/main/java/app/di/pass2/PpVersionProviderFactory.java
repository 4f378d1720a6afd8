/*
 * Supplies a PpVersionProvider built from a DelegatingBookingRepository and an Android Context.
 * get() reads both providers, in that order, and constructs a new instance each time. It takes the
 * same two inputs as TcVersionProviderFactory.
 */
package app.di.pass2;

import javax.inject.Provider;

import android.content.Context;

import app.data.remote.DelegatingBookingRepository;

import dagger.internal.Factory;

/**
 * This class creates a {@link PpVersionProvider} instance.
 */
public final class PpVersionProviderFactory implements Factory<PpVersionProvider> {
  private final Provider<DelegatingBookingRepository> requestProvider;

  private final Provider<Context> contextProvider;

  public PpVersionProviderFactory(Provider<DelegatingBookingRepository> requestProvider,
      Provider<Context> contextProvider) {
    this.requestProvider = requestProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PpVersionProvider get() {
    return newInstance(requestProvider.get(), contextProvider.get());
  }

  public static PpVersionProviderFactory create(Provider<DelegatingBookingRepository> requestProvider,
      Provider<Context> contextProvider) {
    return new PpVersionProviderFactory(requestProvider, contextProvider);
  }

  /**
   * This is a plain constructor call that checks no argument, unlike the ServiceModule-backed
   * factories, which wrap their result in Preconditions.checkNotNullFromProvides.
   */
  public static PpVersionProvider newInstance(DelegatingBookingRepository request,
      Context context) {
    return new PpVersionProvider(request, context);
  }
}
