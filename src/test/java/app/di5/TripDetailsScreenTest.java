/*
 * Builds trips from planner journeys and checks the trip detail screen. tripWithATravel searches
 * from Amsterdam at 7:00 today and lets a caller alter the first journey found. It then creates a
 * trip through NewCreateTripActivityTest and saves the journey into it with a JourneySaver built
 * from the component's providers, returning {trip id, travel id}; TicketScreenTest reuses it. open
 * and chooseOption advance the main looper in steps so that loading and popup clicks can finish.
 */
package app.di5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.data.remote.JourneyRepository;
import app.di.journeys.JourneySaver;
import app.di.journeys.JourneySaverModule;
import app.travel.Journey;
import app.travel.SearchFilters;
import app.travel.TimeOfDay;
import app.travel.TrainJourney;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import nl.obrorex.eurail.EurailApplication;
import nl.obrorex.eurail.data.source.models.Station;
import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.threeten.bp.LocalDateTime;

/**
 * Trip details: a planner journey saved into a trip (JourneySaver, as the app builds it) opens on
 * TripDetailActivity, injected by TripInjectors, with its stations as the title; "share as link"
 * (in the toolbar's Options popup) exports the travel to the backend and offers the link to other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsScreenTest {
  /**
   * Kept from the class setup so the share test can sign in a user and read the exported journey
   * back.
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

  /** A trip with one travel, Amsterdam to Wien; returns {tripId, travelId}. */
  public static String[] tripWithATravel() throws Exception {
    return tripWithATravel("Wien");
  }

  /** A trip with one travel, Amsterdam to the destination (the first journey from 7:00); returns {tripId, travelId}. */
  public static String[] tripWithATravel(String destination) throws Exception {
    return tripWithATravel(destination, "Vienna");
  }

  /** As above, the trip given that name. */
  public static String[] tripWithATravel(String destination, String name) throws Exception {
    // The identity operator leaves the journey exactly as the planner returned it.
    return tripWithATravel(destination, name, journey -> journey);
  }

  /** As above, the journey the planner found changed first. */
  static String[] tripWithATravel(String destination, String name, java.util.function.UnaryOperator<Journey> change) throws Exception {
    // createInjector is called by reflection. The one component it gives supplies both the
    // repository and every provider the saver needs below.
    Method createInjector = EurailApplication.class.getDeclaredMethod("createInjector");
    createInjector.setAccessible(true);
    AppComponent component = (AppComponent) createInjector.invoke(RuntimeEnvironment.getApplication());
    JourneyRepository repository = component.remoteJourneyRepositoryProvider.get();
    SearchFilters filters = new SearchFilters();
    filters.setOrigin(repository.getSearchSuggestions("Amsterdam").blockingGet().get(0));
    filters.setDestination(repository.getSearchSuggestions(destination).blockingGet().get(0));
    filters.setDepartureTime(org.threeten.bp.LocalDate.now().atTime(7, 0));
    // change runs before the trip exists or anything is saved, so a caller can add or alter legs.
    Journey journey = change.apply(repository.search(filters).blockingGet().get(0));

    // The new trip's id is read from the result intent of the trip creation screen.
    String tripId = shadowOf(NewCreateTripActivityTest.createTrip(name)).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    // Builds the saver the same way its module does, from the component's providers.
    JourneySaver saver = JourneySaverModule.create(component.delegatingItemRepositoryProvider, component.schedulerProviderProvider,
        component.generalPreferencesProvider, component.delegatingFavoriteRepositoryProvider, component.widgetUpdaterProvider).get();
    // The latch turns the callback into something the test can wait on. onError does nothing, so a
    // failed save shows only as the count staying at 1.
    CountDownLatch saved = new CountDownLatch(1);
    saver.saveJourneys(journey, Collections.singletonList(tripId), new JourneySaver.SaveCallback() {
      @Override public void onSuccess() { saved.countDown(); }
      @Override public void onError() { }
    });
    // Each round advances the paused main looper by 100 ms and then waits 20 ms. At most that is
    // 100 rounds: 10 s of looper time and about 2 s of real waiting.
    for (int i = 0; i < 100 && saved.getCount() > 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      saved.await(20, TimeUnit.MILLISECONDS);
    }
    assertEquals("journey saved", 0, saved.getCount());
    // Reads the trip's travels from the cache only and uses the first one's id. The trip holds
    // only the journey just saved.
    String travelId = component.delegatingItemRepositoryProvider.get().getStations(AppSyncResponseFetchers.CACHE_ONLY, tripId).blockingGet().get(0).getId();
    return new String[] {tripId, travelId};
  }

  /**
   * Opens the screen and then waits up to 50 rounds of 100 ms (5 s of looper time) for the title
   * to fill; it returns even if the title stays empty.
   */
  static TripDetailActivity open(String[] ids) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class)
        .putExtra("EXTRA_TRIP_ID", ids[0]).putExtra("EXTRA_TRAVEL_ID", ids[1]).putExtra("EXTRA_SHOW_CHECK_IN", false);
    TripDetailActivity screen = Robolectric.buildActivity(TripDetailActivity.class, intent).setup().get();
    TextView title = screen.findViewById(R.id.expandedTitle);
    for (int i = 0; i < 50 && title.getText().length() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    return screen;
  }

  /** Taps the toolbar's Options action, then the popup's item of that title (a touch on its row). */
  public static void chooseOption(TripDetailActivity screen, String title) {
    // Runs pending main-thread work so the options view exists before the tap, and the popup
    // exists after it.
    shadowOf(Looper.getMainLooper()).idle();
    Views.tap(screen.findViewById(R.id.action_options));
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = ShadowPopupMenu.getLatestPopupMenu().getMenuListView();
    int row = 0;
    while (!title.contentEquals(((MenuItem) list.getItemAtPosition(row)).getTitle())) row++;
    // Child views are indexed from the first visible row. For example, row 3 with first visible
    // position 1 is child 2.
    View item = list.getChildAt(row - list.getFirstVisiblePosition());
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // A down and then an up event, both stamped with the same time, form a tap at the row's
      // centre: half its width across, and its top plus half its height down.
      list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f, 0));
    }
    // The list clicks the row once its pressed state has shown.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void showsTheTravelAndSharesItAsALink() throws Exception {
    // Signs a user in on the backend before the trip is built and shared.
    SignedIn.user(server, "detail-1", "Ann", "Berg", "ann@example.org");
    TripDetailActivity screen = open(tripWithATravel());
    String title = ((TextView) screen.findViewById(R.id.expandedTitle)).getText().toString();
    // The title holds both station names; the check only needs each of them to occur.
    assertTrue(title, title.contains("Amsterdam") && title.contains("Wien"));
    Views.screenshot(screen, "trip_travel_details");
    // A price that could not be had reads "Price not available" once, in the "from" line.
    assertFalse(screen.findViewById(R.id.reservation_price_from_sub).isShown());

    chooseOption(screen, "Share link");
    // Sharing starts a chooser that wraps the send intent whose text carries the link.
    Intent chooser = TestApp.awaitNextStartedActivity();
    assertNotNull(chooser);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    // Keeps only the value after ?id= or &id=, up to the next &. For example, text ending in
    // ?id=abc&x=1 gives abc.
    String id = text.replaceAll(".*[?&]id=([^&]+).*", "$1");
    // What the backend keeps under that id is the travel the app exported.
    String shared = new String(new URL(server.url() + "Prod/journey-import?id=" + id).openStream().readAllBytes(), StandardCharsets.UTF_8);
    assertTrue(shared, shared.contains("Amsterdam"));
  }

  @Test
  public void aJourneyEndingInAWalkDaysLaterIsSaved() throws Exception {
    // Appends a walk leg from the last leg's final stop to itself, with both TimeOfDay values
    // carrying 3 as their third argument. The journey is rebuilt with the new leg list.
    String[] ids = tripWithATravel("Wien", "Vienna", journey -> {
      java.util.List<TrainJourney> legs = new java.util.ArrayList<>(journey.getJourneyLegs());
      Station end = legs.get(legs.size() - 1).getLastStop();
      legs.add(new TrainJourney("Walk", new TimeOfDay(8, 0, 3), new TimeOfDay(8, 10, 3), new TimeOfDay(0, 10, 0),
          null, null, java.util.Arrays.asList(end, end), 16, null, null));
      return new Journey(journey.getDate(), journey.getDepartureStation(), journey.getArrivalStation(), journey.getReturnStation(), legs, journey.getType());
    });
    // A travel id can only be read back if the save finished and the travel was stored.
    assertNotNull(ids[1]);
  }

  @Test
  public void aTripWhoseOneTravelStartsOnTheDateHasAllItsTravelsOnIt() throws Exception {
    String[] ids = tripWithATravel();
    app.data.remote.DelegatingItemRepository travels = Passes.component().delegatingItemRepositoryProvider.get();
    // Uses the start date of the trip's first travel; with a single travel, that date alone must
    // satisfy the check.
    org.threeten.bp.LocalDate date = travels.findStations(AppSyncResponseFetchers.CACHE_ONLY, ids[0]).blockingGet().get(0).getStartDate();
    assertTrue(new app.trips.TravelDateChecker(travels).areAllTravelsOnDate(ids[0], date).blockingGet());
  }

  /** The reservation price cache (a BoundedArrayList) takes an item at its end position when full. */
  @Test
  public void aFullBoundedListAddsAtItsEnd() {
    // Capacity 2. Adding at index size when the list is full drops the oldest item, so a, b and
    // then c gives [b, c].
    app.ui.ext.BoundedArrayList<String> list = new app.ui.ext.BoundedArrayList<>(2);
    list.add("a");
    list.add("b");
    list.add(list.size(), "c");
    assertEquals(java.util.Arrays.asList("b", "c"), list);
  }
}
