/*
 * Robolectric tests of the pass details screen, run against the test backend that TestApp starts.
 * Each test first writes a pass to the device store with Passes.keepOnDevice; the removal tests
 * also sign a user in and bind the pass to a trip on the server. The screen is then opened with
 * the pass id in the EXTRA_PASS_ID extra, and the tests poll its views until the loaded data
 * shows. The removal tests also open the home screen to check the trip in My trips, and they
 * borrow open, list and inDialog from TravelDayActivationTest in the same package.
 */
package nl.obrorex.eurail.ui.mypass.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import app.di5.Passes;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Pass details of a pass kept on the device, shown by the screen PassInjectors injects. */
@RunWith(RobolectricTestRunner.class)
public class PassDetailsActivityTest {

    /**
     * Runs once before any test so every screen has a backend to call; the returned server is
     * ignored here, and the removal tests ask TestApp.backend() for it again.
     */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    /**
     * Runs after every test to release the WorkManager that TestApp provides.
     */
    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsThePassOfItsIdWithItsTraveller() throws Exception {
        // The two nulls are the pass's start and end dates, which a redeemed pass does not have
        // yet; the last date is the validity end.
        Passes.keepOnDevice(Passes.json("pass-d1", "AB12CD34", "redeemed", null, null, "2030-12-31"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassDetailsActivity.class).putExtra("EXTRA_PASS_ID", "pass-d1");
        PassDetailsActivity screen = Robolectric.buildActivity(PassDetailsActivity.class, intent).setup().get();

        TextView name = screen.findViewById(R.id.passengerFullName);
        // The name fills in only after the pass loads, so the test waits for non-empty text before
        // comparing it.
        assertTrue(Views.until(() -> name.getText().length() > 0));
        assertEquals("Anna Jansen", name.getText().toString());
        Views.screenshot(screen, "pass-details-redeemed");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourChosenWithTheBrushIsKeptOnThePass() throws Exception {
        // An activated pass gets start and end dates, unlike the redeemed one in the test above.
        Passes.keepOnDevice(Passes.json("pass-c1", "CD34EF56", "activated", "2026-01-01", "2030-12-01", "2030-12-31"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassDetailsActivity.class).putExtra("EXTRA_PASS_ID", "pass-c1");
        PassDetailsActivity screen = Robolectric.buildActivity(PassDetailsActivity.class, intent).setup().get();
        android.view.View brush = screen.findViewById(R.id.brushIcon);
        // A tap sent before the brush is shown, enabled and has a click listener would open
        // nothing.
        assertTrue(Views.until(() -> brush.isShown() && brush.isEnabled() && brush.hasOnClickListeners()));
        Views.tap(brush);
        // Running the main looper lets the tap's work finish, so getLatestDialog below returns the
        // colour sheet.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Views.screenshot(sheet, "pass-color-picker");
        // The assertion further down shows that this swatch is the orange one.
        android.view.View orange = sheet.findViewById(R.id.color_picker_2);
        assertTrue(orange.isShown() && orange.isEnabled());
        Views.tap(orange);
        // A fresh PassAvatarColors on the application context reads the colour stored under the
        // pass id, which proves the choice was saved and not only shown.
        assertEquals(app.ticket.state.HeaderData.ORANGE, new app.ticket.PassAvatarColors(RuntimeEnvironment.getApplication()).getColor("pass-c1"));
        assertTrue(!sheet.isShowing());
    }

    /** Removing a redeemed pass whose trip has a journey (more menu, Remove, "Delete pass and trip?") deletes the trip on the server and from My trips. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void removingAPassDeletesItsTripOnTheServerAndFromMyTrips() throws Exception {
        // The server handle is needed to check afterwards that the trip was deleted.
        backend.BackendServer server = TestApp.backend();
        eu.interrail.tortevia.SignedIn.user(server, "passdelete-1", "Anna", "Jansen", "passdelete1@example.org");
        // ids[0] is the trip's id, used both to bind the pass and to look the trip up later.
        String[] ids = app.di5.TripDetailsScreenTest.tripWithATravel("Wien", "Trip of pass-r1");
        Passes.boundToTrip(server, Passes.json("pass-r1", "RM12RM34", "redeemed", null, null, "2030-12-31"), "pass-r1", "RM12RM34", ids[0]);
        // The home screen is set up first, and the trip is awaited in its list, so the test can
        // later show that the entry disappears.
        org.robolectric.android.controller.ActivityController<nl.obrorex.eurail.ui.home.HomeActivity> home = Robolectric.buildActivity(
            nl.obrorex.eurail.ui.home.HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), nl.obrorex.eurail.ui.home.HomeActivity.class)).setup();
        assertNotNull(Views.await(home.get(), "Trip of pass-r1"));
        // Pausing and stopping the home screen keeps its controller alive; resuming it below makes
        // it show My trips again after the deletion.
        home.pause().stop();

        PassDetailsActivity screen = TravelDayActivationTest.open("pass-r1");
        android.view.View more = screen.findViewById(R.id.moreIcon);
        // The test also waits for the view model's trip, because the dialog it expects asks to
        // delete that trip too.
        assertTrue(Views.until(() -> more.isShown() && more.getWidth() > 0 && screen.viewModel.getTripLoaded().getValue() != null));
        Views.tap(more);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The popup menu lives in its own window, so the test searches every view the window
        // manager holds for a ListView; the last match wins.
        android.widget.ListView menu = null;
        for (android.view.View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(screen.getWindowManager())).getViews()) {
            if (TravelDayActivationTest.list(window) != null) menu = TravelDayActivationTest.list(window);
        }
        org.robolectric.Shadows.shadowOf(menu).clickFirstItemContainingText("Remove");
        assertNotNull(TravelDayActivationTest.inDialog(screen, "confirm-deletion-dialog", "Delete pass and trip?"));
        Views.screenshot(((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("confirm-deletion-dialog")).requireDialog(), "remove-pass-and-trip-dialog");
        Views.tap(TravelDayActivationTest.inDialog(screen, "confirm-deletion-dialog", "Yes, delete"));
        // Confirming finishes the screen, and only after that is the server trip checked.
        assertTrue(Views.until(screen::isFinishing));
        assertNull(server.trip(ids[0]));

        home.start().resume();
        // The entry vanishes only once the resumed home screen has reloaded, hence the polling.
        assertTrue(Views.until(() -> Views.find(home.get(), "Trip of pass-r1") == null));
        Views.screenshot(home.get(), "my-trips-after-pass-removed");
    }

    /** Removing an expired pass (its header's Remove) asks "Delete pass?" only: the pass goes, its trip stays on the server and in My trips. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void removingAnExpiredPassKeepsItsTrip() throws Exception {
        backend.BackendServer server = TestApp.backend();
        eu.interrail.tortevia.SignedIn.user(server, "passdelete-2", "Anna", "Jansen", "passdelete2@example.org");
        String[] ids = app.di5.TripDetailsScreenTest.tripWithATravel("Wien", "Trip of pass-e1");
        // An expired pass with dates in the past, bound to a trip like the redeemed pass above.
        Passes.boundToTrip(server, Passes.json("pass-e1", "EX12EX34", "expired", "2020-01-01", "2020-02-01", "2020-12-31"), "pass-e1", "EX12EX34", ids[0]);

        PassDetailsActivity screen = TravelDayActivationTest.open("pass-e1");
        // The expired header's remove button appears only after the pass loads, and the trip is
        // awaited as well so the dialog's text is final.
        assertTrue(Views.until(() -> screen.findViewById(R.id.removeExpiredPassBtn) != null && screen.findViewById(R.id.removeExpiredPassBtn).isShown()
            && screen.viewModel.getTripLoaded().getValue() != null));
        Views.screenshot(screen, "pass-details-expired");
        Views.tap(screen.findViewById(R.id.removeExpiredPassBtn));
        assertNotNull(TravelDayActivationTest.inDialog(screen, "confirm-deletion-dialog", "Delete pass?"));
        // A null here shows that the dialog does not offer to delete the trip.
        assertNull(TravelDayActivationTest.inDialog(screen, "confirm-deletion-dialog", "Delete pass and trip?"));
        Views.screenshot(((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("confirm-deletion-dialog")).requireDialog(), "remove-expired-pass-dialog");
        Views.tap(TravelDayActivationTest.inDialog(screen, "confirm-deletion-dialog", "Yes, delete"));
        assertTrue(Views.until(screen::isFinishing));
        // The trip survives on the server, unlike in the redeemed-pass test.
        assertNotNull(server.trip(ids[0]));

        // Here the home screen is built only after the removal, so a fresh load must still list
        // the trip.
        org.robolectric.android.controller.ActivityController<nl.obrorex.eurail.ui.home.HomeActivity> home = Robolectric.buildActivity(
            nl.obrorex.eurail.ui.home.HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), nl.obrorex.eurail.ui.home.HomeActivity.class)).setup();
        assertNotNull(Views.await(home.get(), "Trip of pass-e1"));
        Views.screenshot(home.get(), "my-trips-after-expired-pass-removed");
    }

}
