/*
 * Dagger factory for JourneyPresenterImpl. The component calls create with three providers. get
 * then reads a SchedulerProvider, a DelegatingItemRepository and a JourneyRepository, in that
 * order, and hands them to newInstance, which calls the constructor directly.
 */
package app.map;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.JourneyRepository;
import app.scheduler.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JourneyPresenterFactory implements Factory<JourneyPresenterImpl> {
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * The presenter stores this repository in its StationRepository field, and loadTravel uses
     * that field to read a trip.
     */
    private final Provider<DelegatingItemRepository> travelServiceProvider;
    private final Provider<JourneyRepository> journeyServiceProvider;

    public JourneyPresenterFactory(Provider<SchedulerProvider> schedulerProvider, Provider<DelegatingItemRepository> travelServiceProvider,
                               Provider<JourneyRepository> journeyServiceProvider) {
        this.schedulerProvider = schedulerProvider;
        this.travelServiceProvider = travelServiceProvider;
        this.journeyServiceProvider = journeyServiceProvider;
    }

    @Override
    public JourneyPresenterImpl get() {
        // Providers are read on every call, so each presenter is new and has its own subscriptions
        // and view reference.
        return newInstance(schedulerProvider.get(), travelServiceProvider.get(), journeyServiceProvider.get());
    }

    public static JourneyPresenterFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<DelegatingItemRepository> travelServiceProvider,
                                             Provider<JourneyRepository> journeyServiceProvider) {
        return new JourneyPresenterFactory(schedulerProvider, travelServiceProvider, journeyServiceProvider);
    }

    /**
     * Builds the presenter from ready dependencies without providers; the argument order follows
     * the constructor.
     */
    public static JourneyPresenterImpl newInstance(SchedulerProvider schedulerProvider, DelegatingItemRepository travelService, JourneyRepository journeyService) {
        return new JourneyPresenterImpl(schedulerProvider, travelService, journeyService);
    }

}
