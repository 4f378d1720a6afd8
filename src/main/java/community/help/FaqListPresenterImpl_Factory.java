/*
 * Dagger factory for FaqListPresenterImpl. It holds one Provider per constructor argument, and on
 * each get it asks every provider for a value and builds a new presenter. Whether the same
 * presenter is reused depends on whoever supplies this factory.
 */
package community.help;

import javax.inject.Provider;

import app.data.remote.TicketRepositoryDelegate;
import app.network.graphql.NetworkUtils;
import app.preferences.GeneralPreferences;
import app.scheduler.SchedulerProvider;

import dagger.internal.Factory;

public final class FaqListPresenterImpl_Factory implements Factory<FaqListPresenterImpl> {
   private final Provider<SchedulerProvider> schedulerProvider;
   private final Provider<TicketRepositoryDelegate> faqRepository;
   private final Provider<NetworkUtils> networkUtils;
   private final Provider<GeneralPreferences> generalPreferences;

   public FaqListPresenterImpl_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<TicketRepositoryDelegate> faqRepository, Provider<NetworkUtils> networkUtils, Provider<GeneralPreferences> generalPreferences) {
      this.schedulerProvider = schedulerProvider;
      this.faqRepository = faqRepository;
      this.networkUtils = networkUtils;
      this.generalPreferences = generalPreferences;
   }

   /**
    * Same as the constructor, offered as a static creator.
    */
   public static FaqListPresenterImpl_Factory create(Provider<SchedulerProvider> schedulerProvider, Provider<TicketRepositoryDelegate> faqRepository, Provider<NetworkUtils> networkUtils, Provider<GeneralPreferences> generalPreferences) {
      return new FaqListPresenterImpl_Factory(schedulerProvider, faqRepository, networkUtils, generalPreferences);
   }

   /**
    * Builds a presenter from ready values without providers; get delegates here.
    */
   public static FaqListPresenterImpl newInstance(SchedulerProvider schedulerProvider, TicketRepositoryDelegate faqRepository, NetworkUtils networkUtils, GeneralPreferences generalPreferences) {
      return new FaqListPresenterImpl(schedulerProvider, faqRepository, networkUtils, generalPreferences);
   }

   @Override
   public FaqListPresenterImpl get() {
      // The argument order must match the presenter's constructor: schedulers, repository, network
      // utilities, preferences.
      return newInstance(this.schedulerProvider.get(), this.faqRepository.get(), this.networkUtils.get(), this.generalPreferences.get());
   }
}
