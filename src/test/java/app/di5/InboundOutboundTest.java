/*
 * Builds a trip holding one planned journey, puts a matching pass on both the backend and the
 * device with its reference pointing at that trip, then opens TripDetailActivity for that journey
 * with check-in shown. The test taps the check-in button once the view model holds the pass, waits
 * for the "show-in-out-dialog" fragment, confirms it, and polls the backend until the pass's first
 * in/out entry carries the journey's date. tripWithAJourneyOn is public and static, so other tests
 * can reuse the two ids it returns; it needs the backend started and the app's component built.
 */
package app.di5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.data.remote.JourneyRepository;
import app.di.journeys.JourneySaver;
import app.di.journeys.JourneySaverModule;
import android.view.View;
import android.widget.TextView;
import app.travel.Journey;
import app.travel.SearchFilters;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

/**
 * Inbound/outbound: on the trip detail screen of a journey from the traveller's country of
 * residence (Amsterdam, NL resident) on an activated day of a Global Interrail pass with two in/out
 * days, the leg's check-in button asks with ActivateInOutDialog (the station is in the country of
 * residence); confirming has the pass service date one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class InboundOutboundTest {
    private static backend.BackendServer server;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        server = TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /** A trip with the planner's first journey Amsterdam - Wien from 7:00 on the day; returns {tripId, travelId}. */
    public static String[] tripWithAJourneyOn(LocalDate day) throws Exception {
        AppComponent component = Passes.component();
        JourneyRepository repository = component.remoteJourneyRepositoryProvider.get();
        SearchFilters filters = new SearchFilters();
        // The first suggestion for each name is taken, so the search depends on the backend
        // listing the intended station first; the same holds for the first journey of the results.
        filters.setOrigin(repository.getSearchSuggestions("Amsterdam").blockingGet().get(0));
        filters.setDestination(repository.getSearchSuggestions("Wien").blockingGet().get(0));
        filters.setDepartureTime(day.atTime(7, 0));
        Journey journey = repository.search(filters).blockingGet().get(0);
        // The create-trip screen returns its new id as a result extra; reading it through the
        // shadow avoids going through any further screen.
        String tripId = shadowOf(NewCreateTripActivityTest.createTrip("In and out")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
        JourneySaver saver = JourneySaverModule.create(component.delegatingItemRepositoryProvider, component.schedulerProviderProvider,
            component.generalPreferencesProvider, component.delegatingFavoriteRepositoryProvider, component.widgetUpdaterProvider).get();
        // The saver answers through a callback, so the latch turns it into something the test can
        // wait on; onError leaves the latch at one, which makes the assert below fail.
        CountDownLatch saved = new CountDownLatch(1);
        saver.saveJourneys(journey, Collections.singletonList(tripId), new JourneySaver.SaveCallback() {
            @Override public void onSuccess() { saved.countDown(); }
            @Override public void onError() { }
        });
        // Up to 100 rounds of 100 ms main-looper time plus a 20 ms real wait on the latch, ending
        // as soon as the save is reported.
        for (int i = 0; i < 100 && saved.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            saved.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals("journey saved", 0, saved.getCount());
        // The second id is the first station entry of the trip read from the local cache only,
        // which the save has just filled.
        return new String[] {tripId, component.delegatingItemRepositoryProvider.get().getStations(AppSyncResponseFetchers.CACHE_ONLY, tripId).blockingGet().get(0).getId()};
    }

    @Test
    @SuppressWarnings("unchecked")
    public void usingAnInOutDayForTheJourneysDateHasThePassServiceDateOne() throws Exception {
        // Two days ahead keeps the journey's date inside the pass validity set below, which runs
        // from today to one month later less a day.
        LocalDate day = LocalDate.now().plusDays(2);
        String[] ids = tripWithAJourneyOn(day);
        // Travel 1 is a used day on the journey's date; the loop adds travels 2 to 7 with no date,
        // so the pass holds seven travel days in all.
        String travels = "{\"id\":1,\"type\":\"day\",\"date\":\"" + day + "\",\"activatedOn\":\"2026-01-02T10:00:00Z\",\"countries\":[\"NL\",\"DE\",\"AT\"],"
                + "\"travellingClass\":\"_2ndclass\",\"special\":false}";
        for (int id = 2; id <= 7; id++) travels += ",{\"id\":" + id + ",\"type\":\"day\",\"countries\":[\"NL\",\"DE\",\"AT\"],\"travellingClass\":\"_2ndclass\",\"special\":false}";
        // The template's empty travels and inboundoutbound arrays are swapped by plain text
        // replacement, so this only works while Passes.json writes them exactly as empty arrays;
        // two in/out entries, ids 1 and 2, are added without dates.
        String json = Passes.json("pass-io1", "IO12IO34", "activated", LocalDate.now().toString(), LocalDate.now().plusMonths(1).minusDays(1).toString(), "2030-12-31")
                .replace("\"travels\":[]", "\"travels\":[" + travels + "]").replace("\"inboundoutbound\":[]", "\"inboundoutbound\":[{\"id\":1},{\"id\":2}]");
        Passes.boundToTrip(server, json, "pass-io1", "IO12IO34", ids[0]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class)
                .putExtra("EXTRA_TRIP_ID", ids[0]).putExtra("EXTRA_TRAVEL_ID", ids[1]).putExtra("EXTRA_SHOW_CHECK_IN", true);
        TripDetailActivity screen = Robolectric.buildActivity(TripDetailActivity.class, intent).setup().get();
        View[] checkIn = new View[1];
        // The button is looked for only after the pass has reached the view model; the one-element
        // array lets the lambda hand the found view out.
        assertTrue(Views.until(() -> screen.viewModel.getPass().getValue() != null && (checkIn[0] = screen.findViewById(R.id.addToPassBtn)) != null));
        Views.tap(checkIn[0]);

        Fragment[] dialog = new Fragment[1];
        assertTrue(Views.until(() -> (dialog[0] = screen.getSupportFragmentManager().findFragmentByTag("show-in-out-dialog")) != null && dialog[0].getView() != null));
        // The dialog shows the pass traveller's name as given in the pass JSON.
        assertEquals("Anna Jansen", ((TextView) dialog[0].getView().findViewById(R.id.travellerText)).getText().toString());
        Views.tap(dialog[0].getView().findViewById(R.id.confirmButton));

        assertTrue(Views.until(() -> day.toString().equals(((List<Map<String, Object>>) server.pass("pass-io1").get("inboundoutbound")).get(0).get("date"))));
        List<Map<String, Object>> inOut = (List<Map<String, Object>>) server.pass("pass-io1").get("inboundoutbound");
        assertEquals(day.toString(), inOut.get(0).get("date"));
        // A single confirm uses only one of the two in/out days; the second stays without a date.
        assertEquals(null, inOut.get(1).get("date"));
    }
}
