/*
 * Robolectric tests of the paper-pass connect form. The form is started with a cover number, a
 * start date and a trip name, plus a trip id when it edits a pass that already belongs to a trip.
 * The tests make a choice in each of the five drop-downs with choose, tick second class and tap
 * Connect. The connect button is disabled until the class radio is ticked. They then check what
 * the shared backend recorded: the trip stored under the id in the result intent and the payload
 * sent under "paperPasses".
 */
package nl.obrorex.eurail.ui.mypass.paper.connect;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.Button;
import android.widget.Spinner;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import java.util.Map;
import nl.obrorex.eurail.ui.mypass.paper.scanpass.ScanRenvaTiaActivity;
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

/** Connecting a paper pass to a new trip: the form PassInjectors injects, and its scan button. */
@RunWith(RobolectricTestRunner.class)
public class ConnectRenvaTiaActivityTest {
    /**
     * Set once in startBackend and shared by every test in the class, so the payloads that earlier
     * tests sent stay in its records.
     */
    private static backend.BackendServer server;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        server = TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void scanningThePassOpensTheScannerOnceTheCameraIsAllowed() {
        // With the camera permission already granted, the scan tap can start the scanner straight
        // away without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectRenvaTiaActivity.class)
                .putExtra("EXTRA_PASS_COVER_NUMBER", "12345678")
                .putExtra("EXTRA_START_DATE", LocalDate.now().plusDays(3))
                .putExtra("EXTRA_TRIP_NAME", "Rome");
        ConnectRenvaTiaActivity screen = Robolectric.buildActivity(ConnectRenvaTiaActivity.class, intent).setup().get();

        Views.tap(screen.findViewById(R.id.scan_your_pass_button));

        // Returns the intent of the next activity the screen starts; the test only checks its
        // target class.
        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull(next);
        assertEquals(ScanRenvaTiaActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Picks the first item of the form's drop-down field (as its dropdown's item click does: setSelection). */
    private static void choose(ConnectRenvaTiaActivity screen, int field) {
        // Each field is a compound view, and its spinner is the inner spinnerView.
        Spinner spinner = screen.findViewById(field).findViewById(R.id.spinnerView);
        // Position 1 is selected below, so the spinner needs at least two entries.
        assertTrue(spinner.isShown() && spinner.isEnabled() && spinner.getCount() > 1);
        spinner.setSelection(1);
        // An always-true condition just gives pending work a turn before the next field.
        Views.until(() -> true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPassWithEveryChoiceMadeIsConnectedToANewTrip() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectRenvaTiaActivity.class)
                .putExtra("EXTRA_PASS_COVER_NUMBER", "24681357")
                .putExtra("EXTRA_START_DATE", LocalDate.now().plusDays(3))
                .putExtra("EXTRA_TRIP_NAME", "Lisbon");
        ConnectRenvaTiaActivity screen = Robolectric.buildActivity(ConnectRenvaTiaActivity.class, intent).setup().get();
        for (int field : new int[] {R.id.countrySpinner, R.id.passTypeSpinner, R.id.travellerTypeSpinner, R.id.validityPeriodSpinner, R.id.issuerSpinner}) choose(screen, field);
        Button connect = screen.findViewById(R.id.connectBtn);
        // With every drop-down set but no class ticked, the button is still disabled; the radio
        // tap is what enables it.
        assertFalse(connect.isEnabled());
        Views.tap(screen.findViewById(R.id.radioButtonSecondClass));
        screen.getWindow().getDecorView().jumpDrawablesToCurrentState(); // the radio's check animation, which the looper does not run
        Views.screenshot(screen, "paper-pass-connect");

        assertTrue(connect.isEnabled());
        Views.tap(connect);

        assertTrue(Views.until(screen::isFinishing));
        // The trip id comes from the result intent, so the new trip can be looked up on the
        // server.
        String tripId = shadowOf(screen).getResultIntent().getStringExtra(ConnectRenvaTiaActivity.RESULT_EXTRA_TRIP_ID);
        // The trip and the paper-pass payload reach the server asynchronously, so both are awaited
        // together.
        assertTrue(Views.until(() -> server.trip(tripId) != null && server.sent("paperPasses").toString().contains("24681357")));
        assertEquals("Lisbon", server.trip(tripId).get("name"));
        // The last recorded payload is the one this test sent, since the shared server keeps those
        // of earlier tests.
        Map<?, ?> pass = (Map<?, ?>) server.sent("paperPasses").get(server.sent("paperPasses").size() - 1);
        assertEquals("24681357", pass.get("passCoverNumber"));
        // "_2ndclass" is the value sent for the second-class radio ticked above.
        assertEquals("_2ndclass", pass.get("travellingClass"));
        assertEquals(tripId, pass.get("tripId"));
    }

    @Test
    public void editingATripsPaperPassKeepsTheTrip() throws Exception {
        // A trip is created first, so the form can be opened for a pass that already belongs to
        // it.
        String tripId = shadowOf(NewCreateTripActivityTest.createTrip("Porto")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
        assertTrue(Views.until(() -> server.trip(tripId) != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectRenvaTiaActivity.class)
                .putExtra("EXTRA_PASS_COVER_NUMBER", "13572468")
                .putExtra("EXTRA_START_DATE", LocalDate.now().plusDays(3))
                .putExtra("EXTRA_TRIP_NAME", "Porto")
                .putExtra("EXTRA_TRIP_ID", tripId);
        ConnectRenvaTiaActivity screen = Robolectric.buildActivity(ConnectRenvaTiaActivity.class, intent).setup().get();
        for (int field : new int[] {R.id.countrySpinner, R.id.passTypeSpinner, R.id.travellerTypeSpinner, R.id.validityPeriodSpinner, R.id.issuerSpinner}) choose(screen, field);
        Views.tap(screen.findViewById(R.id.radioButtonSecondClass));
        Views.tap(screen.findViewById(R.id.connectBtn));

        assertTrue(Views.until(screen::isFinishing));
        assertTrue(Views.until(() -> server.sent("paperPasses").toString().contains("13572468")));
        // The trip is still stored after the pass is sent, and its name is unchanged.
        assertNotNull("the trip is still stored", server.trip(tripId));
        assertEquals("Porto", server.trip(tripId).get("name"));
    }
}
