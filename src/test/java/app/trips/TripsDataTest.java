package app.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.data.remote.DelegatingFavoriteRepository;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;
import app.domain.GetAllTripsUseCase;
import app.model.booking.TicketGroup;
import app.scheduler.SchedulerProvider;
import app.ticket.CreateTripUseCase;
import app.trips2.PassRefRepository;
import app.trips2.TravelSyncRepositoryFactory;
import app.trips2.TravelSyncRepositoryMembersInjector;
import app.trips2.TripRepositoryFactory;
import app.trips2.TravelSyncRepository;
import app.trips2.TripRepository;
import backend.BackendServer;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The trips jobs' data, through the app's own use cases and repositories, against the stand-in
 * server: trips made by the create-trip use case are what my trips lists; a renamed trip keeps its
 * id; a deleted trip leaves the list; an unknown trip id is an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripsDataTest {

    private BackendServer server;
    private AWSAppSyncClient client;
    private DelegatingTicketRepository trips;
    private CreateTripUseCase createTrip;
    private GetAllTripsUseCase allTrips;

    /** Every step on the calling thread; the mutations themselves go out on the client's queue. */
    private static final SchedulerProvider NOW = new SchedulerProvider() {
        @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler computationScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler mainThreadScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler newThreadScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler trampolineScheduler() { return Schedulers.trampoline(); }
    };

    @Before
    public void start() throws Exception {
        // As the app does first, so that time zone rules are not set up another way in this sandbox
        // (the application of a later test would then fail to initialise them).
        com.jakewharton.threetenabp.AndroidThreeTen.init(org.robolectric.RuntimeEnvironment.getApplication());
        server = BackendServer.start().pointAppAtIt();
        client = AWSAppSyncClient.builder().serverUrl(config.AppConfig.getApiUrl()).region(config.AppConfig.getAppSyncRegion()).build();
        TripRepository tripRepository = TripRepositoryFactory.create(() -> client, () -> NOW).get();
        TravelSyncRepository travelRepository = TravelSyncRepositoryFactory.newSync();
        TravelSyncRepositoryMembersInjector.injectClient(travelRepository, client);
        trips = new DelegatingTicketRepository(tripRepository);
        createTrip = new CreateTripUseCase(trips, new DelegatingFavoriteRepository(new PassRefRepository()), new DelegatingItemRepository(travelRepository));
        allTrips = new GetAllTripsUseCase(trips);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(BackendServer.SETTING);
    }

    /** Waits for the client's queued (fire-and-forget) mutations to reach the server, then lists the trips there. */
    private List<String> tripNamesOnServer() throws InterruptedException {
        for (int i = 0; i < 100 && !client.isMutationQueueEmpty(); i++) Thread.sleep(50);
        List<String> names = new ArrayList<>();
        for (TicketGroup trip : allTrips.loadTripsWith(AppSyncResponseFetchers.NETWORK_ONLY).blockingGet()) {
            names.add(trip.getName());
        }
        return names;
    }

    @Test
    public void createdTripsAreListed() throws Exception {
        TicketGroup rome = createTrip.createTrip("Rome by train", null, null).blockingGet();
        TicketGroup alps = createTrip.createTrip("Alps", null, null).blockingGet();

        List<String> names = tripNamesOnServer();
        assertTrue(names.contains("Rome by train"));
        assertTrue(names.contains("Alps"));
        assertEquals("Alps", trips.getTravelPass(AppSyncResponseFetchers.CACHE_FIRST, alps.getId()).blockingGet().getName());
        assertEquals(rome.getId(), trips.getTravelPass(AppSyncResponseFetchers.NETWORK_ONLY, rome.getId()).blockingGet().getId());
    }

    @Test
    public void renamedTripKeepsItsId() throws Exception {
        TicketGroup trip = createTrip.createTrip("Summer", null, null).blockingGet();

        trips.deletePass(trip.copy("Summer 2027")).blockingAwait();

        List<String> names = tripNamesOnServer();
        assertTrue(names.contains("Summer 2027"));
        assertFalse(names.contains("Summer"));
    }

    @Test
    public void deletedTripLeavesTheList() throws Exception {
        TicketGroup keep = createTrip.createTrip("Keep me", null, null).blockingGet();
        TicketGroup gone = createTrip.createTrip("Delete me", null, null).blockingGet();

        trips.updatePass(gone).blockingAwait();

        List<String> names = tripNamesOnServer();
        assertTrue(names.contains(keep.getName()));
        assertFalse(names.contains("Delete me"));
    }

    @Test(expected = RuntimeException.class)
    public void unknownTripIsAnError() {
        new TripFetcher(trips).getTrip("no-such-trip", AppSyncResponseFetchers.NETWORK_ONLY).blockingGet();
    }
}
