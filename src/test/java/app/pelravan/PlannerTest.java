/*
 * Drives the planner tab of a freshly built home activity through its search form, filter chips
 * and option sheets against a local backend. It checks the results, the empty state and the
 * screens the planner starts. Each test begins in openThePlannerTab, which also drains the
 * activities home started by itself, so TestApp.awaitNextStartedActivity later yields only what
 * the planner starts. search chains pickStation twice and pickDate before tapping search. Started
 * screens are built from their intents, and their results are handed back to home by hand, because
 * Robolectric does not deliver results between separately built activities.
 */
package app.pelravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.options.sheets.ToggleOptionsSheet;
import app.options.sheets.TransferTimeOptionsSheet;
import app.searchoptions.SearchOptions;
import app.ui.binding.SearchFilterOptionsBinding;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.data.source.models.Station;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.pelravan.manuatravel.AddJourneyActivity;
import nl.obrorex.eurail.ui.pelravan.options.SearchFilterOptionsActivity;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity;
import nl.obrorex.eurail.ui.pelravan.station.StationsActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDateTime;

/**
 * The planner tab of home (PelraVanFragment, injected by HomeInjectors): stations picked in
 * StationsActivity, the date in the date-time picker, then the search, its results or its empty
 * state, and the screens it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class PlannerTest {
    /**
     * A new home is built for each test by openThePlannerTab.
     */
    private HomeActivity home;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        // Started once for the class; its handle is not kept, since no test here signs in.
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Before
    public void openThePlannerTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The planner tab is tapped as a user would tap it, and the departure field is awaited as
        // the sign that the tab is shown.
        Views.tap(home.findViewById(R.id.home_tab_planner));
        Views.until(() -> home.findViewById(R.id.departure) != null);
        // What home started on its own (none of the planner's doing) is not looked at here.
        while (shadowOf(home.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Taps the station field, picks the first station found for the typed name and hands it back to home. */
    private void pickStation(int field, String typed) {
        // The field starts StationsActivity; its intent is awaited and checked before the screen
        // is built from it.
        Views.tap(home.findViewById(field));
        Intent started = TestApp.awaitNextStartedActivity();
        assertEquals(StationsActivity.class.getName(), started.getComponent().getClassName());
        StationsActivity stations = Robolectric.buildActivity(StationsActivity.class, started).setup().get();
        ((EditText) stations.findViewById(R.id.searchBox)).setText(typed);
        RecyclerView found = stations.findViewById(R.id.foundStations);
        // Typing starts the station search. The first row exists only once the adapter has at
        // least one item.
        Views.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        // Row 0 is taken, so the typed name must put the wanted station first.
        Views.tap(found.findViewHolderForAdapterPosition(0).itemView);
        // Picking a station finishes the screen, which must happen before its result intent is
        // read.
        Views.until(stations::isFinishing);
        // Robolectric does not hand the result back on its own, so home receives it with the
        // original intent and the station screen's result.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(stations).getResultIntent());
        Views.until(() -> true);
    }

    /** Opens the date-time picker, picks the day in the platform's date picker and confirms. */
    private void pickDate(int year, int month, int day) {
        Views.tap(home.findViewById(R.id.dateTime));
        // The date-time picker is a dialog fragment, looked up by its tag once added.
        Views.until(() -> home.getSupportFragmentManager().findFragmentByTag("datetime-picker-dialog") != null);
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("datetime-picker-dialog");
        // Tapping the pager opens the platform date picker, which is then the latest dialog.
        Views.tap(picker.requireView().findViewById(R.id.pager));
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes a zero-based month, so callers pass 11 for December and 0 for
        // January.
        dates.updateDate(year, month, day);
        Views.tap(dates.getButton(DialogInterface.BUTTON_POSITIVE));
        Views.until(() -> true);
        // After the platform dialog closes, the outer picker is confirmed as well.
        Views.tap(picker.requireView().findViewById(R.id.confirm));
        Views.until(() -> true);
    }

    private void search(String from, String to, int year, int month, int day) {
        pickStation(R.id.departure, from);
        pickStation(R.id.arrival, to);
        pickDate(year, month, day);
        Views.tap(home.findViewById(R.id.search_button));
    }

    /** The first journey row of the results, once they are listed (row 0 is the "earlier" header). */
    private View firstJourney() {
        // Row 0 is a header, so a result is listed once position 1 has a view holder while the
        // list is shown.
        RecyclerView results = home.findViewById(R.id.result_list);
        assertTrue("results listed", Views.until(() -> results.isShown() && results.findViewHolderForAdapterPosition(1) != null));
        return results.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void searchListsTheJourneysBetweenThePickedStations() {
        // Month 11 is zero-based, hence the December day the date field is checked for.
        search("Amsterdam", "Frankfurt", 2026, 11, 16);

        View row = firstJourney();
        // Each field shows its picked station together with the station's country.
        assertEquals("Amsterdam Centraal (Netherlands)", ((TextView) home.findViewById(R.id.departure)).getText().toString());
        assertEquals("Frankfurt Hbf (Germany)", ((TextView) home.findViewById(R.id.arrival)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.dateTime)).getText().toString().contains("16 Dec"));
        // Results were found, so the no-trains state stays hidden.
        assertFalse(home.findViewById(R.id.no_trains).isShown());
        assertNotNull(row.findViewById(R.id.train_name));
        assertTrue(((TextView) row.findViewById(R.id.train_name)).getText().length() > 0);
    }

    @Test
    public void aChosenJourneyOpensItsDetailsFromThePlanner() {
        search("Amsterdam", "Frankfurt", 2026, 11, 16);
        Views.tap(firstJourney());

        Intent next = TestApp.awaitNextStartedActivity();
        assertEquals(SearchMultiDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The source extra marks the planner as the origin of the details screen, and the journey
        // is passed by id.
        assertEquals(SearchDetailsViewModel.SearchSource.PLANNER, next.getSerializableExtra("EXTRA_SOURCE"));
        assertNotNull(next.getStringExtra("EXTRA_JOURNEY_ID"));
    }

    @Test
    public void aDateOutsideTheTimetableShowsTheEmptyStateAndItsLinkAddsTheJourneyByHand() {
        // A year beyond the timetable leaves the search without any journey.
        search("Amsterdam", "Frankfurt", 2031, 0, 1);

        assertTrue(Views.until(() -> home.findViewById(R.id.no_trains).isShown()));
        // In the empty state the result list is removed from layout while no_trains shows.
        assertEquals(View.GONE, home.findViewById(R.id.result_list).getVisibility());
        // The manual-entry link starts AddJourneyActivity, prefilled with the search's stations
        // and date as the extras below show; only the year of the date is checked.
        Views.tap(home.findViewById(R.id.addManualEntryLink));

        Intent next = TestApp.awaitNextStartedActivity();
        assertEquals(AddJourneyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Amsterdam Centraal", ((Station) next.getParcelableExtra("EXTRA_FROM_STATION")).getName());
        assertEquals("Frankfurt Hbf", ((Station) next.getParcelableExtra("EXTRA_TO_STATION")).getName());
        assertEquals(2031, ((LocalDateTime) next.getSerializableExtra("EXTRA_FROM_DATE_TIME")).getYear());
    }

    @Test
    public void theFilterButtonOpensThePlannersFilterOptions() {
        Views.tap(home.findViewById(R.id.filter_button));

        Intent next = TestApp.awaitNextStartedActivity();
        assertEquals(SearchFilterOptionsActivity.class.getName(), next.getComponent().getClassName());
        // The flag tells the filter screen that it edits the planner's options.
        assertTrue(next.getBooleanExtra("IS_PLANNER_OPTIONS_KEY", false));
    }

    @Test
    public void optionsAppliedOnTheFilterScreenComeBackToThePlanner() {
        Views.tap(home.findViewById(R.id.filter_button));
        Intent started = TestApp.awaitNextStartedActivity();
        // Built from the started intent, so the screen opens with the options home passed to it.
        SearchFilterOptionsActivity options = Robolectric.buildActivity(SearchFilterOptionsActivity.class, started).setup().get();
        RecyclerView rows = options.findViewById(R.id.recyclerviewPlannerOptions);
        // Options can be scrolled and tapped only once the adapter has rows.
        Views.until(() -> rows.getAdapter().getItemCount() > 0);
        // The option is further down the list than a phone screen shows: scrolled to, as by hand.
        while (Views.find(options, "Direct trains only") == null && rows.canScrollVertically(1)) rows.scrollBy(0, rows.getHeight());
        Views.click(options, "Direct trains only");
        // The filter form's binding sits on the first child of the content frame.
        SearchFilterOptionsBinding form = DataBindingUtil.findBinding(((ViewGroup) options.findViewById(R.id.contentFrame)).getChildAt(0));
        // Apply finishes the screen with RESULT_OK and the chosen options as its result.
        Views.tap(form.applyButton);

        assertTrue(options.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        // Handed back to home by hand, as in pickStation.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        // One option differs from its default: the planner's filter button counts it.
        TextView badge = home.findViewById(R.id.options_label);
        // The badge is awaited as non-empty before its count is read.
        Views.until(() -> badge.getText().length() > 0);
        assertEquals("1", badge.getText().toString());
        assertTrue(badge.isShown());
    }

    @Test
    public void theTransferTimeChipOpensItsSheetAndTheChosenTimeIsThePlannersMinimumChange() {
        // The transfer-time chip opens a bottom sheet in the planner fragment's child fragment
        // manager, not in home's.
        Views.tap(home.findViewById(R.id.filter_tag_transfer_time));
        // The planner fragment is found among home's fragments by its type.
        Fragment planner = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PelraVanFragment).findFirst().get();
        Views.until(() -> planner.getChildFragmentManager().findFragmentByTag("TransferTimeOptionsBottomSheetDialog") != null);
        TransferTimeOptionsSheet sheet = (TransferTimeOptionsSheet) planner.getChildFragmentManager().findFragmentByTag("TransferTimeOptionsBottomSheetDialog");
        assertNotNull("transfer-time sheet shown", sheet);
        View update = sheet.getBinding().updateButton;
        int[] at = new int[2];
        update.getLocationInWindow(at);
        // The update button's bottom edge, its window position plus its height, must lie within
        // the dialog's decor view. That way the button is visible without scrolling the sheet.
        assertTrue("update shown on opening", update.getHeight() > 0 && at[1] + update.getHeight() <= sheet.getDialog().getWindow().getDecorView().getHeight());
        RecyclerView rows = sheet.getBinding().travelTimeRecyclerView;
        // Position 6 is awaited before use, since a RecyclerView binds only the rows it lays out.
        assertTrue(Views.until(() -> rows.findViewHolderForAdapterPosition(6) != null));
        TextView fifteenMinutes = (TextView) rows.findViewHolderForAdapterPosition(6).itemView;
        // Row 6 holds the 15-minute choice.
        assertEquals("15 minutes", fifteenMinutes.getText().toString());
        Views.tap(fifteenMinutes);
        Views.tap(sheet.getBinding().updateButton);
        // Update closes the sheet, which is awaited as removed.
        Views.until(() -> !sheet.isAdded());

        // The filter screen opens with the planner's options: their minimum change is the one chosen.
        Views.tap(home.findViewById(R.id.filter_button));
        // The filter screen is opened only to read the options home passes in its intent.
        SearchOptions options = TestApp.awaitNextStartedActivity().getParcelableExtra("SEARCH_FILTER_OPTIONS_KEY");
        // The minimum change is held in seconds, so 15 minutes is 15 × 60 = 900.
        assertEquals(15 * 60, options.getMinChange());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHighSpeedChipSwitchedOnSearchesAgainWithHighSpeedTrainsOnly() throws java.io.IOException {
        // Zurich - Milan runs EuroCity trains only.
        search("Zuerich", "Milano", 2026, 11, 16);
        // Waits for the first results, so the empty state seen later comes from the repeated
        // search.
        firstJourney();
        Views.tap(home.findViewById(R.id.filter_tag_high_speed_trains));
        Fragment planner = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PelraVanFragment).findFirst().get();
        assertTrue("option sheet shown", Views.until(() -> planner.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog") != null));
        ToggleOptionsSheet sheet = (ToggleOptionsSheet) planner.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog");
        // Flips the sheet's switch on before update is tapped.
        Views.tap(sheet.getBinding().switchNavItem.findViewById(R.id.nav_switch));
        Views.screenshot(sheet.getDialog(), "planner-toggle-options");
        Views.tap(sheet.getBinding().updateButton);

        assertTrue(Views.until(() -> !sheet.isAdded()));
        // With only high-speed trains allowed, this route has no trains left, so the empty state
        // shows.
        assertTrue("searched again, without the EuroCity trains", Views.until(() -> home.findViewById(R.id.no_trains).isShown()));
        // The chip stays checked while the option is on.
        assertTrue(((android.widget.Checkable) home.findViewById(R.id.filter_tag_high_speed_trains)).isChecked());
        Views.screenshot(home, "planner-high-speed-on");
        Views.tap(home.findViewById(R.id.filter_button));
        SearchOptions options = TestApp.awaitNextStartedActivity().getParcelableExtra("SEARCH_FILTER_OPTIONS_KEY");
        // The options passed to the filter screen hold high-speed trains as true.
        assertTrue(options.getHighSpeedTrains().getValue());
    }

    /** Taps a filter chip, flips the switch of the sheet it opens and updates. */
    private void switchOption(int chip) {
        Views.tap(home.findViewById(chip));
        Fragment planner = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PelraVanFragment).findFirst().get();
        assertTrue("option sheet shown", Views.until(() -> planner.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog") != null));
        ToggleOptionsSheet sheet = (ToggleOptionsSheet) planner.getChildFragmentManager().findFragmentByTag("ToggleOptionsBottomSheetDialog");
        Views.tap(sheet.getBinding().switchNavItem.findViewById(R.id.nav_switch));
        Views.tap(sheet.getBinding().updateButton);
        // The sheet's removal is asserted, so callers see the search that the update causes.
        assertTrue(Views.until(() -> !sheet.isAdded()));
    }

    @Test
    public void noSeatReservationsLeavesOutTheReservationTrainsAndOffBringsThemBack() {
        // Amsterdam - Paris runs Thalys trains only, which need a seat reservation.
        search("Amsterdam", "Paris", 2026, 11, 16);
        // The first journey shows the route's reservation trains before any option is switched.
        assertTrue(((TextView) firstJourney().findViewById(R.id.train_name)).getText().toString().startsWith("THA"));

        // Switching no-reservations on leaves no train on this route.
        switchOption(R.id.filter_tag_no_reservations);
        assertTrue("searched again, without the Thalys", Views.until(() -> home.findViewById(R.id.no_trains).isShown()));

        // The second call switches the option off, and the same trains come back.
        switchOption(R.id.filter_tag_no_reservations);
        assertTrue(((TextView) firstJourney().findViewById(R.id.train_name)).getText().toString().startsWith("THA"));
        assertFalse(home.findViewById(R.id.no_trains).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterTheStationBoardTabThePlannerStillSearches() throws java.io.IOException {
        // An empty search comes first, so the later search must replace the empty state with
        // results.
        search("Amsterdam", "Frankfurt", 2031, 0, 1);
        assertTrue(Views.until(() -> home.findViewById(R.id.no_trains).isShown()));
        // After a visit to the station board tab and a return, the planner must still search.
        Views.tap(home.findViewById(R.id.home_tab_station_board));
        Views.until(() -> home.findViewById(R.id.station) != null);
        Views.tap(home.findViewById(R.id.home_tab_planner));
        Views.until(() -> home.findViewById(R.id.departure) != null);

        search("Amsterdam", "Frankfurt", 2026, 11, 16);
        firstJourney();
        assertFalse(home.findViewById(R.id.no_trains).isShown());
        Views.screenshot(home, "planner-results");
    }

    @Test
    public void withoutAnArrivalStationTheSearchButtonSearchesNothing() {
        // Only the departure is picked; the arrival stays empty.
        pickStation(R.id.departure, "Amsterdam");
        Views.tap(home.findViewById(R.id.search_button));
        // The condition never holds, so this only lets the whole wait of the until call pass; the
        // asserts below then check that nothing changed.
        Views.until(() -> false);

        assertTrue(home.findViewById(R.id.search_button).isShown());
        // The result container stays out of layout and no empty state is shown, because no search
        // ran.
        assertEquals(View.GONE, home.findViewById(R.id.result_container).getVisibility());
        assertFalse(home.findViewById(R.id.no_trains).isShown());
    }

    @Test
    public void offlineThePlannerShowsTheOfflineToast() {
        View toast = home.findViewById(R.id.toastOffline);
        assertFalse(toast.isShown());
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // Clearing the active network makes the device report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The device reports the network lost to the app's callback (NetworkUtils).
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) callback.onLost(null);

        // The offline toast appears once the lost-network callback has run.
        assertTrue(Views.until(toast::isShown));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTimetableTooltipShowsOnceAndGotItClosesIt() throws Exception {
        android.app.Application app = home.getApplication();
        // The tooltip is a popup window; it is awaited as the application's latest popup.
        assertTrue(Views.until(() -> shadowOf(app).getLatestPopupWindow() != null));
        android.widget.PopupWindow tooltip = shadowOf(app).getLatestPopupWindow();
        Views.screenshot(tooltip, "planner_timetable_tooltip");
        View done = tooltip.getContentView().findViewById(R.id.doneBtn);
        // The done button must be visible and laid out before it is tapped.
        assertTrue(done.isShown() && done.getHeight() > 0);
        Views.tap(done);
        // Tapping done dismisses the popup.
        assertFalse(tooltip.isShowing());
    }
}
