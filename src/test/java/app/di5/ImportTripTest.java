/*
 * Checks share links both ways: a trip or a journey is shared from its screen, the link is read
 * back from the chooser intent, and HomeActivity is started with that link as its data. For a trip
 * the test polls the fragment manager for the "import-trip" dialog, accepts it, follows the
 * started activities to TripActivity and checks the copy on the server; for a journey it follows
 * them to SearchMultiDetailsActivity and checks the legs shown. A link to an unknown id must bring
 * up a SimpleDialog instead of the question. The backend server is kept in a static field so users
 * can be signed in on it.
 */
package app.di5;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import java.lang.reflect.Method;
import java.time.Duration;
import nl.obrorex.eurail.EurailApplication;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity;
import nl.obrorex.eurail.ui.mytrip.main.TripActivity;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchDetailsViewModel;
import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.dialogs.SimpleDialog;

/**
 * Import a shared trip: the trip screen shares a trip as a link; the main screen opened with it fetches it, asks with
 * ImportTripDialog, and on yes stores it as a new trip with its journey and opens it. A shared
 * journey's link (as trip details share it) opens the journey details with that journey.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTripTest {
  private static backend.BackendServer server;

  @BeforeClass
  public static void backend() throws Exception {
    server = TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  /** The link the screen offers to other apps (the chooser's text). */
  private static String sharedLink() {
    // Sharing starts a chooser activity; the actual send intent is wrapped in its EXTRA_INTENT,
    // and that intent's EXTRA_TEXT carries the message with the link.
    Intent chooser = TestApp.awaitNextStartedActivity();
    assertNotNull("chooser", chooser);
    // The greedy leading pattern keeps only the last https token on the line and drops the words
    // around it, so the result can be parsed as a Uri.
    return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).replaceAll(".*(https://\\S+).*", "$1");
  }

  @Test
  public void aSharedTripLinkAddsTheTripWithItsJourney() throws Exception {
    eu.interrail.tortevia.SignedIn.user(server, "import-t1", "Ann", "Berg", "importt1@example.org");
    String tripId = TripDetailsScreenTest.tripWithATravel()[0];
    TripActivity trip = Robolectric.buildActivity(TripActivity.class, new Intent(RuntimeEnvironment.getApplication(), TripActivity.class)
        .putExtra("EXTRA_TRIP_ID", tripId)).setup().get();
    Views.tap(trip.findViewById(R.id.tripShareButton));
    String sharedLink = sharedLink();
    assertTrue(sharedLink, sharedLink.startsWith("https://share.example/share/trip?id="));

    // On the More tab: my trips, the first tab otherwise, inflates a data-binding layout, and the
    // data-binding mapper is not in the build yet.
    Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setData(Uri.parse(sharedLink))
        .putExtra("EXTRA_REQUEST_SCREEN", "MORE");
    HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
    DialogFragment dialog = null;
    // Up to 100 rounds: each advances the main looper by 100 ms of its clock and then sleeps 20 ms
    // of real time so background loading can post its result, about 2 s of wall time before the
    // assert fails.
    for (int i = 0; i < 100 && dialog == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("import-trip");
      Thread.sleep(20);
    }
    assertNotNull("import dialog", dialog);
    String question = ((TextView) dialog.requireView().findViewById(R.id.description)).getText().toString();
    // The question names the shared trip, so the trip built by tripWithATravel must carry this
    // name.
    assertTrue(question, question.contains("Vienna"));

    Views.tap(dialog.requireView().findViewById(R.id.accept));
    Intent next = TestApp.awaitNextStartedActivity();
    // Other activities may be started before the trip screen; each is skipped, and a null from
    // awaitNextStartedActivity ends the loop so the assert below reports the failure.
    while (next != null && !TripActivity.class.getName().equals(next.getComponent().getClassName())) {
      next = TestApp.awaitNextStartedActivity();
    }
    assertNotNull("trip screen", next);
    String newId = next.getStringExtra("EXTRA_TRIP_ID");
    // A different id shows the import made a new trip rather than reopening the shared one.
    assertNotEquals(tripId, newId);
    assertEquals("Vienna", NewCreateTripActivityTest.tripNameOnServer(newId));
    Method createInjector = EurailApplication.class.getDeclaredMethod("createInjector");
    createInjector.setAccessible(true);
    AppComponent component = (AppComponent) createInjector.invoke(RuntimeEnvironment.getApplication());
    // NETWORK_ONLY asks the backend instead of the local cache, so a count of one shows the
    // journey was stored on the server with the new trip.
    assertEquals(1, component.delegatingItemRepositoryProvider.get().getStations(AppSyncResponseFetchers.NETWORK_ONLY, newId).blockingGet().size());
  }

  @Test
  public void aSharedJourneyLinkShowsTheJourney() throws Exception {
    eu.interrail.tortevia.SignedIn.user(server, "import-j1", "Ann", "Berg", "importj1@example.org");
    TripDetailActivity details = TripDetailsScreenTest.open(TripDetailsScreenTest.tripWithATravel());
    TripDetailsScreenTest.chooseOption(details, "Share link");
    String link = sharedLink();
    assertTrue(link, link.startsWith("https://share.example/share/journey?id="));

    Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setData(Uri.parse(link)).putExtra("EXTRA_REQUEST_SCREEN", "MORE");
    Robolectric.buildActivity(HomeActivity.class, open).setup();
    Intent next = TestApp.awaitNextStartedActivity();
    while (next != null && !SearchMultiDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
      next = TestApp.awaitNextStartedActivity();
    }
    assertNotNull("journey details", next);
    // The source extra marks the journey as coming from a link rather than from a planner search.
    assertEquals(SearchDetailsViewModel.SearchSource.IMPORT_JOURNEY, next.getSerializableExtra("EXTRA_SOURCE"));
    SearchMultiDetailsActivity shown = Robolectric.buildActivity(SearchMultiDetailsActivity.class, next).setup().get();
    RecyclerView list = shown.findViewById(R.id.search_details_list);
    // The legs load after setup, so the list is polled until its adapter has rows before any
    // station text is looked for.
    assertTrue(eu.interrail.tortevia.Views.until(() -> list.getAdapter().getItemCount() > 0));
    assertNotNull(eu.interrail.tortevia.Views.await(shown, "Amsterdam Centraal"));
    // The last leg is further down: scrolled to, as the user scrolls.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    assertNotNull(eu.interrail.tortevia.Views.await(shown, "Wien Hbf"));
  }

  @Test
  public void aLinkToNothingSharedShowsTheErrorAndNoQuestion() throws Exception {
    Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setData(Uri.parse("https://share.example/share/trip?id=nothing"))
        .putExtra("EXTRA_REQUEST_SCREEN", "MORE");
    HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
    boolean error = false;
    // Same polling as for the import dialog: up to 100 rounds of 100 ms looper time and 20 ms real
    // time, stopping as soon as a SimpleDialog is among the fragments.
    for (int i = 0; i < 100 && !error; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      error = screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SimpleDialog);
      Thread.sleep(20);
    }
    assertTrue("error dialog", error);
    // Together with the error check this shows the failed fetch ended at the error and never asked
    // to import.
    assertNull(screen.getSupportFragmentManager().findFragmentByTag("import-trip"));
  }
}
