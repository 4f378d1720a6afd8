/*
 * Dagger Factory for CheckInController that combines a PassForTripUseCase, a
 * DelegatingItemRepository, a LegValidator and a SchedulerProvider into a new controller on every
 * get(). create stores the four providers. newInstance takes ready values in the same order, which
 * must match the CheckInController constructor.
 */
package app.mytrip;

import javax.inject.Provider;

import app.data.remote.DelegatingItemRepository;

import app.scheduler.SchedulerProvider;

import app.trips.PassForTripUseCase;

import dagger.internal.Factory;

public final class SearchResultFactory implements Factory<CheckInController> {
  private final Provider<PassForTripUseCase> passForTripUseCaseProvider;

  private final Provider<DelegatingItemRepository> itemRepositoryProvider;

  /**
   * Gives the LegValidator argument, which is taken afresh on each get() like the other three.
   */
  private final Provider<LegValidator> legValidatorProvider;

  private final Provider<SchedulerProvider> navProvider;

  public SearchResultFactory(Provider<PassForTripUseCase> passForTripUseCaseProvider,
      Provider<DelegatingItemRepository> itemRepositoryProvider, Provider<LegValidator> legValidatorProvider,
      Provider<SchedulerProvider> navProvider) {
    this.passForTripUseCaseProvider = passForTripUseCaseProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.legValidatorProvider = legValidatorProvider;
    this.navProvider = navProvider;
  }

  public static SearchResultFactory create(Provider<PassForTripUseCase> passForTripUseCaseProvider,
      Provider<DelegatingItemRepository> itemRepositoryProvider, Provider<LegValidator> legValidatorProvider,
      Provider<SchedulerProvider> navProvider) {
    return new SearchResultFactory(passForTripUseCaseProvider, itemRepositoryProvider,
        legValidatorProvider, navProvider);
  }

  public static CheckInController newInstance(PassForTripUseCase passForTripUseCase,
      DelegatingItemRepository itemRepository, LegValidator legValidator, SchedulerProvider nav) {
    return new CheckInController(passForTripUseCase, itemRepository, legValidator, nav);
  }

  @Override
  public CheckInController get() {
    // Each provider is asked once per call, so every call makes a new controller and this factory
    // keeps none.
    return newInstance(passForTripUseCaseProvider.get(), itemRepositoryProvider.get(),
        legValidatorProvider.get(), navProvider.get());
  }
}
