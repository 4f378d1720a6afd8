/*
 * Dagger factory that builds a new PassRefTripUpdater around a DelegatingFavoriteRepository on
 * each get(), taking the repository from the injected provider at that moment. create wraps a
 * provider, and newPresenter builds the object directly without one.
 */
package app.injection.factories;

import app.data.remote.DelegatingFavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PassRefTripUpdater> {
  private final Provider<DelegatingFavoriteRepository> repositoryProvider;

  public PresenterFactory(Provider<DelegatingFavoriteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PassRefTripUpdater get() {
    return newPresenter(repositoryProvider.get());
  }

  public static PresenterFactory create(Provider<DelegatingFavoriteRepository> repositoryProvider) {
    return new PresenterFactory(repositoryProvider);
  }

  public static PassRefTripUpdater newPresenter(DelegatingFavoriteRepository repositoryProvider) {
    return new PassRefTripUpdater(repositoryProvider);
  }
}
