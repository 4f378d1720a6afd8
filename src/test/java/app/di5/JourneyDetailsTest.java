/*
 * Runs a planner search against the test backend through the app's remote journey repository, then
 * starts SearchMultiDetailsActivity with a chosen journey's id and reads its leg rows back from
 * the RecyclerView. Each test gets a fresh morning search from the @Before method, and the
 * night-train test searches again at a later hour. showDetails forces a measure and layout on a
 * tall area so every row has a view holder to read, and keeps the activity in a field for the
 * screenshots. Rows before the legs are legend rows, so leg positions are counted back from the
 * end of the adapter.
 */
package app.di5;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.data.remote.JourneyRepository;
import app.travel.Journey;
import app.travel.SearchFilters;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import java.lang.reflect.Method;
import java.util.List;
import nl.obrorex.eurail.EurailApplication;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity;
import nl.obrorex.eurail.ui.pelravan.train.TrainDetailActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.threeten.bp.LocalDateTime;

/**
 * The journey details: a planner search through the app's own journey repository (its results
 * cached there), then SearchMultiDetailsActivity, injected by PlannerInjectors, shows the chosen
 * journey leg by leg in its SearchListFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyDetailsTest {
    private List<Journey> journeys;
    /**
     * Set by showDetails on each call and used by the screenshot calls that follow it.
     */
    private SearchMultiDetailsActivity activity;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Before
    public void searchAmsterdamToWienInTheMorning() throws Exception {
        // Hour 7 selects the morning departure; the night-train test passes 19 instead.
        journeys = searchAmsterdamToWien(7);
    }

    private List<Journey> searchAmsterdamToWien(int hour) throws Exception {
        // The component the application built (EurailApplication caches it).
        Method createInjector = EurailApplication.class.getDeclaredMethod("createInjector");
        createInjector.setAccessible(true);
        AppComponent component = (AppComponent) createInjector.invoke(RuntimeEnvironment.getApplication());
        JourneyRepository repository = component.remoteJourneyRepositoryProvider.get();
        SearchFilters filters = new SearchFilters();
        filters.setOrigin(repository.getSearchSuggestions("Amsterdam").blockingGet().get(0));
        filters.setDestination(repository.getSearchSuggestions("Wien").blockingGet().get(0));
        filters.setDepartureTime(LocalDateTime.of(2026, 12, 16, hour, 0));
        // Returns the whole result list in the repository's order; the tests take its first
        // journey.
        return repository.search(filters).blockingGet();
    }

    private RecyclerView showDetails(String journeyId) {
        // The PLANNER source and the journey's uuid tell the screen to look the journey up among
        // the results of the planner search done before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMultiDetailsActivity.class)
                .putExtra("EXTRA_SOURCE", SearchDetailsViewModel.SearchSource.PLANNER)
                .putExtra("EXTRA_JOURNEY_ID", journeyId)
                .putExtra("EXTRA_EXPANDED_ITEMS", false);
        activity = Robolectric.buildActivity(SearchMultiDetailsActivity.class, intent).setup().get();
        // Idling lets the posted loading of the journey finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.search_details_list);
        // Without an explicit measure and layout no rows would be laid out; measuring 1080 wide
        // and up to 20000 tall gives every row a view holder, which text() relies on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row was never laid out, and the failure names its position.
        assertNotNull("row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheChosenJourneyLegByLeg() throws Exception {
        Journey journey = journeys.get(0);
        RecyclerView list = showDetails(journey.getUuid());

        assertEquals(View.VISIBLE, list.getVisibility());
        int legs = journey.getJourneyLegs().size();
        // For example, an adapter of 5 items for a 3-leg journey gives legendRows 2, so the first
        // leg is at position 2 and the last at 2 + 3 - 1 = 4.
        int legendRows = list.getAdapter().getItemCount() - legs;
        assertEquals("Amsterdam Centraal", text(list, legendRows, R.id.departure_station));
        assertEquals(journey.getJourneyLegs().get(0).getTrainName(), text(list, legendRows, R.id.train_name));
        assertEquals(journey.getJourneyLegs().get(0).getStartTime().toString(), text(list, legendRows, R.id.departure_time));
        // The last hop crosses a border (from Germany), so the station shows its display name.
        assertEquals("Wien Hbf (Austria)", text(list, legendRows + legs - 1, R.id.target_station));
        // Another layout pass and idle let the list draw its rows before the screenshot is taken.
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        Views.screenshot(activity, "journey_details_legs");
    }

    @Test
    public void theTrainNameOpensTheTrainDetails() {
        Journey journey = journeys.get(0);
        RecyclerView list = showDetails(journey.getUuid());
        int legendRows = list.getAdapter().getItemCount() - journey.getJourneyLegs().size();
        // The first leg row sits at position legendRows; tapping its train name is expected to
        // start the train details for that leg.
        Views.tap(list.findViewHolderForAdapterPosition(legendRows).itemView.findViewById(R.id.train_name));

        Intent next = TestApp.awaitNextStartedActivity();
        assertEquals(TrainDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(journey.getUuid(), next.getStringExtra("EXTRA_JOURNEY_ID"));
        // The default of -1 makes a missing extra fail the check instead of reading as leg 0.
        assertEquals(0, next.getIntExtra("EXTRA_LEG_INDEX", -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNightTrainIsNotNamedBus() throws Exception {
        Journey night = searchAmsterdamToWien(19).get(0);
        RecyclerView list = showDetails(night.getUuid());
        int legendRows = list.getAdapter().getItemCount() - night.getJourneyLegs().size();

        // The evening search's first journey starts with a night train, whose name the first leg
        // row must show.
        assertEquals("NJ 421", text(list, legendRows, R.id.train_name));
        TextView type = list.findViewHolderForAdapterPosition(legendRows).itemView.findViewById(R.id.trainType);
        assertEquals("no train type label (a night train's type has none), not Bus", View.INVISIBLE, type.getVisibility());
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        Views.screenshot(activity, "journey_details_night_train");
        // Tapping the leg body is expected to open its stops, captured in the second screenshot.
        Views.tap(list.findViewHolderForAdapterPosition(legendRows).itemView.findViewById(R.id.journey_details_body));
        shadowOf(Looper.getMainLooper()).idle();
        Views.screenshot(activity, "journey_details_night_train_stops");
    }

    @Test
    public void anUnknownJourneyIdShowsNoJourney() {
        RecyclerView list = showDetails("no-such-journey");

        // An id with no journey hides the list entirely and leaves the adapter empty.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
