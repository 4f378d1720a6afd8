/*
 * Runs the ticket flow under Robolectric against a backend started once for the class.
 * passWithATravelDay builds a trip with TripDetailsScreenTest, then registers a pass with one
 * travel day twice: on the backend, where it is bound to this device, and on the device. A
 * favourite links that pass to the trip. checkIn activates the first leg through the trip detail
 * view model. downloadTicketImages runs the image worker to completion before any ticket screen
 * opens. openTicket sets a secure lock screen and refreshes the session, then builds
 * TicketActivity.
 */
package app.di5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.work.Data;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.util.Base64;
import java.util.Collections;
import java.util.UUID;
import nl.obrorex.eurail.data.source.models.PassRef;
import nl.obrorex.eurail.service.ticket.DownloadTicketImagesWorker;
import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity;
import nl.obrorex.eurail.ui.ticket.TicketActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.OffsetDateTime;

/**
 * The ticket of an activated travel day: its pass (travel 1 on the day of a saved journey, with the
 * image tokens the pass service issues) in a trip on a device with a screen lock; the images the
 * pass service holds, fetched by the app's ticket-image job; "View ticket" on the pass details.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketScreenTest {
    /**
     * The two Base64 bodies are decoded into bytes for the backend, and the view model must give
     * back these exact strings, so the bytes have to round-trip through Base64 unchanged.
     */
    private static final String BARCODE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    private static final String SECURITY_IMAGE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";
    /**
     * Set once in startBackend and shared by every test in the class, so passes added by one test
     * stay on it. The tests therefore use distinct pass ids: pass-k0, pass-k1 and pass-k2.
     */
    private static backend.BackendServer server;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        server = TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        // Runs after each test so the WorkManager instance of one test does not carry into the
        // next.
        TestApp.releaseWorkManager();
    }

    /** Pass id's pass with travel 1 on the journey's day (today), held by the pass service for this device and the device, in the trip; returns {trip id, travel id}. */
    private static String[] passWithATravelDay(String id) throws Exception {
        // The trip comes first because the favourite written below needs its id; ids[1], the
        // travel id, is handed back unchanged.
        String[] ids = TripDetailsScreenTest.tripWithATravel();
        String tripId = ids[0];
        // The ISO yyyy-MM-dd form of today matches the day tripWithATravel searched from (today at
        // 7:00), so the travel day and the saved journey fall on the same date.
        String today = java.time.LocalDate.now().toString();
        String travel = "{\"id\":1,\"type\":\"day\",\"date\":\"" + today + "\",\"activatedOn\":\"2026-12-15T10:00:00Z\",\"countries\":[\"NL\"],"
                + "\"travellingClass\":\"_2ndclass\",\"special\":false,\"travelVersion\":{\"securityImageToken\":\"s-1\","
                + "\"securityImageVersion\":\"1\",\"barcodeToken\":\"b-1\",\"barcodeVersion\":\"1\"}}";
        // Passes.json yields a pass whose travels list is empty, and the literal replace swaps in
        // the one travel. If that exact text is absent, the pass is left with no travel day.
        String json = Passes.json(id, "KL12MN34", "activated", today, "2027-01-15", "2030-12-31").replace("\"travels\":[]", "\"travels\":[" + travel + "]");
        // Blocks until the cached profile is read, to get the id of the device the pass must be
        // bound to.
        String deviceId = Passes.component().cacheSourceProvider.get().getCachedProfile().blockingGet().getDeviceId();
        // Only the backend copy gets the device id, inserted just before the deviceBind key; the
        // device copy below keeps the json as it was.
        server.addPass(json.replace("\"deviceBind\"", "\"deviceId\":\"" + deviceId + "\",\"deviceBind\""));
        Passes.keepOnDevice(json);
        // The favourite ties the pass id to the trip id under the reference "ref-" plus the pass
        // id; blockingGet makes the write finish before the ids are returned.
        Passes.component().delegatingFavoriteRepositoryProvider.get()
                .updateFavourite(new PassRef("ref-" + id, tripId, id, OffsetDateTime.parse("2030-12-31T00:00:00Z"), 0, false, "Jansen", "KL12MN34"))
                .blockingGet();
        return ids;
    }

    /** Checks in the journey's first leg on its trip detail screen (its check-in button's action), as the ticket needs. */
    private static void checkIn(String[] ids) {
        // Check-in is driven on the view model directly below, not through the screen's views.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity.class)
                .putExtra("EXTRA_TRIP_ID", ids[0]).putExtra("EXTRA_TRAVEL_ID", ids[1]).putExtra("EXTRA_SHOW_CHECK_IN", false);
        app.di.trip.TripDetailViewModel viewModel = Robolectric.buildActivity(nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity.class, intent).setup().get().viewModel;
        // The travel with its check-in data loads asynchronously; Views.until waits for the
        // condition and reports whether it came true.
        assertTrue(Views.until(() -> viewModel.getTravelWithCheckIn().getValue() != null));
        app.model.booking.JourneyLeg leg = viewModel.getTravelWithCheckIn().getValue().getFirst().getLegs().get(0);
        viewModel.onCheckInClicked(leg);
        // The check-in error value is placed in the failure message, so a failed check-in shows
        // why.
        assertTrue("check-in " + viewModel.getCheckInError().getValue(), Views.until(leg::isActive));
    }

    @Test
    public void aCheckedInLegShowsOnTheReloadedTravel() throws Exception {
        String[] ids = passWithATravelDay("pass-k2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity.class)
                .putExtra("EXTRA_TRIP_ID", ids[0]).putExtra("EXTRA_TRAVEL_ID", ids[1]).putExtra("EXTRA_SHOW_CHECK_IN", false);
        app.di.trip.TripDetailViewModel viewModel = Robolectric.buildActivity(nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity.class, intent).setup().get().viewModel;
        assertTrue(Views.until(() -> viewModel.getTravelWithCheckIn().getValue() != null));
        // The value is kept so that the wait below requires a newly emitted travel object, not
        // just the old object's leg turning active.
        Object shown = viewModel.getTravelWithCheckIn().getValue();
        viewModel.onCheckInClicked(viewModel.getTravelWithCheckIn().getValue().getFirst().getLegs().get(0));
        assertTrue(Views.until(() -> viewModel.getTravelWithCheckIn().getValue() != shown
                && viewModel.getTravelWithCheckIn().getValue().getFirst().getLegs().get(0).isActive()));
    }

    /** The ticket-image job as WorkManager runs it (the app's worker factory). */
    private static void downloadTicketImages() {
        // Parameters are built by hand with empty input data and no tags, and Runnable::run as the
        // executor. The worker then comes from the app's configured factory rather than a plain
        // constructor, and blockingGet waits until the work has finished.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, kotlinx.coroutines.Dispatchers.getDefault(), null, null, null, null);
        ((RxWorker) WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), DownloadTicketImagesWorker.class.getName(), params))
                .createWork().blockingGet();
    }

    private static TicketActivity openTicket(Intent intent) {
        // Sets the lock screen flag on the shadow keyguard before the activity is built, so the
        // state is already in place when setup runs.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        new app.ui2.SessionManager(RuntimeEnvironment.getApplication()).refreshSession();
        return Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
    }

    @Test
    public void viewTicketShowsTheDaysTicketWithTheImagesOfThePassService() throws Exception {
        String[] ids = passWithATravelDay("pass-k1");
        checkIn(ids);
        // Images are keyed by pass id, travel id 1 and kind. They must be on the server before the
        // worker runs, since the worker is what fetches them.
        server.putPassImage("pass-k1", 1, "barcode", Base64.getDecoder().decode(BARCODE));
        server.putPassImage("pass-k1", 1, "securityImage", Base64.getDecoder().decode(SECURITY_IMAGE));
        downloadTicketImages();

        Intent details = new Intent(RuntimeEnvironment.getApplication(), PassDetailsActivity.class).putExtra("EXTRA_PASS_ID", "pass-k1");
        PassDetailsActivity passScreen = Robolectric.buildActivity(PassDetailsActivity.class, details).setup().get();
        Views.click(passScreen, "View ticket");
        // Under Robolectric the click only records the intent it started; the test reads that
        // intent and launches TicketActivity itself.
        Intent next = shadowOf(passScreen).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ids[0], next.getStringExtra("EXTRA_TRIP_ID"));
        // The default of 0 makes a missing extra fail this check, because the travel's id is 1.
        assertEquals(1, next.getIntExtra("EXTRA_TICKET_ID", 0));

        TicketActivity screen = openTicket(next);
        // The barcode arrives asynchronously, so the test waits for it before it checks any view.
        assertTrue(Views.until(() -> screen.viewModel.getBarcodeImage().getValue() != null));
        assertTrue(screen.findViewById(R.id.validTicketContainer).isShown());
        // Expects the same value that was given as the second argument of Passes.json and as the
        // favourite's last argument.
        assertEquals("KL12MN34", ((TextView) screen.findViewById(R.id.txtViewZone)).getText().toString());
        assertEquals(BARCODE, screen.viewModel.getBarcodeImage().getValue().getBase64Image());
        assertEquals(SECURITY_IMAGE, screen.viewModel.getSecurityImage().getValue().getBase64Image());
    }

    @Test
    public void aTicketOfAPassNeitherTheDeviceNorThePassServiceHoldsClosesTheScreen() {
        // No pass-k0 was added to either the server or the device, so the screen has no pass to
        // show.
        TicketActivity screen = openTicket(new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class)
                .putExtra("EXTRA_TRIP_ID", "trip-k0").putExtra("EXTRA_PASS_ID", "pass-k0").putExtra("EXTRA_TICKET_ID", 1));
        // Passes only once the activity finishes by itself.
        assertTrue(Views.until(screen::isFinishing));
    }
}
