/*
 * Robolectric tests that run StationsActivity on its own against the backend, which is started
 * once for the class. They check the matches for a typed name, the station handed back, and what
 * the list shows when the box is empty. row waits for a list to hold a position, lays the list out
 * at a fixed size and returns the bound row. chooseStation builds on it to type a name, tap the
 * first match and wait for the screen to finish. Recent stations are read from a second activity
 * built afterwards, so they must come from stored state.
 */
package app.stationmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.data.source.models.Station;
import nl.obrorex.eurail.ui.pelravan.station.StationsActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The station picker: StationsActivity, injected by PlannerInjectors, searches the planner's
 * stations by the typed name in its list fragment, hands the tapped one back to its caller and
 * lists it among the recent stations the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class StationsScreenTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /** The list's row at the position, once the list holds it (laid out as the screen would). */
    private static View row(Activity activity, int list, int position) {
        // Waits until the adapter holds more items than the position asked for.
        RecyclerView view = activity.findViewById(list);
        Views.until(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > position);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 20000);
        // The holder is null if the row falls outside the 20000 px layout.
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.station_name)).getText().toString();
    }

    private static StationsActivity chooseStation(String typed) {
        StationsActivity activity = Robolectric.buildActivity(StationsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchBox)).setText(typed);
        // Waits for the first match and lays the results out.
        View first = row(activity, R.id.foundStations, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.foundStations).getVisibility());
        Views.tap(first);
        // The activity finishes once the tapped station is handed back.
        Views.until(activity::isFinishing);
        return activity;
    }

    @Test
    public void aTypedNameFindsTheStationAndTheTappedOneIsHandedBack() {
        StationsActivity activity = chooseStation("Wien");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen station comes back as a parcelable Station under EXTRA_STATION.
        Station station = shadowOf(activity).getResultIntent().getParcelableExtra("EXTRA_STATION");
        assertEquals("Wien Hbf", station.getName());
    }

    @Test
    public void theChosenStationIsListedAsRecentNextTime() {
        chooseStation("Frankfurt");

        // A new activity, built after the first one finished, must show the choice among its
        // recent stations.
        StationsActivity next = Robolectric.buildActivity(StationsActivity.class).setup().get();
        RecyclerView list = next.findViewById(R.id.stationsList);
        // Called only to wait for the list and lay it out; the rows are then scanned below.
        row(next, R.id.stationsList, 0);
        StringBuilder shown = new StringBuilder();
        // Only rows that were laid out are children. Rows without a station_name, such as headers,
        // are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView stationName = list.getChildAt(i).findViewById(R.id.station_name);
            if (stationName != null) shown.append(stationName.getText()).append(';');
        }
        // On failure, the message lists every name shown, each followed by ';'.
        assertTrue(shown.toString(), shown.toString().contains("Frankfurt Hbf"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aStarredStationIsListedUnderFavourites() throws Exception {
        StationsActivity activity = Robolectric.buildActivity(StationsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchBox)).setText("Rotterdam");
        // Stars the first match through its favourite icon instead of opening it.
        Views.tap(row(activity, R.id.foundStations, 0).findViewById(R.id.favourite_icon));
        ((EditText) activity.findViewById(R.id.searchBox)).setText("");

        row(activity, R.id.stationsList, 3); // the favourites' header and row, then the nearby section
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stationsList).getVisibility());
        View header = row(activity, R.id.stationsList, 0);
        assertEquals("Favourites", ((TextView) header.findViewById(R.id.header_title)).getText().toString());
        assertEquals("Rotterdam Centraal", name(row(activity, R.id.stationsList, 1)));
        activity.findViewById(R.id.stationsList).requestLayout(); // laid out again at the screen's size
        // Idling the main looper for 100 ms lets the relayout and pending work run before the
        // screenshot.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Views.screenshot(activity, "stations-favourites");
        // A height above zero shows that the back button took part in the layout.
        assertTrue("the back button shows", activity.findViewById(R.id.back_button).getHeight() > 0);
    }

    @Test
    public void theMapTabShowsTheStationMapAndLocksTheSearchBox() {
        StationsActivity activity = Robolectric.buildActivity(StationsActivity.class).setup().get();
        // Switches to the map by tapping the view that shows the text "Map".
        Views.click(activity, "Map");

        assertTrue(Views.until(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_MAP") != null));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG_MAP").isVisible());
        // While the map is shown, typing into the search box is turned off.
        assertFalse(activity.findViewById(R.id.searchBox).isEnabled());
    }
}
