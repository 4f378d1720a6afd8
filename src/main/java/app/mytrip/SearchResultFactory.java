package app.mytrip;

import ac.a_2;

import app.data.remote.DelegatingItemRepository;

import app.scheduler.SchedulerProvider;

import app.trips.PassForTripUseCase;

import ya.d_2;

/**
 * Builds a new CheckInController on every get(); nothing is cached here, so each call resolves all
 * four providers again.
 */
public final class SearchResultFactory implements d_2<CheckInController> {
  private final a_2<PassForTripUseCase> passForTripUseCaseProvider;

  private final a_2<DelegatingItemRepository> itemRepositoryProvider;

  private final a_2<LegValidator> legValidatorProvider;

  private final a_2<SchedulerProvider> navProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public SearchResultFactory(a_2<PassForTripUseCase> passForTripUseCaseProvider,
      a_2<DelegatingItemRepository> itemRepositoryProvider, a_2<LegValidator> legValidatorProvider,
      a_2<SchedulerProvider> navProvider) {
    this.passForTripUseCaseProvider = passForTripUseCaseProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.legValidatorProvider = legValidatorProvider;
    this.navProvider = navProvider;
  }

  public static SearchResultFactory create(a_2<PassForTripUseCase> passForTripUseCaseProvider,
      a_2<DelegatingItemRepository> itemRepositoryProvider, a_2<LegValidator> legValidatorProvider,
      a_2<SchedulerProvider> navProvider) {
    return new SearchResultFactory(passForTripUseCaseProvider, itemRepositoryProvider,
        legValidatorProvider, navProvider);
  }

  public static CheckInController newInstance(PassForTripUseCase passForTripUseCase,
      DelegatingItemRepository itemRepository, LegValidator legValidator, SchedulerProvider nav) {
    // Argument order must match the CheckInController constructor: use case, item repository,
    // validator, scheduler.
    return new CheckInController(passForTripUseCase, itemRepository, legValidator, nav);
  }

  @Override
  public CheckInController get() {
    return newInstance(passForTripUseCaseProvider.get(), itemRepositoryProvider.get(),
        legValidatorProvider.get(), navProvider.get());
  }
}
