/*
 * Dagger factory that feeds a PassRepository and a DelegatingFavoriteRepository into a new
 * GetPassesUseCase. get() pulls one value from each provider and hands them to the static
 * createManager, while newInstance only wraps the two providers in another factory.
 */
package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import app.factory2.PassRepository;

import dagger.internal.Factory;

/**
 * Builds GetPassesUseCase, which SessionProvider takes as its third dependency.
 */
public final class GetPassesUseCaseFactory implements Factory<GetPassesUseCase> {
  private final Provider<PassRepository> dataProvider;

  private final Provider<DelegatingFavoriteRepository> contextProvider;

  public GetPassesUseCaseFactory(Provider<PassRepository> dataProvider,
      Provider<DelegatingFavoriteRepository> contextProvider) {
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetPassesUseCase get() {
    // PassRepository comes first, then DelegatingFavoriteRepository. A new use case is built on
    // every call.
    return createManager(dataProvider.get(), contextProvider.get());
  }

  public static GetPassesUseCaseFactory newInstance(Provider<PassRepository> dataProvider,
      Provider<DelegatingFavoriteRepository> contextProvider) {
    return new GetPassesUseCaseFactory(dataProvider, contextProvider);
  }

  /**
   * Needs no providers, so code that already holds both repositories can build the use case
   * directly, with the arguments in the same order.
   */
  public static GetPassesUseCase createManager(PassRepository data,
      DelegatingFavoriteRepository context) {
    return new GetPassesUseCase(data, context);
  }
}
