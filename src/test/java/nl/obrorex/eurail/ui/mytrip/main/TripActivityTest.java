/*
 * Robolectric tests of TripActivity, run against a backend started once for the class, with the
 * work manager released after each test. Each test builds its data through other tests' helpers:
 * trips from the create screen, trips with a travel, and passes bound to a trip. The open helper
 * starts the screen for a trip id and waits for its title. openWithItsPass also waits until the
 * view model's pass mirror holds the bound pass. Tests then tap views and check the next started
 * activity, fragments found by tag, the server's stored travels and pass, and screenshots of the
 * layouts.
 */
package nl.obrorex.eurail.ui.mytrip.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.benefit.ui.BenefitCardItem;
import app.di5.InboundOutboundTest;
import app.di5.Passes;
import app.mytrip2.TripViewModel;
import app.overcast.benefits.PassVerificationDialog;
import java.util.List;
import java.util.Map;
import nl.obrorex.eurail.ui.benefits.details.BenefitDetailsActivity;
import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity;
import org.threeten.bp.LocalDate;
import ui.dialogs.MessageDialog;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The trip screen: a trip made on the create screen opens with its name; its edit button opens edit
 * trip; a saved travel is listed, opens its details, and counts its legs in the statistics; a
 * trip without travels is not shared (the share error instead); a travel deleted on its details
 * (Options in its toolbar, then Delete) is deleted (on an in/out day after asking);
 * the more button of an in/out day with a travel opens the day's menu; the map tab lists
 * the benefits near the trip's stations.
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

  /**
   * The screen goes through the full lifecycle with the trip id in EXTRA_TRIP_ID. The main looper
   * is then pumped in 100 ms steps until the title is non-empty or 50 rounds (5 s) have passed.
   * The screen is returned either way, so callers assert the content themselves.
   */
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
    // The trip comes from the create screen, so it has a name but no travels.
    String id = shadowOf(NewCreateTripActivityTest.createTrip("Alps")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");

    TripActivity screen = open(id);
    assertEquals("Alps", ((TextView) screen.findViewById(R.id.tripTitle)).getText().toString());

    Views.tap(screen.findViewById(R.id.tripEditButton));
    Intent next = shadowOf(screen).getNextStartedActivity();
    // Only the started intent is checked: its class name and the same trip id. The edit screen
    // itself is not built here.
    assertEquals("nl.obrorex.eurail.ui.mytrip.edit.EditTripActivity", next.getComponent().getClassName());
    assertEquals(id, next.getStringExtra("EXTRA_TRIP_ID"));
  }

  @Test
  public void listsTheTravelOpensItsDetailsAndCountsItsLegsInTheStatistics() throws Exception {
    // ids[0] is the trip's id and ids[1] the travel's id, as the asserts below use them.
    String[] ids = TripDetailsScreenTest.tripWithATravel();
    TripActivity screen = open(ids[0]);

    Views.click(screen, "Amsterdam");
    // The started intent is awaited through TestApp rather than read once from this screen's
    // shadow, so a start that comes after idling is still caught.
    Intent next = TestApp.awaitNextStartedActivity();
    assertEquals("nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity", next.getComponent().getClassName());
    assertEquals(ids[1], next.getStringExtra("EXTRA_TRAVEL_ID"));

    Views.tap(screen.findViewById(R.id.tripTabStatistics));
    // Without a pass no leg counts on a travel date; all three legs of the travel count in total.
    assertTrue(Views.until(() -> screen.findViewById(R.id.journeysTotalText) != null
        && "/3".equals(((TextView) screen.findViewById(R.id.journeysTotalText)).getText().toString())));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aDirectTravelsRowShowsNoChanges() throws Exception {
    // Amsterdam to Frankfurt at 7:35 is one train, ICE 121.
    TripActivity screen = open(TripDetailsScreenTest.tripWithATravel("Frankfurt")[0]);

    // Waiting for the Frankfurt row first makes the absent Changes label meaningful, since a list
    // not yet drawn would also show no Changes.
    assertNotNull(Views.await(screen, "Frankfurt"));
    assertNull(Views.find(screen, "Changes"));
    Views.screenshot(screen, "trip_direct_travel");
  }

  @Test
  public void aTripWithoutTravelsIsNotShared() throws Exception {
    // A freshly created trip has no travels, which is the case where sharing must stop at the
    // error dialog.
    TripActivity screen = open(shadowOf(NewCreateTripActivityTest.createTrip("Empty")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA"));
    Views.tap(screen.findViewById(R.id.tripShareButton));
    assertTrue(Views.until(() -> screen.getSupportFragmentManager().findFragmentByTag("share-error-dialog") != null));
    // No activity was started from the application either, so sharing goes no further than the
    // error.
    assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void withoutATripTheScreenCloses() {
    // The intent carries no EXTRA_TRIP_ID. Finishing is checked straight after setup, without
    // idling the looper, so the screen closes during its own setup.
    TripActivity screen = Robolectric.buildActivity(TripActivity.class, new Intent(RuntimeEnvironment.getApplication(), TripActivity.class)).setup().get();
    assertTrue(screen.isFinishing());
  }

  /** A trip with a travel two days on, a paid travel day of a bound pass with in/out active on that day; its ids. */
  private static String[] tripWithAnInOutDay(String passId, String passNumber) throws Exception {
    // Two days ahead keeps the travel inside the pass validity built below. That validity runs
    // from today to one day before a month from now, so day +2 is always inside it.
    LocalDate day = LocalDate.now().plusDays(2);
    String[] ids = InboundOutboundTest.tripWithAJourneyOn(day);
    // The replacements fill the travels and inboundoutbound arrays of the pass JSON. They add one
    // paid day on the travel date with special true, and two in/out entries: the first dated on
    // that day, the second without a date.
    String json = Passes.json(passId, passNumber, "activated", LocalDate.now().toString(), LocalDate.now().plusMonths(1).minusDays(1).toString(), "2030-12-31")
        .replace("\"travels\":[]", "\"travels\":[{\"id\":1,\"type\":\"day\",\"date\":\"" + day + "\",\"activatedOn\":\"2026-01-02T10:00:00Z\","
            + "\"countries\":[\"NL\",\"DE\",\"AT\"],\"travellingClass\":\"_2ndclass\",\"special\":true}]")
        .replace("\"inboundoutbound\":[]", "\"inboundoutbound\":[{\"id\":1,\"date\":\"" + day + "\"},{\"id\":2}]");
    // The pass is bound on the backend to trip ids[0], so the trip screen can load it together
    // with the trip.
    Passes.boundToTrip(TestApp.backend(), json, passId, passNumber, ids[0]);
    return ids;
  }

  private static TripActivity openWithItsPass(String tripId) {
    TripActivity screen = open(tripId);
    // The provider is created with the screen as owner and the screen's own factory. It therefore
    // hands back the view model the screen already holds, not a new one.
    TripViewModel viewModel = new ViewModelProvider(screen, screen.viewModelFactory).get(TripViewModel.class);
    // This waits until the pass mirror holds a value, so tests that look for views depending on
    // the pass do not race its load.
    assertTrue(Views.until(() -> viewModel.passMirror().getValue() != null));
    return screen;
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void theMoreButtonOfAnInOutDayWithATravelOpensTheDaysMenu() throws Exception {
    TripActivity screen = openWithItsPass(tripWithAnInOutDay("pass-menu1", "MN12MN34")[0]);
    // The day's header sits above the travel's row: its tags and its more button beside the date.
    View row = (View) Views.await(screen, "Amsterdam").getParent().getParent();
    // The more button is looked up inside that row, so a more button elsewhere on the screen
    // cannot be picked.
    View more = row.findViewById(R.id.moreBtn);
    // A shown view with a height above zero is laid out, so the tap lands on it and the screenshot
    // includes it.
    assertTrue(Views.until(() -> more.isShown() && more.getHeight() > 0));
    Views.screenshot(screen, "trip-in-out-day");

    Views.tap(more);
    // The popup is shown through the main looper, so the looper is idled before the latest menu is
    // read. Its first item must be Deactivate.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Deactivate", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());
  }

  /** The check-in button of a travel not yet checked in, on a day the pass has activated, checks all its legs in. */
  @Test
  public void theCheckInButtonOfATravelNotCheckedInChecksItIn() throws Exception {
    String[] ids = TripDetailsScreenTest.tripWithATravel();
    String today = LocalDate.now().toString();
    // Unlike tripWithAnInOutDay, the paid day here is today with special false, and the
    // inboundoutbound array is left untouched.
    String json = Passes.json("pass-ci1", "CI12CI34", "activated", today, LocalDate.now().plusMonths(1).minusDays(1).toString(), "2030-12-31")
        .replace("\"travels\":[]", "\"travels\":[{\"id\":1,\"type\":\"day\",\"date\":\"" + today + "\",\"activatedOn\":\"2026-01-02T10:00:00Z\","
            + "\"countries\":[\"NL\",\"DE\",\"AT\"],\"travellingClass\":\"_2ndclass\",\"special\":false}]");
    Passes.boundToTrip(TestApp.backend(), json, "pass-ci1", "CI12CI34", ids[0]);
    // This is the app's provided repository instance, so the CACHE_ONLY read below sees what the
    // app's own calls stored, not a fresh network answer.
    app.data.remote.DelegatingItemRepository travels = (app.data.remote.DelegatingItemRepository) TestApp.provided("delegatingItemRepositoryProvider");
    TripActivity screen = openWithItsPass(ids[0]);

    // The check-in button is looked up in the Amsterdam travel's row, two parents above its text
    // view.
    Views.tap(((View) Views.await(screen, "Amsterdam").getParent().getParent()).findViewById(R.id.addToPassBtn));
    // Polls until the first station returned for the trip reports FULLY_CHECKED_IN.
    assertTrue(Views.until(() -> travels.getStations(com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers.CACHE_ONLY, ids[0])
        .blockingGet().get(0).getCheckInStatus() == app.model.booking.Trip.CheckInStatus.FULLY_CHECKED_IN));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void theTravelDaysBlockStandsInFromTheScreenEdge() throws Exception {
    TripActivity screen = openWithItsPass(tripWithAnInOutDay("pass-pad1", "PD12PD34")[0]);
    View label = screen.findViewById(R.id.travelDayLabel);
    assertTrue(Views.until(() -> label.isShown() && label.getWidth() > 0));
    Views.screenshot(screen, "trip-travel-days");
    // Padding is read after layout has given the label a width. A start padding above zero keeps
    // the text off the screen edge.
    assertTrue(label.getPaddingStart() > 0);
  }

  @Test
  @SuppressWarnings("unchecked")
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void aTravelDeletedOnItsDetailsOnAnInOutDayAsksThenIsGoneFromTheBackendAndTheList() throws Exception {
    backend.BackendServer server = TestApp.backend();
    String[] ids = tripWithAnInOutDay("pass-del1", "DL12DL34");
    TripActivity screen = openWithItsPass(ids[0]);

    Views.click(screen, "Amsterdam");
    Intent opened = TestApp.awaitNextStartedActivity();
    // The details activity is built from the very intent the trip screen started, so it opens the
    // same travel.
    TripDetailActivity details = Robolectric.buildActivity(TripDetailActivity.class, opened).setup().get();
    TripDetailsScreenTest.chooseOption(details, "Delete");
    assertTrue(details.isFinishing());
    // Robolectric passes no result between separately built activities on its own. So the details
    // screen's result code and intent are delivered to the trip screen here, together with the
    // original request intent.
    shadowOf(screen).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

    Fragment[] ask = new Fragment[1];
    // A one-element array carries the found fragment out of the lambda, because a lambda can only
    // capture effectively final locals. The wait also requires the fragment's view, which the tap
    // below uses.
    assertTrue(Views.until(() -> (ask[0] = screen.getSupportFragmentManager().findFragmentByTag("deactivate-in-out")) != null && ask[0].getView() != null));
    // Before the answer, the travel is still stored: the delete waits for the in/out question.
    assertEquals(1, server.travelsOf(ids[0]).size());
    // Tapping secondButton confirms, as the next wait shows by expecting both removals.
    Views.tap(ask[0].getView().findViewById(R.id.secondButton));
    // Both effects are required together: the trip has no travels on the server, and the first
    // in/out entry of the pass no longer carries a date.
    assertTrue(Views.until(() -> server.travelsOf(ids[0]).isEmpty()
        && ((List<Map<String, Object>>) server.pass("pass-del1").get("inboundoutbound")).get(0).get("date") == null));
    // The list catches up with the server change, so the Amsterdam row disappears from the screen.
    assertTrue(Views.until(() -> Views.find(screen, "Amsterdam") == null));
    Views.screenshot(screen, "trip-empty-day");
  }

  private static String benefit(String id, String title, String latitude, String longitude, boolean locked) {
    // Builds benefit content JSON with a single location. The title is reused for the body and the
    // city, so the body extra can be checked as "<p>title body</p>". The locked flag fills
    // isPassLocked.
    return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"body\":\"<p>" + title + " body</p>\",\"ordering\":1,\"eurail\":true,\"interrail\":true,"
        + "\"isPassLocked\":" + locked + ",\"language\":\"en\",\"categories\":[],\"discountTypes\":[],\"locations\":[{\"__typename\":\"OvercastLocation\","
        + "\"city\":\"" + title + " city\",\"country\":\"\",\"latitude\":\"" + latitude + "\",\"longitude\":\"" + longitude + "\",\"countryCode\":\"\"}]}";
  }

  @Test
  public void theMapTabListsTheTripsBenefitsOpensOneAndAsksAPassNumberForALockedOne() throws Exception {
    // Two benefits are stored: one open, and one locked behind a pass.
    TestApp.backend().putContent("OvercastBenefit", benefit("trip-benefit-1", "Canal cruise", "52.3760", "4.9050", false));
    TestApp.backend().putContent("OvercastBenefit", benefit("trip-benefit-2", "Opera evening", "48.2000", "16.3700", true));
    TripActivity screen = open(TripDetailsScreenTest.tripWithATravel()[0]);
    Views.tap(screen.findViewById(R.id.tripTabMap));
    TripViewModel viewModel = new ViewModelProvider(screen, screen.viewModelFactory).get(TripViewModel.class);
    // The pager exists only once the map tab is shown. The test waits until its adapter lists both
    // benefits.
    assertTrue(Views.until(() -> screen.findViewById(R.id.benefit_pager) != null
        && ((ViewPager2) screen.findViewById(R.id.benefit_pager)).getAdapter().getItemCount() == 2));
    // The cards are read from the view model's state, so the first card's benefit can be selected
    // directly.
    List<BenefitCardItem> cards = viewModel.getBenefitsState().getValue().getItems();

    // A marker tap selects a benefit (the map itself needs Play services); its card then opens it.
    viewModel.selectBenefit(cards.get(0).getBenefitData().getBenefit());
    Views.click(screen, "Canal cruise");
    Intent next = TestApp.awaitNextStartedActivity();
    assertEquals(BenefitDetailsActivity.class.getName(), next.getComponent().getClassName());
    // The body passed to the details screen is the HTML built by benefit() for this title.
    assertEquals("<p>Canal cruise body</p>", next.getStringExtra("EXTRA_BENEFIT_BODY"));

    // The locked benefit does not open directly. Clicking it must bring up the pass verification
    // dialog.
    Views.click(screen, "Opera evening");
    PassVerificationDialog[] dialog = new PassVerificationDialog[1];
    // The dialog is found by type rather than by tag, and it is kept through the array once its
    // view exists.
    assertTrue(Views.until(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(shown ->
        shown instanceof PassVerificationDialog && (dialog[0] = (PassVerificationDialog) shown).getView() != null)));
    ((EditText) dialog[0].getView().findViewById(R.id.passCoverCode)).setText("NOT-A-COVER");
    Views.tap(dialog[0].getView().findViewById(R.id.btnContinue));
    assertTrue(Views.until(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof MessageDialog)));
    // After the rejection no activity was started, so the locked benefit stayed closed.
    assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }
}
