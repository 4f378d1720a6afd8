/*
 * Robolectric tests of ChooseTripActivity, which lists the trips in a dialog fragment tagged
 * choose-trip-dialog. Trips are first created through the create-screen helper. The activity is
 * then built, and the main looper is pumped until the dialog appears. One test exercises the
 * dialog's list, its Add button and its create-trip button. The other sends the activity through
 * the background and back, then counts the dialogs with that tag.
 */
package nl.obrorex.eurail.ui.mytrip.trips.choosetrip;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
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

/** Choose a trip: the dialog lists the trips made on the create screen, Add waits for a picked trip; "create trip" answers with the create request. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTripActivityTest {

  @BeforeClass
  public static void backend() throws Exception {
    TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void listsTheTripsAndAsksForANewOne() throws Exception {
    NewCreateTripActivityTest.createTrip("Rome by train");
    NewCreateTripActivityTest.createTrip("Alps");

    ChooseTripActivity screen = Robolectric.buildActivity(ChooseTripActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ChooseTripActivity.class)).setup().get();
    DialogFragment dialog = null;
    // Each round advances the looper 100 ms and sleeps 20 ms of real time so background threads
    // can deliver the trips, for at most 100 rounds. A null dialog is then caught by
    // assertNotNull.
    for (int i = 0; i < 100 && dialog == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
      dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("choose-trip-dialog");
    }
    assertNotNull(dialog);
    // Idling once more lets the dialog's list bind its rows before they are counted.
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView trips = dialog.requireView().findViewById(R.id.daysRecyclerView);
    assertEquals(2, trips.getAdapter().getItemCount());
    android.view.View add = dialog.requireView().findViewById(R.id.add_to_trips);
    // Tapping Add is expected to throw AssertionError while no trip is picked, which is how the
    // disabled button is checked.
    assertThrows("add waits for a picked trip", AssertionError.class, () -> Views.tap(add));
    // Ticking the first row's checkbox is the pick that enables Add.
    Views.tap(trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox));
    assertTrue(add.isEnabled());

    // Create trip creates nothing here. It finishes the activity with RESULT_OK and
    // CREATE_TRIP_EXTRA set to true.
    Views.tap(dialog.requireView().findViewById(R.id.create_trip_button));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CREATE_TRIP_EXTRA", false));
  }

  /** Back from the background the open dialog stays the only one: no second load stacks another on it. */
  @Test
  public void comingBackFromTheBackgroundKeepsOneDialog() throws Exception {
    NewCreateTripActivityTest.createTrip("Coast");
    org.robolectric.android.controller.ActivityController<ChooseTripActivity> controller = Robolectric.buildActivity(ChooseTripActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ChooseTripActivity.class)).setup();
    ChooseTripActivity screen = controller.get();
    assertTrue(Views.until(() -> screen.getSupportFragmentManager().findFragmentByTag("choose-trip-dialog") != null));

    // Simulates leaving and coming back, moving through the lifecycle states in their required
    // order.
    controller.pause().stop().restart().start().resume();
    // There is no event to wait for, so any reload gets a fixed 30 rounds of looper time and real
    // sleeps before the count.
    for (int i = 0; i < 30; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    // Exactly one fragment with the dialog's tag means resuming added no second dialog.
    assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> "choose-trip-dialog".equals(f.getTag())).count());
  }
}
