package nl.obrorex.eurail.ui.mytrip.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import app.di5.TripDetailsScreenTest;
import java.time.Duration;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The trip screen: a trip made on the create screen opens with its name; its edit button opens edit
 * trip; a saved travel is listed, opens its details, and counts its legs in the statistics; a
 * trip without travels is not shared (the share error instead).
 */
@RunWith(RobolectricTestRunner.class)
public class TripActivityTest {

  @BeforeClass
  public static void backend() throws Exception {
    TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  private static TripActivity open(String tripId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripActivity.class).putExtra("EXTRA_TRIP_ID", tripId);
    TripActivity screen = Robolectric.buildActivity(TripActivity.class, intent).setup().get();
    for (int i = 0; i < 50 && ((TextView) screen.findViewById(R.id.tripTitle)).getText().length() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    return screen;
  }

  @Test
  public void showsTheCreatedTripAndOpensItsEditScreen() throws Exception {
    String id = shadowOf(NewCreateTripActivityTest.createTrip("Alps")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");

    TripActivity screen = open(id);
    assertEquals("Alps", ((TextView) screen.findViewById(R.id.tripTitle)).getText().toString());

    screen.findViewById(R.id.tripEditButton).performClick();
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals("nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity", next.getComponent().getClassName());
    assertEquals(id, next.getStringExtra("EXTRA_TRIP_ID"));
  }

  @Test
  public void listsTheTravelOpensItsDetailsAndCountsItsLegsInTheStatistics() throws Exception {
    String[] ids = TripDetailsScreenTest.tripWithATravel();
    TripActivity screen = open(ids[0]);

    Views.click(screen, "Amsterdam");
    Intent next = TestApp.awaitNextStartedActivity();
    assertEquals("nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity", next.getComponent().getClassName());
    assertEquals(ids[1], next.getStringExtra("EXTRA_TRAVEL_ID"));

    screen.findViewById(R.id.tripTabStatistics).performClick();
    // Without a pass no leg counts on a travel date; all three legs of the travel count in total.
    assertTrue(Views.until(() -> screen.findViewById(R.id.journeysTotalText) != null
        && "/3".equals(((TextView) screen.findViewById(R.id.journeysTotalText)).getText().toString())));
  }

  @Test
  public void aTripWithoutTravelsIsNotShared() throws Exception {
    TripActivity screen = open(shadowOf(NewCreateTripActivityTest.createTrip("Empty")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA"));
    screen.findViewById(R.id.tripShareButton).performClick();
    assertTrue(Views.until(() -> screen.getSupportFragmentManager().findFragmentByTag("share-error-dialog") != null));
    assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void withoutATripTheScreenCloses() {
    TripActivity screen = Robolectric.buildActivity(TripActivity.class, new Intent(RuntimeEnvironment.getApplication(), TripActivity.class)).setup().get();
    assertTrue(screen.isFinishing());
  }
}
