/*
 * Checks the train detail screen for a journey the journey repository finds. It searches from
 * Amsterdam to Frankfurt at a fixed departure time, then opens TrainDetailActivity on the first
 * leg of the first result. It then asserts the train name, the header's route and one intermediate
 * stop, and saves a screenshot.
 */
package app.di5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import app.data.remote.JourneyRepository;
import app.travel.Journey;
import app.travel.SearchFilters;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.lang.reflect.Method;
import nl.obrorex.eurail.EurailApplication;
import nl.obrorex.eurail.ui.pelravan.train.TrainDetailActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDateTime;

/**
 * The train details: TrainDetailActivity, injected by PlannerInjectors, shows one leg of a journey
 * the planner found (through the app's journey repository): its route in the header and its stops
 * in the list tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainDetailsTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        // Starts the backend that serves suggestions and searches; no handle is kept because this
        // test reads nothing back from it directly.
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /**
     * Native graphics mode lets Views.screenshot render real pixels rather than blank views.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void showsTheTrainsRouteAndItsStops() throws Exception {
        // createInjector is reached by reflection. The component it returns supplies the remote
        // journey repository.
        Method createInjector = EurailApplication.class.getDeclaredMethod("createInjector");
        createInjector.setAccessible(true);
        JourneyRepository repository = ((AppComponent) createInjector.invoke(RuntimeEnvironment.getApplication())).remoteJourneyRepositoryProvider.get();
        SearchFilters filters = new SearchFilters();
        // Takes the first suggestion for each term, so the chosen stations depend on the order the
        // backend returns them in.
        filters.setOrigin(repository.getSearchSuggestions("Amsterdam").blockingGet().get(0));
        filters.setDestination(repository.getSearchSuggestions("Frankfurt").blockingGet().get(0));
        // A fixed date and time, unlike the trip tests, which search from today at 7:00.
        filters.setDepartureTime(LocalDateTime.of(2026, 12, 16, 7, 0));
        Journey journey = repository.search(filters).blockingGet().get(0);

        Context context = RuntimeEnvironment.getApplication();
        // Passes the journey's uuid and leg index 0, the first leg of that journey.
        Intent intent = new Intent(context, TrainDetailActivity.class)
                .putExtra("EXTRA_JOURNEY_ID", journey.getUuid())
                .putExtra("EXTRA_LEG_INDEX", 0);
        TrainDetailActivity activity = Robolectric.buildActivity(TrainDetailActivity.class, intent).setup().get();

        // Waits until the text ICE 121 appears, that is, until the leg has loaded into the screen.
        assertNotNull(Views.await(activity, "ICE 121"));
        TextView header = activity.findViewById(R.id.header);
        assertEquals("Amsterdam Centraal - Frankfurt Hbf", header.getText().toString());
        // Finds a stop between the two ends of the route in the stops list.
        assertNotNull(Views.find(activity, "Koeln Hbf"));
        Views.screenshot(activity, "train_details");
    }
}
