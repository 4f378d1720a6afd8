/*
 * Robolectric tests of the create-trip screens, plus static helpers used by the other trip tests.
 * createTrip fills in NewCreateTripActivity, submits it and waits for it to finish. awaitFinish
 * pumps the main looper until a screen finishes, and tripNameOnServer reads a trip's name back
 * over the network. The tests check the stored name and returned id, and the paper-pass path from
 * the pass-type choice through the start-date picker to the connect screen. They also check that
 * CreateTripActivity's dialog enables create only after a name is typed.
 */
package nl.obrorex.eurail.ui.mytrip.trips.create;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import app.data.remote.DelegatingTicketRepository;
import app.scheduler.SchedulerProvider;
import app.trips.TripFetcher;
import app.trips2.TripRepositoryFactory;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity;
import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Create a trip: the screen, as the app injects it, stores the named trip on the server and returns its id; with a
 * paper pass to connect, its start date is picked and Continue goes on to connecting it; the create-trip dialog waits
 * for a name.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCreateTripActivityTest {

  @BeforeClass
  public static void backend() throws Exception {
    TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  /** The trip with that id, as the server answers it now (a client of its own, no cache). */
  public static String tripNameOnServer(String id) throws InterruptedException {
    // A new AppSync client pointed at the configured API URL and region, separate from the client
    // the app uses.
    AWSAppSyncClient client = AWSAppSyncClient.builder().serverUrl(config.AppConfig.getApiUrl()).region(config.AppConfig.getAppSyncRegion()).build();
    // Every scheduler is the trampoline, so the fetch runs on the calling thread and blockingGet
    // returns without the main looper.
    SchedulerProvider now = new SchedulerProvider() {
      @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
      @Override public Scheduler computationScheduler() { return Schedulers.trampoline(); }
      @Override public Scheduler mainThreadScheduler() { return Schedulers.trampoline(); }
      @Override public Scheduler newThreadScheduler() { return Schedulers.trampoline(); }
      @Override public Scheduler trampolineScheduler() { return Schedulers.trampoline(); }
    };
    // The repository chain is built around this client and these schedulers only.
    TripFetcher trips = new TripFetcher(new DelegatingTicketRepository(TripRepositoryFactory.create(() -> client, () -> now).get()));
    // Any RuntimeException is retried after 100 ms. When i reaches 50 the failure is rethrown, so
    // there are 51 attempts and about 5 s of sleeping.
    for (int i = 0; ; i++) {
      try {
        // NETWORK_ONLY bypasses the cache, so the answer reflects what the server stores now.
        return trips.getTrip(id, AppSyncResponseFetchers.NETWORK_ONLY).blockingGet().getName();
      } catch (RuntimeException notYet) {
        if (i == 50) throw notYet;
        Thread.sleep(100);
      }
    }
  }

  /** Runs the main looper (letting background threads answer) until the screen finishes, up to 10 s. */
  public static void awaitFinish(Activity screen) throws InterruptedException {
    // Each round advances 100 ms of looper time, then sleeps 20 ms of real time, for up to 100
    // rounds. It returns quietly on a timeout, so callers assert isFinishing themselves.
    for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
  }

  /** Creates a trip the way the user does, on the create-trip screen; returns the screen. */
  public static NewCreateTripActivity createTrip(String name) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCreateTripActivity.class);
    NewCreateTripActivity screen = Robolectric.buildActivity(NewCreateTripActivity.class, intent).setup().get();
    ((EditText) screen.findViewById(R.id.tripName)).setText(name);
    // Tapping create starts the store in the background, and the screen finishes once it answers.
    Views.tap(screen.findViewById(R.id.createTripBtn));
    awaitFinish(screen);
    // The finished screen is returned so callers can read CREATE_TRIP_ID_RESULT_EXTRA from its
    // result intent.
    return screen;
  }

  @Test
  public void createsTheNamedTripAndReturnsItsId() throws Exception {
    NewCreateTripActivity screen = createTrip("Rome by train");

    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    String id = shadowOf(screen).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    assertEquals("Rome by train", tripNameOnServer(id));
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void aPaperPassGoesOnToBeConnectedOnceItsCoverNumberAndStartDateAreGiven() throws Exception {
    // Registers this cover number on the backend, so the same number typed below is one the
    // backend knows.
    TestApp.backend().addPassCover("{\"passCover\":\"PC7654321\"}");
    ActivationChoosePassTypeActivity choice = Robolectric.buildActivity(ActivationChoosePassTypeActivity.class).setup().get();
    Views.click(choice, "Paper pass");
    Views.click(choice, "Continue");
    // The create screen is built from the intent the pass-type choice started, so it carries that
    // flow's extras.
    NewCreateTripActivity screen = Robolectric.buildActivity(NewCreateTripActivity.class, TestApp.awaitNextStartedActivity()).setup().get();
    Views.click(screen, "Connect a pass to this trip");
    Views.type(screen.findViewById(R.id.passCoverNumber), "PC7654321");

    Views.tap(screen.findViewById(R.id.dateTextView));
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months count from zero, so month 4 here is month 5 in the LocalDate.of expected
    // below.
    picker.updateDate(2030, 4, 2);
    // The positive button confirms the picked date to the screen.
    Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    Views.screenshot(screen, "new-create-trip-paper-pass");
    assertTrue("the header to tap back", screen.findViewById(R.id.viewCreateTripHeader).getHeight() > 0);
    Views.click(screen, "Continue");

    Intent next = TestApp.awaitNextStartedActivity();
    assertEquals(ConnectRenvaTiaActivity.class.getName(), next.getComponent().getClassName());
    // The start date is passed as a serializable threeten LocalDate in EXTRA_START_DATE.
    assertEquals(org.threeten.bp.LocalDate.of(2030, 5, 2), next.getSerializableExtra("EXTRA_START_DATE"));
  }

  @Test
  public void theCreateTripDialogWaitsForATripName() {
    CreateTripActivity screen = Robolectric.buildActivity(CreateTripActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CreateTripActivity.class)).setup().get();
    assertTrue(Views.until(() -> screen.getSupportFragmentManager().findFragmentByTag("create-trip-dialog") != null));
    DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("create-trip-dialog");
    View create = dialog.requireView().findViewById(R.id.create_trip_button);
    // Tapping create is expected to throw AssertionError while the name is empty, which shows that
    // the button is disabled.
    assertThrows("create waits for a name", AssertionError.class, () -> Views.tap(create));
    Views.type(dialog.requireView().findViewById(R.id.tripName), "Coast");
    // Typing a name is enough to enable create.
    assertTrue(create.isEnabled());
  }
}
