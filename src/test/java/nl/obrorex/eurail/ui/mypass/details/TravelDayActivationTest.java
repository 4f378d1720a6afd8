package nl.obrorex.eurail.ui.mypass.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.data.CacheSource;
import app.di5.Passes;
import app.ticket.activation.ActivateTicketBottomSheet;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.util.List;
import java.util.Map;
import nl.obrorex.eurail.data.source.models.PassRef;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

/**
 * Activating a travel day of an activated flexi pass (7 days in 1 month) from its details screen: the
 * pass as the pass service (backend stand-in, bound to this device) and the device hold it, connected
 * to a trip; "Activate day" opens the activation sheet, whose chosen date the screen sends to the
 * pass service (POST mobile/passes/{id}/travels/activate).
 */
@RunWith(RobolectricTestRunner.class)
public class TravelDayActivationTest {
    private static backend.BackendServer server;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        server = TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /** A travel day of the pass: activated on a date (with its image tokens) or, date null, not yet. */
    static String travel(int id, String date) {
        return "{\"id\":" + id + ",\"type\":\"day\"," + (date == null ? "" : "\"date\":\"" + date + "\",\"activatedOn\":\"2026-01-02T10:00:00Z\","
                + "\"travelVersion\":{\"securityImageToken\":\"s-" + id + "\",\"securityImageVersion\":\"1\",\"barcodeToken\":\"b-" + id + "\",\"barcodeVersion\":\"1\"},")
                + "\"countries\":[\"NL\",\"DE\"],\"travellingClass\":\"_2ndclass\",\"special\":false}";
    }

    /** The pass's seven travel days, the first on the date given (null: none activated). */
    static String travels(String firstDate) {
        StringBuilder travels = new StringBuilder(travel(1, firstDate));
        for (int id = 2; id <= 7; id++) travels.append(',').append(travel(id, null));
        return travels.toString();
    }

    /** A pass from today held by the pass service for this device and by the device, in a new trip; travels: JSON items. */
    static void activatedPass(String id, String state, String travels) throws Exception {
        activatedPass(id, state, LocalDate.now(), travels, travels);
    }

    /** The pass as the pass service holds it (serverTravels) and as the device last stored it (deviceTravels). */
    static void activatedPass(String id, String state, LocalDate start, String serverTravels, String deviceTravels) throws Exception {
        String deviceId = ((CacheSource) TestApp.provided("cacheSourceProvider")).getCachedProfile().blockingGet().getDeviceId();
        String json = Passes.json(id, "AB12CD34", state, start.toString(), start.plusMonths(1).minusDays(1).toString(), "2030-12-31");
        server.addPass(json.replace("\"travels\":[]", "\"travels\":[" + serverTravels + "]").replace("\"deviceBind\"", "\"deviceId\":\"" + deviceId + "\",\"deviceBind\""));
        Passes.keepOnDevice(json.replace("\"travels\":[]", "\"travels\":[" + deviceTravels + "]"));
        String tripId = shadowOf(NewCreateTripActivityTest.createTrip("Trip of " + id)).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
        ((app.data.remote.DelegatingFavoriteRepository) TestApp.provided("delegatingFavoriteRepositoryProvider"))
                .updateFavourite(new PassRef("ref-" + id, tripId, id, OffsetDateTime.parse("2030-12-31T00:00:00Z"), 0, false, "Jansen", "AB12CD34"))
                .blockingGet();
    }

