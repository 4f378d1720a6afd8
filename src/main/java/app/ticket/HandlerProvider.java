package app.ticket;

import javax.inject.Provider;

import app.factory2.PassRepository;

import dagger.internal.Factory;

public final class HandlerProvider implements Factory<Handler2> {
  private final Provider<PassRepository> dependencyProvider;

  public HandlerProvider(Provider<PassRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Handler2 get() {
    // The provider is called on every get(), so each Handler2 may receive a different
    // PassRepository.
    return createHandler(dependencyProvider.get());
  }

  public static HandlerProvider newInstance(Provider<PassRepository> dependencyProvider) {
    return new HandlerProvider(dependencyProvider);
  }

  public static Handler2 createHandler(PassRepository dependency) {
    return new Handler2(dependency);
  }
}
