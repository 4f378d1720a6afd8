/*
 * Robolectric tests that drive the home screen's station board as a user would, through real
 * activities, the date-time dialog and the backend that startBackend starts once for the class.
 * openTheBoard and search set the shared fields home and controller, which each test then reads or
 * tears down. search must keep its order: the picked station is handed back to home before the
 * date and hour are set and search is tapped.
 */
package app.search.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.networkchange.NetworkChangeViewModel;
import app.options.sheets.ToggleOptionsSheet;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity;
import nl.obrorex.eurail.ui.pelravan.station.StationsActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The station board tab of home (StationBoardFragment, injected by HomeInjectors, its network
 * state from the NetworkChangeViewModel home makes): a station picked in StationsActivity, a date
 * and hour in the date-time picker, then the board of that hour from the stub timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class StationBoardTest {
    /**
     * Set by openTheBoard and read by every test; it is the activity that search fills in.
     */
    private HomeActivity home;
    /**
     * Kept so that a test can run home's lifecycle to destruction.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * Runs once before any test in the class, so every test shares the same backend.
     */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    /**
     * Runs after each test, so the next test does not inherit work-manager state.
     */
    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    private void openTheBoard() {
        // setup() creates, starts and resumes home before the tab is tapped.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        Views.tap(home.findViewById(R.id.home_tab_station_board));
        // Waits for the tab's station field. The loop after it then drains every activity start
        // recorded so far, so the next awaitNextStartedActivity returns the one the station tap
        // causes.
        Views.until(() -> home.findViewById(R.id.station_container) != null);
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Home, its station board tab, a station typed and picked, the date and hour picked, then search. */
    private void search(String typed, int year, int month, int day, int hour) {
        openTheBoard();

        Views.tap(home.findViewById(R.id.station_container));
        Intent started = TestApp.awaitNextStartedActivity();
        // The station field must open StationsActivity and nothing else.
        assertEquals(StationsActivity.class.getName(), started.getComponent().getClassName());
        // The picker is built from the very intent home started, so it sees the caller's extras.
        StationsActivity stations = Robolectric.buildActivity(StationsActivity.class, started).setup().get();
        ((EditText) stations.findViewById(R.id.searchBox)).setText(typed);
        RecyclerView found = stations.findViewById(R.id.foundStations);
        // Waits until the typed name has at least one match.
        Views.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        // Without a layout pass, findViewHolderForAdapterPosition has no holder to return.
        layout(found);
        Views.tap(found.findViewHolderForAdapterPosition(0).itemView);
        Views.until(stations::isFinishing);
        // The picker was built apart from home, so its result is handed back by hand through
        // home's shadow and matched to the intent home started.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(stations).getResultIntent());
        Views.until(() -> true);

        Views.tap(home.findViewById(R.id.dateTime));
        Views.until(() -> home.getSupportFragmentManager().findFragmentByTag("datetime-picker-dialog") != null);
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("datetime-picker-dialog");
        // Tapping the pager opens a platform DatePickerDialog, which is then read back as the
        // latest dialog.
        Views.tap(picker.requireView().findViewById(R.id.pager));
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month passed to updateDate counts from zero. For example, (2026, 11, 16) picks 16
        // December 2026, which the first test expects to see as "16 Dec 08:00".
        dates.updateDate(year, month, day);
        Views.tap(dates.getButton(DialogInterface.BUTTON_POSITIVE));
        Views.until(() -> true);
        // Setting the hour and then the minute to 0 gives a whole hour, for example 08:00 for hour
        // 8.
        turn(picker.requireView().findViewById(R.id.hour_picker), hour);
        turn(picker.requireView().findViewById(R.id.minute_picker), 0);
        Views.tap(picker.requireView().findViewById(R.id.confirm));
        Views.until(() -> true);

        Views.tap(home.findViewById(R.id.search_button));
    }

    /** Turns a number picker to the value the way a user's swipe reports it. */
    private static void turn(NumberPicker picker, int value) {
        // The old value is read before setValue so that the listener gets the same (old, new) pair
        // a swipe gives.
        int old = picker.getValue();
        picker.setValue(value);
        // setValue alone does not reach the screen's listener, so the listener registered on the
        // picker is called directly.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static void layout(RecyclerView list) {
        // The width is exactly 1080 px and the height is at most 20000 px, so the list binds
        // holders for as many rows as fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
    }

    /**
     * Native graphics mode is needed for the screenshot taken in this test.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theBoardListsTheHoursDeparturesAndARowOpensItsDetails() throws Exception {
        search("Amsterdam", 2026, 11, 16, 8);

        RecyclerView results = home.findViewById(R.id.result_list);
        // Row 1 is read below, so the test waits for more than two items and the list to be shown.
        assertTrue("departures listed", Views.until(() -> results.isShown() && results.getAdapter().getItemCount() > 2));
        layout(results);
        View row = results.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Amsterdam Centraal", ((TextView) home.findViewById(R.id.station)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.dateTime)).getText().toString().contains("16 Dec 08:00"));
        assertEquals("THA 9313", ((TextView) row.findViewById(R.id.train_name)).getText().toString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.no_trains).getVisibility());
        // The list is laid out again at the screen's own size and left to settle before the
        // screenshot.
        results.requestLayout();
        Views.until(() -> true);
        Views.screenshot(home, "station_board");

        // A departure row must open the multi-journey details with STATIONS as the source and a
        // non-empty journey id.
        Views.tap(row);
        Intent next = TestApp.awaitNextStartedActivity();
        assertEquals(SearchMultiDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SearchDetailsViewModel.SearchSource.STATIONS, next.getSerializableExtra("EXTRA_SOURCE"));
        assertTrue(next.getStringExtra("EXTRA_JOURNEY_ID").length() > 0);
    }

    @Test
    public void aFilterChipOpensItsOptionSheet() {
        openTheBoard();
        Views.tap(home.findViewById(R.id.filter_tag_no_reservations));

        // The sheet is a child of the board fragment, so the board is looked up among home's
        // fragments. get() throws if there is no board.
        Fragment board = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StationBoardFragment).findFirst().get();
        assertTrue("option sheet shown", Views.until(() -> board.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog") != null));
        ToggleOptionsSheet sheet = (ToggleOptionsSheet) board.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog");
        assertTrue(sheet.getDialog().isShowing());

        // Its switch, turned on and updated, is on when the chip opens the sheet again.
        View toggle = sheet.getBinding().switchNavItem.findViewById(R.id.nav_switch);
        assertTrue("switch shown", toggle.isShown());
        Views.tap(toggle);
        Views.tap(sheet.getBinding().updateButton);
        // Update has to remove the sheet before the chip can open a new one.
        assertTrue(Views.until(() -> !sheet.isAdded()));
        Views.tap(home.findViewById(R.id.filter_tag_no_reservations));
        // The reopened sheet must be a new instance, so its checked switch comes from the applied
        // option and not from the old sheet's views.
        assertTrue(Views.until(() -> board.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog") instanceof ToggleOptionsSheet
            && board.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog") != sheet));
        assertTrue(((ToggleOptionsSheet) board.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog")).getBinding().switchNavItem.isChecked());
    }

    @Test
    public void theBoardStopsObservingTheNetworkWhenHomeCloses() {
        search("Amsterdam", 2026, 11, 16, 8);
        assertTrue(Views.until(() -> home.findViewById(R.id.result_list).isShown()));
        // Built with home's own factory and owner, so this is the same view model home uses. Its
        // LiveData is read before destruction.
        LiveData<?> states = new ViewModelProvider(home, home.networkChangeViewModelFactory).get(NetworkChangeViewModel.class).getNetworkStates();

        // Runs the lifecycle in order to destruction. Any observer still attached afterwards would
        // fail the check below.
        controller.pause().stop().destroy();
        assertFalse("no observer left on the network states", states.hasObservers());
    }

    @Test
    public void aDateOutsideTheTimetableShowsNoTrains() {
        // Month 0 is January, so this searches 1 January 2031 at 08:00.
        search("Amsterdam", 2031, 0, 1, 8);

        // With no departures, the message is shown while the result list and the search button are
        // hidden.
        assertTrue(Views.until(() -> home.findViewById(R.id.no_trains).isShown()));
        assertTrue(Views.find(home, "No departures found") != null);
        assertEquals(View.GONE, home.findViewById(R.id.result_list).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.search_button).getVisibility());
    }
}
