package app.mytrip;

import ac.a_2;

import app.data.remote.BenefitsRepository;
import app.data.remote.DelegatingItemRepository;

import app.ui2.ProviderPreferences;

import ya.d_2;

/**
 * Each get() yields a new TripBenefitUsecase, resolving all three providers at that moment.
 */
public final class TicketFactory implements d_2<TripBenefitUsecase> {
  private final a_2<BenefitsRepository> viewProvider;

  private final a_2<ProviderPreferences> userProvider;

  private final a_2<DelegatingItemRepository> rulesProvider;

  public TicketFactory(a_2<BenefitsRepository> viewProvider,
      a_2<ProviderPreferences> userProvider,
      a_2<DelegatingItemRepository> rulesProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.rulesProvider = rulesProvider;
  }

  public static TicketFactory create(a_2<BenefitsRepository> viewProvider,
      a_2<ProviderPreferences> userProvider,
      a_2<DelegatingItemRepository> rulesProvider) {
    return new TicketFactory(viewProvider, userProvider, rulesProvider);
  }

  public static TripBenefitUsecase newInstance(BenefitsRepository view, ProviderPreferences user,
      DelegatingItemRepository rules) {
    // Order is benefits repository, preferences, item repository, as the TripBenefitUsecase
    // constructor takes them.
    return new TripBenefitUsecase(view, user, rules);
  }

  @Override
  public TripBenefitUsecase get() {
    return newInstance(viewProvider.get(), userProvider.get(), rulesProvider.get());
  }
}
