package ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import java.util.Locale;
import nl.obrorex.eurail.utils.dialogs.NotificationDialogActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/** The missing-journey warning: it names tomorrow, and its action opens the trip from the reminder (or My Trips without a trip). */
@RunWith(RobolectricTestRunner.class)
public class MissingJourneyDialogTest {

  @BeforeClass
  public static void backend() throws Exception {
    TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  private static Activity warning(String tripId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDialogActivity.class)
        .putExtra("NotificationDialogType", NotificationDialogActivity.DialogType.MISSINGJOURNEY);
    if (tripId != null) intent.putExtra("TRIP_ID", tripId);
    Activity screen = Robolectric.buildActivity(NotificationDialogActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  @Test
  public void namesTomorrowAndOpensTheTripFromTheReminder() {
    Activity screen = warning("trip-7");
    String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH));
    assertTrue(((TextView) screen.findViewById(R.id.dialogText)).getText().toString().contains(tomorrow));

    screen.findViewById(R.id.actionButton).performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("nl.obrorex.eurail.ui.mytrip.main.TripActivity", next.getComponent().getClassName());
    assertEquals("trip-7", next.getStringExtra("EXTRA_TRIP_ID"));
    assertTrue(next.getBooleanExtra("EXTRA_FROM_REMINDER", false));
    assertTrue(screen.isFinishing());
  }

  @Test
  public void withoutATripOpensHome() {
    Activity screen = warning(null);
    screen.findViewById(R.id.actionButton).performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("nl.obrorex.eurail.ui.home.HomeActivity", next.getComponent().getClassName());
  }
}
