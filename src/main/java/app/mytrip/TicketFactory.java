/*
 * Dagger Factory for TripBenefitUsecase: get() takes a BenefitsRepository, ProviderPreferences and
 * a DelegatingItemRepository from its providers and passes them, in that order, to a new use case.
 * create wraps the providers, and newInstance builds from values already at hand.
 */
package app.mytrip;

import javax.inject.Provider;

import app.data.remote.BenefitsRepository;
import app.data.remote.DelegatingItemRepository;

import app.ui2.ProviderPreferences;

import dagger.internal.Factory;

public final class TicketFactory implements Factory<TripBenefitUsecase> {
  private final Provider<BenefitsRepository> viewProvider;

  private final Provider<ProviderPreferences> userProvider;

  private final Provider<DelegatingItemRepository> rulesProvider;

  public TicketFactory(Provider<BenefitsRepository> viewProvider,
      Provider<ProviderPreferences> userProvider,
      Provider<DelegatingItemRepository> rulesProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.rulesProvider = rulesProvider;
  }

  public static TicketFactory create(Provider<BenefitsRepository> viewProvider,
      Provider<ProviderPreferences> userProvider,
      Provider<DelegatingItemRepository> rulesProvider) {
    return new TicketFactory(viewProvider, userProvider, rulesProvider);
  }

  public static TripBenefitUsecase newInstance(BenefitsRepository view, ProviderPreferences user,
      DelegatingItemRepository rules) {
    return new TripBenefitUsecase(view, user, rules);
  }

  @Override
  public TripBenefitUsecase get() {
    // No instance is kept; each call makes a new use case and asks each provider once.
    return newInstance(viewProvider.get(), userProvider.get(), rulesProvider.get());
  }
}
