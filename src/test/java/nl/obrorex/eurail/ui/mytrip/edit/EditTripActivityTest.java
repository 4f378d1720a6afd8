/*
 * Robolectric tests for the edit-trip screen, run against a backend started once for the class,
 * with the work manager released after each test. The rename test makes a trip through the
 * create-screen helper and opens EditTripActivity with that id in EXTRA_TRIP_ID. It waits for the
 * name field to fill, saves a new name, and reads the name back from the server under the same id.
 * The second test passes an id that has no stored trip and expects the screen to add the
 * error-dialog fragment.
 */
package nl.obrorex.eurail.ui.mytrip.edit;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import java.time.Duration;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Edit a trip: the screen shows the trip's name; a new name is saved on the server under the same id. */
@RunWith(RobolectricTestRunner.class)
public class EditTripActivityTest {

  @BeforeClass
  public static void backend() throws Exception {
    TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void renamesTheTrip() throws Exception {
    // The id of the new trip comes from the finished create screen's result intent. It keys both
    // the edit screen below and the later server lookup.
    String id = shadowOf(NewCreateTripActivityTest.createTrip("Summer")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTripActivity.class).putExtra("EXTRA_TRIP_ID", id);
    EditTripActivity screen = Robolectric.buildActivity(EditTripActivity.class, intent).setup().get();
    EditText name = screen.findViewById(R.id.tripName);
    // The stored name arrives asynchronously, so the main looper is advanced 100 ms at a time
    // until the field is non-empty. After 50 rounds (5 s of looper time) it gives up, and the
    // assert below then reports whatever the field holds.
    for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertEquals("Summer", name.getText().toString());
    Views.screenshot(screen, "edit-trip");
    assertEquals("Save", ((android.widget.Button) screen.findViewById(R.id.saveTripBtn)).getText().toString());

    name.setText("Summer 2027");
    Views.tap(screen.findViewById(R.id.saveTripBtn));
    // Saving works in the background, so the looper is pumped until the screen finishes, before
    // its result code is read.
    NewCreateTripActivityTest.awaitFinish(screen);

    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    // The name is read over the network with a separate client, so only a name that was really
    // stored on the server can satisfy this.
    assertEquals("Summer 2027", NewCreateTripActivityTest.tripNameOnServer(id));
  }

  @Test
  public void aTripThatIsNoLongerStoredShowsAnError() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTripActivity.class).putExtra("EXTRA_TRIP_ID", "deleted-trip");
    EditTripActivity screen = Robolectric.buildActivity(EditTripActivity.class, intent).setup().get();
    // No trip exists under this id, so loading it ends in the error dialog, which is found by its
    // tag.
    assertTrue(Views.until(() -> screen.getSupportFragmentManager().findFragmentByTag("error-dialog") != null));
  }
}
