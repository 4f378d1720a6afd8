/*
 * Dagger factory that builds a new ViewModelFactory on each get and injects its repository from
 * the provider. The repository is read once per call, so each factory holds whatever the provider
 * returns at that moment.
 */
package app.journey.ui;

import app.data.remote.JourneyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final Provider<JourneyRepository> repositoryProvider;

  public ViewModelFactoryProvider(Provider<JourneyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ViewModelFactoryProvider create(
      Provider<JourneyRepository> repositoryProvider) {
    return new ViewModelFactoryProvider(repositoryProvider);
  }

  public static ViewModelFactory newInstance() {
    return new ViewModelFactory();
  }

  @Override
  public ViewModelFactory get() {
    ViewModelFactory instance = newInstance();
    ViewModelFactoryMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
