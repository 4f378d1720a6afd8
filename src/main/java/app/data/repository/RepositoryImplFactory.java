/*
 * Builds RepositoryImpl objects for Dagger: each get call creates a fresh instance and then sets
 * its service from the provider.
 */
package app.data.repository;

import app.bravito.JourneySearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryImplFactory implements Factory<RepositoryImpl> {
  private final Provider<JourneySearch> serviceProvider;

  public RepositoryImplFactory(Provider<JourneySearch> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RepositoryImpl get() {
    RepositoryImpl instance = newInstance();
    // Injection has to follow construction because RepositoryImpl has no constructor that takes
    // the service.
    RepositoryInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static RepositoryImplFactory create(Provider<JourneySearch> serviceProvider) {
    return new RepositoryImplFactory(serviceProvider);
  }

  public static RepositoryImpl newInstance() {
    return new RepositoryImpl();
  }
}
