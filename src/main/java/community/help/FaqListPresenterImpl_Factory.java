package community.help;

import ac.a_2;

import app.data.remote.TicketRepositoryDelegate;
import app.network.graphql.NetworkUtils;
import app.preferences.GeneralPreferences;
import app.scheduler.SchedulerProvider;

import ya.d_2;

/**
 * Each get() builds a new presenter, with its own new subscription collection and no attached
 * view.
 */
public final class FaqListPresenterImpl_Factory implements d_2<FaqListPresenterImpl> {
   private final a_2<SchedulerProvider> schedulerProvider;
   private final a_2<TicketRepositoryDelegate> faqRepository;
   private final a_2<NetworkUtils> networkUtils;
   private final a_2<GeneralPreferences> generalPreferences;

   public FaqListPresenterImpl_Factory(a_2<SchedulerProvider> schedulerProvider, a_2<TicketRepositoryDelegate> faqRepository, a_2<NetworkUtils> networkUtils, a_2<GeneralPreferences> generalPreferences) {
      this.schedulerProvider = schedulerProvider;
      this.faqRepository = faqRepository;
      this.networkUtils = networkUtils;
      this.generalPreferences = generalPreferences;
   }

   public static FaqListPresenterImpl_Factory create(a_2<SchedulerProvider> schedulerProvider, a_2<TicketRepositoryDelegate> faqRepository, a_2<NetworkUtils> networkUtils, a_2<GeneralPreferences> generalPreferences) {
      return new FaqListPresenterImpl_Factory(schedulerProvider, faqRepository, networkUtils, generalPreferences);
   }

   /**
    * Bypasses the providers. The arguments must follow the constructor order: scheduler,
    * repository, network utilities, preferences.
    */
   public static FaqListPresenterImpl newInstance(SchedulerProvider schedulerProvider, TicketRepositoryDelegate faqRepository, NetworkUtils networkUtils, GeneralPreferences generalPreferences) {
      return new FaqListPresenterImpl(schedulerProvider, faqRepository, networkUtils, generalPreferences);
   }

   @Override
   public FaqListPresenterImpl get() {
      // Providers are read on every call, never at factory construction.
      return newInstance(this.schedulerProvider.get(), this.faqRepository.get(), this.networkUtils.get(), this.generalPreferences.get());
   }
}
