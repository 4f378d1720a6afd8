/*
 * Robolectric tests of the missing-journey dialog and of how its reminder gets planned. Two tests
 * build the dialog directly through warning(), tap its action button and inspect the next activity
 * the application started. The third test signs a user in on the shared in-memory backend and
 * gives that user a pass with a day travel tomorrow, linked to a new trip. It then loads passes
 * through the my-pass view model and polls WorkManager for the planned reminder.
 */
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
import app.data.remote.DelegatingFavoriteRepository;
import app.di5.Passes;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.data.source.models.PassRef;
import app.di.factory.NorraLioFragment;
import app.di.factory.PassesViewModel;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.threeten.bp.OffsetDateTime;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The missing-journey warning: a pass day tomorrow without a journey in the pass's trip is planned
 * as a reminder when the passes load; the warning names tomorrow, and its action opens the trip from
 * the reminder (or My Trips without a trip).
 */
@RunWith(RobolectricTestRunner.class)
public class MissingJourneyDialogTest {

  /**
   * Started once for the whole class, so all tests share it; only the reminder test talks to it
   * directly.
   */
  private static backend.BackendServer server;

  @BeforeClass
  public static void backend() throws Exception {
    server = TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  /**
   * A null tripId leaves the TRIP_ID extra out entirely, which is the case withoutATripOpensHome
   * relies on.
   */
  private static Activity warning(String tripId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDialogActivity.class)
        .putExtra("NotificationDialogType", NotificationDialogActivity.DialogType.MISSINGJOURNEY);
    if (tripId != null) intent.putExtra("TRIP_ID", tripId);
    Activity screen = Robolectric.buildActivity(NotificationDialogActivity.class, intent).setup().get();
    // Idling the main looper runs whatever setup() posted, so the dialog's views are ready before
    // a test reads or taps them.
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  @Test
  public void namesTomorrowAndOpensTheTripFromTheReminder() {
    Activity screen = warning("trip-7");
    // Pattern "d MMMM" gives the day without a leading zero and the full English month name; only
    // containment is checked, so the surrounding wording may change freely.
    String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH));
    assertTrue(((TextView) screen.findViewById(R.id.dialogText)).getText().toString().contains(tomorrow));

    Views.tap(screen.findViewById(R.id.actionButton));
    // The shadow hands out started intents in order, so this is the intent the tap produced.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("nl.obrorex.eurail.ui.mytrip.main.TripActivity", next.getComponent().getClassName());
    assertEquals("trip-7", next.getStringExtra("EXTRA_TRIP_ID"));
    assertTrue(next.getBooleanExtra("EXTRA_FROM_REMINDER", false));
    // After starting the trip, the dialog activity must also close itself.
    assertTrue(screen.isFinishing());
  }

  @Test
  public void aPassDayTomorrowWithoutAJourneyIsRemindedOf() throws Exception {
    SignedIn.user(server, "missing-1", "Anna", "Jansen", "missing1@example.org");
    // The trip is created through the create-trip screen of another test class; its result intent
    // carries the new trip id.
    String tripId = shadowOf(NewCreateTripActivityTest.createTrip("Rhine")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    LocalDate tomorrow = LocalDate.now().plusDays(1);
    // The empty travels list in the generated pass JSON is swapped for one day travel dated
    // tomorrow. The pass is valid from today for thirty days, so tomorrow falls inside it.
    Passes.keepOnDevice(Passes.json("pass-r1", "RHI00001", "activated", LocalDate.now().toString(), LocalDate.now().plusDays(30).toString(), "2030-12-31")
        .replace("\"travels\":[]", "\"travels\":[{\"id\":1,\"type\":\"day\",\"date\":\"" + tomorrow + "\",\"activatedOn\":\"2026-01-02T10:00:00Z\","
            + "\"countries\":[\"NL\"],\"travellingClass\":\"_2ndclass\",\"special\":false}]"));
    ((DelegatingFavoriteRepository) TestApp.provided("delegatingFavoriteRepositoryProvider"))
        .updateFavourite(new PassRef("ref-pass-r1", tripId, "pass-r1", OffsetDateTime.parse("2030-12-31T00:00:00Z"), 0, false, "Jansen", "RHI00001")).blockingGet();
    Passes.synced();

    // The my-pass tab's view model loads the passes, and with them the reminders are planned.
    PassesViewModel passes = Views.injected(new NorraLioFragment()).viewModelFactory.create(PassesViewModel.class);
    // Registering do-nothing observers keeps both LiveData active while the passes load.
    passes.getPassesState().observeForever(state -> { });
    passes.getPassesResult().observeForever(result -> { });
    passes.loadPassesOnce();
    WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    // Views.until repeats the check until it holds. The unique work name is the constant followed
    // by tomorrow's ISO date, as LocalDate.toString prints it; ENQUEUED means the reminder is
    // planned but has not run.
    assertTrue(Views.until(() -> {
      try {
        return work.getWorkInfosForUniqueWork("JOURNEY_MISSING_NOTIFICATION_WORK" + tomorrow).get().stream().anyMatch(w -> w.getState() == WorkInfo.State.ENQUEUED);
      } catch (Exception e) {
        // get() throws checked exceptions, which the lambda cannot pass on, so they surface as a
        // test failure instead.
        throw new AssertionError(e);
      }
    }));
  }

  @Test
  public void withoutATripOpensHome() {
    Activity screen = warning(null);
    Views.tap(screen.findViewById(R.id.actionButton));
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // With no trip id, the action opens the home screen instead of a trip.
    assertEquals("nl.obrorex.eurail.ui.home.HomeActivity", next.getComponent().getClassName());
  }
}