    static PassDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassDetailsActivity.class).putExtra("EXTRA_PASS_ID", id);
        return Robolectric.buildActivity(PassDetailsActivity.class, intent).setup().get();
    }

    /** Taps "Activate day" and picks the date in the sheet it opens (what its calendar hands back). */
    static void activateDay(PassDetailsActivity screen, LocalDate date) {
        Views.click(screen, "Activate day");
        ActivateTicketBottomSheet sheet = (ActivateTicketBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("activation-ticket-dialog-tag");
        assertNotNull("activation sheet", sheet);
        sheet.getActivationListener().invoke(date, false);
    }

    /** The text view holding the text in the screen's dialog of that tag, once it shows (up to 10 s); null if none. */
    static TextView inDialog(PassDetailsActivity screen, String tag, String text) {
        TextView[] found = new TextView[1];
        Views.until(() -> {
            Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(tag);
            found[0] = dialog == null || dialog.getView() == null ? null : find(dialog.getView(), text);
            return found[0] != null;
        });
        return found[0];
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list a popup window shows (its menu items), or null. */
    static android.widget.ListView list(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> travelsOnServer(String id) {
        return (List<Map<String, Object>>) server.pass(id).get("travels");
    }

    @Test
    public void activatingADayUsesOneOfTheTravelDaysOnTheServerAndOnScreen() throws Exception {
        activatedPass("pass-ta1", "activated", travels(null));
        PassDetailsActivity screen = open("pass-ta1");
        TextView left = screen.findViewById(R.id.pelsaVioValue);
        assertTrue(Views.until(() -> left.getText().toString().equals("7 of 7 left")));

        activateDay(screen, LocalDate.now().plusDays(2));

        assertTrue(left.getText().toString(), Views.until(() -> left.getText().toString().equals("6 of 7 left")));
        assertEquals(LocalDate.now().plusDays(2).toString(), travelsOnServer("pass-ta1").get(0).get("date"));
        assertEquals(null, travelsOnServer("pass-ta1").get(1).get("date"));
    }

    @Test
    public void aDateBeyondThePassValidityIsRefusedOnTheDevice() throws Exception {
        activatedPass("pass-ta2", "activated", travels(null));
        PassDetailsActivity screen = open("pass-ta2");
        activateDay(screen, LocalDate.parse("2031-01-05"));

        assertNotNull(inDialog(screen, "default-error-dialog", "Date out of range"));
        assertEquals(null, travelsOnServer("pass-ta2").get(0).get("date"));
    }

    /** The day was activated on the pass service after the device last stored the pass. */
    @Test
    public void aDayTheServerHasActivatedAlreadyIsRefused() throws Exception {
        String day = LocalDate.now().plusDays(3).toString();
        activatedPass("pass-ta3", "activated", LocalDate.now(), travels(day), travels(null));
        PassDetailsActivity screen = open("pass-ta3");
        activateDay(screen, LocalDate.parse(day));

        assertNotNull(inDialog(screen, "default-error-dialog", "Already activated"));
        assertEquals(null, travelsOnServer("pass-ta3").get(1).get("date"));
    }

    @Test
    public void anExpiredPassOffersNoActivation() throws Exception {
        activatedPass("pass-ta4", "expired", travels(null));
        PassDetailsActivity screen = open("pass-ta4");

        assertNotNull(Views.await(screen, "your pass has expired"));
        assertEquals(null, Views.find(screen, "Activate day"));
    }

    /**
     * Deactivating from the toolbar's more-options menu (shown for a pass that starts later); the pass service answers
     * a deactivated pass without start and end dates (fields left out, as the app's date reader needs).
     */
    @Test
    public void deactivatingAPassThatStartsLaterMakesItRedeemedAgain() throws Exception {
        activatedPass("pass-ta5", "activated", LocalDate.now().plusDays(5), travels(null), travels(null));
        PassDetailsActivity screen = open("pass-ta5");
        View more = screen.findViewById(R.id.moreIcon);
        assertTrue(Views.until(() -> more.isShown() && more.getWidth() > 0 && more.getHeight() > 0 && screen.viewModel.getTripLoaded().getValue() != null));

        Views.tap(more);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView menu = null;
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(screen.getWindowManager())).getViews()) {
            if (list(window) != null) menu = list(window);
        }
        assertNotNull("more-options menu", menu);
        shadowOf(menu).clickFirstItemContainingText("Deactivate");
        Views.tap(inDialog(screen, "deactivation-ticket-dialog-tag", "Yes, deactivate"));

        assertNotNull(Views.await(screen, "Trip connected"));
        assertEquals("redeemed", server.pass("pass-ta5").get("state"));
        assertEquals(null, server.pass("pass-ta5").get("startDate"));
    }

    /** A deactivation the pass service refuses (the pass has begun there meanwhile) hides the loader again. */
    @Test
    public void aRefusedDeactivationHidesTheLoader() throws Exception {
        activatedPass("pass-ta7", "activated", LocalDate.now().plusDays(5), travels(null), travels(null));
        PassDetailsActivity screen = open("pass-ta7");
        View more = screen.findViewById(R.id.moreIcon);
        assertTrue(Views.until(() -> more.isShown() && more.getWidth() > 0 && more.getHeight() > 0 && screen.viewModel.getTripLoaded().getValue() != null));
        Map<String, Object> begun = server.pass("pass-ta7");
        begun.put("startDate", LocalDate.now().toString());
        server.addPass(new com.google.gson.Gson().toJson(begun));

        Views.tap(more);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(screen.getWindowManager())).getViews()) {
            if (list(window) != null) shadowOf(list(window)).clickFirstItemContainingText("Deactivate");
        }
        Views.tap(inDialog(screen, "deactivation-ticket-dialog-tag", "Yes, deactivate"));

        assertTrue(Views.until(() -> !screen.findViewById(R.id.loadingIndicator).isShown()));
        assertEquals("activated", server.pass("pass-ta7").get("state"));
    }

    /** The pass screen opens the sheet without the inbound/outbound option; the day is chosen in its calendar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "h800dp")
    public void theSheetOffersNoInboundOutboundBoxAndActivatesTheDayChosenInItsCalendar() throws Exception {
        activatedPass("pass-ta6", "activated", travels(null));
        PassDetailsActivity screen = open("pass-ta6");
        Views.click(screen, "Activate day");
        ActivateTicketBottomSheet sheet = (ActivateTicketBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("activation-ticket-dialog-tag");
        assertNotNull(inDialog(screen, "activation-ticket-dialog-tag", "Activate a travel day"));
        assertFalse(sheet.binding.inOutCheckBox.isShown());
        assertFalse(sheet.binding.inOutInfoBtn.isShown());

        Views.tap(sheet.binding.ticketDate);
        LocalDate day = LocalDate.now().plusDays(2);
        androidx.fragment.app.DialogFragment[] calendar = new androidx.fragment.app.DialogFragment[1];
        assertTrue(Views.until(() -> (calendar[0] = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.calendar2.CustomCalendarFragment && f.getView() != null).findFirst().orElse(null)) != null));
        androidx.recyclerview.widget.RecyclerView days = calendar[0].requireView().findViewById(R.id.calendarRecyclerView);
        View cell = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            Object item = ((app.calendar.CalendarAdapter) days.getAdapter()).getItemAt(days.getChildAdapterPosition(days.getChildAt(i)));
            if (item instanceof travel.calendar.DateItem && ((travel.calendar.DateItem) item).getDate().equals(day)) cell = days.getChildAt(i);
        }
        assertNotNull("day in the calendar", cell);
        Views.tap(cell);
        Views.until(() -> true);
        Views.screenshot(calendar[0].requireDialog(), "travel-day-calendar");
        Views.tap(calendar[0].requireView().findViewById(R.id.calendar_confirm_btn));

        assertTrue(Views.until(() -> sheet.binding.ticketDate.getText().length() > 0 && sheet.binding.activateTicketButton.isEnabled()));
        Views.screenshot(sheet.requireDialog(), "activate-travel-day-sheet");
        Views.tap(sheet.binding.activateTicketButton);
        assertTrue(Views.until(() -> day.toString().equals(travelsOnServer("pass-ta6").get(0).get("date"))));
    }
}
