package app.ticket;

import javax.inject.Provider;

import app.data.ProductSource;

import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

/**
 * Despite the class name, get() returns a PassFetcher built from a ProductSource and a
 * SchedulerProvider.
 */
public final class PresenterProvider implements Factory<PassFetcher> {
  private final Provider<ProductSource> viewProvider;

  private final Provider<SchedulerProvider> listenerProvider;

  public PresenterProvider(Provider<ProductSource> viewProvider,
      Provider<SchedulerProvider> listenerProvider) {
    this.viewProvider = viewProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public PassFetcher get() {
    // Both providers are resolved on every call, giving a new PassFetcher each time.
    return createPresenter(viewProvider.get(), listenerProvider.get());
  }

  public static PresenterProvider newInstance(Provider<ProductSource> viewProvider,
      Provider<SchedulerProvider> listenerProvider) {
    return new PresenterProvider(viewProvider, listenerProvider);
  }

  public static PassFetcher createPresenter(ProductSource view, SchedulerProvider listener) {
    return new PassFetcher(view, listener);
  }
}
