/*
 * Both tests sign in a user, create a named trip with the create-trip test's helper, and store a
 * new pass on the device along with a reference to it. Pass-to-trip links are read and written
 * through the repository that the app provides, fetched by provider name. After a trip is tapped,
 * each started intent is followed by building its activity. The copy screen's result is handed
 * back to the connect screen by hand with receiveResult, because activities built separately are
 * not linked. Each test ends by polling the server until the pass's reference names the expected
 * trip.
 */
package nl.obrorex.eurail.ui.mypass.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import app.data.remote.DelegatingFavoriteRepository;
import app.di5.Passes;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.data.source.models.PassRef;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import nl.obrorex.eurail.ui.mytrip.trips.duplicate.RenlaTraConnectingActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.OffsetDateTime;

/**
 * Connect a new pass to a trip: the screen lists the user's trips; a trip that already has a pass
 * is copied for the new one (RenlaTraConnectingActivity, its dialog offers "Copy of" the name), and
 * the pass is connected to the copy, after which the pass opens; a trip without a pass gets the pass
 * itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTripActivityTest {
  /**
   * Kept so SignedIn can register users on the same backend the app talks to.
   */
  private static backend.BackendServer server;

  /**
   * Runs once per class; both tests use the same server.
   */
  @BeforeClass
  public static void backend() throws Exception {
    server = TestApp.backend();
  }

  /**
   * Releases the work manager after each test.
   */
  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  /**
   * Returns the app's own repository instance, so the test's writes and reads go through the same
   * code path the screens use.
   */
  private static DelegatingFavoriteRepository passRefs() {
    try {
      // Looked up reflectively by provider name. The cast fails at once if the provider holds
      // another type.
      return (DelegatingFavoriteRepository) TestApp.provided("delegatingFavoriteRepositoryProvider");
    } catch (ReflectiveOperationException e) {
      // Wraps the reflective failure, so callers declare no checked exception and the test fails
      // with the cause attached.
      throw new AssertionError(e);
    }
  }

  /** Taps the trip's row. */
  private static void click(ConnectTripActivity screen, String trip) {
    Views.click(screen, trip);
  }

  /**
   * Native graphics mode so that the dialog screenshot and the edge check below come from a real
   * layout.
   */
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test
  public void aTripWithAPassIsCopiedForTheNewPass() throws Exception {
    // A distinct user id per test keeps one test's trips out of the other's list.
    SignedIn.user(server, "connect-1", "Anna", "Jansen", "connect1@example.org");
    // The create screen returns the new trip's id under its result extra.
    String tripId = shadowOf(NewCreateTripActivityTest.createTrip("Balkan")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    // A fixed far-off date keeps the old pass valid whenever the test runs.
    OffsetDateTime validTo = OffsetDateTime.parse("2030-12-31T00:00:00Z");
    // Links an older pass to the trip first, so the trip already has a pass when the screen lists
    // it. blockingGet waits until the write is done.
    passRefs()
        .updateFavourite(new PassRef("ref-pass-c0", tripId, "pass-c0", validTo, 0, false, "Jansen", "OLD00001")).blockingGet();
    // The new pass is stored on the device and given a reference, which the connect screen needs
    // to link it.
    Passes.keepOnDevice(Passes.json("pass-c1", "NEW00001", "redeemed", null, null, "2030-12-31"));
    Passes.addReference("pass-c1", "NEW00001");

    // The screen learns which pass to connect from the EXTRA_PASS_ID extra.
    Intent start = new Intent(RuntimeEnvironment.getApplication(), ConnectTripActivity.class).putExtra("EXTRA_PASS_ID", "pass-c1");
    ConnectTripActivity screen = Robolectric.buildActivity(ConnectTripActivity.class, start).setup().get();
    click(screen, "Balkan");
    // Tapping a trip that already holds a pass must start the copy screen rather than link the
    // pass directly.
    Intent copy = TestApp.awaitNextStartedActivity();
    assertEquals(RenlaTraConnectingActivity.class.getName(), copy.getComponent().getClassName());
    assertEquals(tripId, copy.getStringExtra("EXTRA_TRIP_ID"));
    assertEquals("Global Pass", copy.getStringExtra("EXTRA_PASS_NAME"));

    // Built from the exact intent, so the copy screen gets the trip id and the pass name.
    RenlaTraConnectingActivity copying = Robolectric.buildActivity(RenlaTraConnectingActivity.class, copy).setup().get();
    // The copy dialog appears after setup, so the test waits for its tag.
    assertTrue(Views.until(() -> copying.getSupportFragmentManager().findFragmentByTag("duplicate-trip-dialog") != null));
    DialogFragment dialog = (DialogFragment) copying.getSupportFragmentManager().findFragmentByTag("duplicate-trip-dialog");
    EditText name = dialog.requireView().findViewById(R.id.tripName);
    // The name field is filled with "Copy of" plus the trip name, so "Balkan" becomes "Copy of
    // Balkan". The test waits because the field fills in after the dialog shows.
    assertTrue(Views.until(() -> name.getText().toString().equals("Copy of Balkan")));
    Views.screenshot(dialog.requireDialog(), "renla-tra-connecting");
    // The title's bottom edge must not pass the save button's top edge.
    assertTrue("the dialog's title comes before its button",
        dialog.requireView().findViewById(R.id.dialogTitle).getBottom() <= dialog.requireView().findViewById(R.id.saveTripBtn).getTop());
    Views.tap(dialog.requireView().findViewById(R.id.saveTripBtn));
    // Waits until the copy screen finishes, so its result code and result intent are set.
    NewCreateTripActivityTest.awaitFinish(copying);
    assertEquals(Activity.RESULT_OK, shadowOf(copying).getResultCode());
    // The copy screen returns the new trip's id under the trip-id extra, a different key from the
    // create screen's.
    String copyId = shadowOf(copying).getResultIntent().getStringExtra("trip-id");
    // A new trip must have been made, not the original reused.
    assertNotEquals(tripId, copyId);
    // The copy's name must also be stored on the server.
    assertEquals("Copy of Balkan", NewCreateTripActivityTest.tripNameOnServer(copyId));

    // Delivers the copy's result as the answer to the intent the connect screen started. That is
    // what makes the screen link the pass to the copy and open the pass.
    shadowOf(screen).receiveResult(copy, Activity.RESULT_OK, shadowOf(copying).getResultIntent());
    // The pass details screen must start once the copy comes back.
    Intent pass = TestApp.awaitNextStartedActivity();
    assertNotNull("pass opens", pass);
    assertEquals("nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity", pass.getComponent().getClassName());
    // NETWORK_ONLY skips the AppSync cache, so this reads the server's current trip id. It is
    // polled because linking happens after the pass screen opens.
    assertTrue("the pass is on the copy", Views.until(() ->
        copyId.equals(passRefs().findFavourite(AppSyncResponseFetchers.NETWORK_ONLY, "pass-c1").blockingGet().getTripId())));
  }

  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test
  public void aTripWithoutAPassGetsThePass() throws Exception {
    // A second user, so the trip list holds only this test's trip.
    SignedIn.user(server, "connect-2", "Anna", "Jansen", "connect2@example.org");
    // No pass is linked to this trip, so tapping it skips the copy step.
    String tripId = shadowOf(NewCreateTripActivityTest.createTrip("Danube")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    Passes.keepOnDevice(Passes.json("pass-c2", "NEW00002", "redeemed", null, null, "2030-12-31"));
    Passes.addReference("pass-c2", "NEW00002");

    // Built with the pass id, the same as in the first test.
    ConnectTripActivity screen = Robolectric.buildActivity(ConnectTripActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ConnectTripActivity.class).putExtra("EXTRA_PASS_ID", "pass-c2")).setup().get();
    // Waits for the trip to be listed before the screenshot and the checks.
    Views.await(screen, "Danube");
    Views.screenshot(screen, "connect-trip");
    // A nonzero height means the close button was laid out with a size, not collapsed or gone.
    assertTrue("close shows", screen.findViewById(R.id.closeButton).getHeight() > 0);
    // With no pass on the trip, the tap links the new pass straight away.
    click(screen, "Danube");
    Intent pass = TestApp.awaitNextStartedActivity();
    // The pass details screen must open directly, with no copy screen before it.
    assertEquals("nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity", pass.getComponent().getClassName());
    // The link is read from the server and polled until it names this trip.
    assertTrue("the pass is on the trip", Views.until(() ->
        tripId.equals(passRefs().findFavourite(AppSyncResponseFetchers.NETWORK_ONLY, "pass-c2").blockingGet().getTripId())));
  }
}
