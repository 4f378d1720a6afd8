/*
 * Robolectric tests of RenlaTraActivity, which is opened with a trip id in EXTRA_TRIP_ID. The
 * first test creates a trip through the create-screen helper and waits for the name field to hold
 * the prefix string and the original name. It then saves, and checks on the server that a new id
 * holds that name while the original trip keeps its own. The second test passes an id that has no
 * trip and expects the screen to finish with RESULT_CANCELED.
 */
package nl.obrorex.eurail.ui.mytrip.trips.duplicate;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

/** Duplicate a trip: the screen offers the trip's name with the copy prefix and stores a new trip under it. */
@RunWith(RobolectricTestRunner.class)
public class RenlaTraActivityTest {

  @BeforeClass
  public static void backend() throws Exception {
    TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  @Test
  public void storesACopyUnderThePrefixedName() throws Exception {
    String id = shadowOf(NewCreateTripActivityTest.createTrip("Alps")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenlaTraActivity.class).putExtra("EXTRA_TRIP_ID", id);
    RenlaTraActivity screen = Robolectric.buildActivity(RenlaTraActivity.class, intent).setup().get();
    EditText name = screen.findViewById(R.id.tripName);
    // The name fills in asynchronously, so the looper is advanced in 100 ms steps for at most 50
    // rounds until the field is non-empty.
    for (int i = 0; i < 50 && name.getText().length() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    // The expected name is the prefix resource, a space, then the original name, so it follows the
    // resource's text.
    String copyName = screen.getString(R.string.mytrips_duplicate_tripname_prefix) + " Alps";
    assertEquals(copyName, name.getText().toString());
    Views.screenshot(screen, "renla-tra");

    Views.click(screen, "Save");
    // Storing the copy works in the background, so the screen is awaited before its result is
    // read.
    NewCreateTripActivityTest.awaitFinish(screen);

    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    // This screen returns the new id under trip-id, not under CREATE_TRIP_ID_RESULT_EXTRA.
    String copyId = shadowOf(screen).getResultIntent().getStringExtra("trip-id");
    assertNotEquals(id, copyId);
    assertEquals(copyName, NewCreateTripActivityTest.tripNameOnServer(copyId));
    // The original trip is read again to show that storing the copy left its name unchanged.
    assertEquals("Alps", NewCreateTripActivityTest.tripNameOnServer(id));
  }

  @Test
  public void aTripThatIsNotThereClosesTheScreenWithoutACopy() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenlaTraActivity.class).putExtra("EXTRA_TRIP_ID", "no-such-trip");
    RenlaTraActivity screen = Robolectric.buildActivity(RenlaTraActivity.class, intent).setup().get();
    // With no trip to load, the screen finishes on its own, and the looper is pumped until it
    // does.
    NewCreateTripActivityTest.awaitFinish(screen);

    assertTrue(screen.isFinishing());
    // The canceled result tells the caller that no copy was made.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
  }
}
