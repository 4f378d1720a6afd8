/*
 * Builds a ValidateAllPassesUseCase. Its second dependency is the type ScreenProvider builds,
 * which in turn needs the CreateTripUseCase type that RouterProvider builds.
 */
package app.ticket;

import javax.inject.Provider;

import app.data.remote.DelegatingFavoriteRepository;

import dagger.internal.Factory;

/**
 * Despite the class name, this produces a ValidateAllPassesUseCase from a DelegatingFavoriteRepository
 * and a ValidatePassRefUseCase.
 */
public final class FragmentProvider implements Factory<ValidateAllPassesUseCase> {
  private final Provider<DelegatingFavoriteRepository> contextProvider;

  private final Provider<ValidatePassRefUseCase> screenProvider;

  public FragmentProvider(Provider<DelegatingFavoriteRepository> contextProvider,
      Provider<ValidatePassRefUseCase> screenProvider) {
    this.contextProvider = contextProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public ValidateAllPassesUseCase get() {
    // The favourite repository is resolved before the pass-ref use case, and every call yields a
    // new ValidateAllPassesUseCase.
    return createFragment(contextProvider.get(), screenProvider.get());
  }

  public static FragmentProvider newInstance(Provider<DelegatingFavoriteRepository> contextProvider,
      Provider<ValidatePassRefUseCase> screenProvider) {
    return new FragmentProvider(contextProvider, screenProvider);
  }

  /**
   * Usable without Providers when both dependencies are already in hand.
   */
  public static ValidateAllPassesUseCase createFragment(DelegatingFavoriteRepository context,
      ValidatePassRefUseCase screen) {
    return new ValidateAllPassesUseCase(context, screen);
  }
}
