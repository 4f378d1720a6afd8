/*
 * Builds content screens under Robolectric, mostly from data put into the test backend or passed
 * as intent extras, and checks what they show. The title helper reads the support action bar.
 * shownHtml waits for the WebView in content_frame to be given data with a base URL and returns
 * that data. The benefit helper builds the JSON for one OvercastBenefit and is also used by
 * BenefitScreensTest. The travel guide tests find rows by their position in the overview
 * fragment's first child, so a change to that column shifts the indexes they rely on.
 */
package nl.obrorex.eurail.ui.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.di.benefits.LocationSearchFragment;
import app.di3.PageType;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.benefits.details.BenefitDetailsActivity;
import nl.obrorex.eurail.ui.benefits.main.OvercastBenefitActivity;
import nl.obrorex.eurail.ui.benefits.search.SearchOvercastBenefitActivity;
import nl.obrorex.eurail.ui.mytrip.main.TripActivity;
import nl.obrorex.eurail.ui.travelguide.TravelGuideActivity;
import nl.obrorex.eurail.ui.travelinfo.details.TravelInfoDetailsActivity;
import nl.obrorex.eurail.utils.dialogs.NotificationDialogActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Content screens: a page from the server, travel info and benefit bodies, the benefit location search, the reminder dialog. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
  /**
   * Runs once before any test in the class; the tests then add their content through the object
   * TestApp.backend() returns.
   */
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  /**
   * JUnit calls this after every test, failed ones too, so TestApp's work manager is released each
   * time.
   */
  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  private static String title(AppCompatActivity activity) {
    // String.valueOf turns a null title into "null" instead of throwing, so a missing title fails
    // as a mismatch; a missing action bar still throws here.
    return String.valueOf(activity.getSupportActionBar().getTitle());
  }

  /** What the web page in the content frame was last given, once it was given something. */
  private static String shownHtml(AppCompatActivity activity) {
    // The fragment is looked up once, but its view may not exist yet, so the wait below checks
    // both the view and the loaded data.
    Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    // getLastLoadDataWithBaseURL is Robolectric's record of loadDataWithBaseURL calls, so content
    // loaded through loadUrl would not be seen here.
    assertTrue(Views.until(() -> page.getView() != null && shadowOf((WebView) page.getView()).getLastLoadDataWithBaseURL() != null));
    // Only the latest load is returned; an earlier load that a later one replaced is lost.
    return shadowOf((WebView) page.getView()).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void aboutPageShowsThePageTheServerHolds() throws Exception {
    // The body must reach the WebView, so the screen has to pick this stored page, whose
    // appIndexField is About, for PageType.ABOUT.
    TestApp.backend().putContent("Page", "{\"id\":\"page-about\",\"title\":\"About\",\"body\":\"<p>Rail passes since 1959</p>\","
        + "\"type\":\"page\",\"appIndexField\":\"About\",\"eurail\":true,\"interrail\":true,\"language\":\"en\"}");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralPageActivity.class).putExtra("ATTR_PAGE_TYPE", PageType.ABOUT);
    GeneralPageActivity activity = Robolectric.buildActivity(GeneralPageActivity.class, intent).setup().get();
    // The title comes from a string resource, not from the page's own "About" title.
    assertEquals(activity.getString(R.string.about_title), title(activity));
    assertTrue(shownHtml(activity).contains("<p>Rail passes since 1959</p>"));
  }

  @Test
  public void travelInfoDetailsShowTheItemsBody() {
    // No backend content is needed here: the body travels in EXTRA_TRAVEL_BODY and the country in
    // EXTRA_TRAVEL_COUNTRY.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelInfoDetailsActivity.class)
        .putExtra("EXTRA_TRAVEL_BODY", "<p>Strike on Thursday</p>").putExtra("EXTRA_TRAVEL_COUNTRY", "FR");
    TravelInfoDetailsActivity activity = Robolectric.buildActivity(TravelInfoDetailsActivity.class, intent).setup().get();
    assertEquals(activity.getString(R.string.travelinfoservices_title), title(activity));
    assertTrue(shownHtml(activity).contains("<p>Strike on Thursday</p>"));
  }

  @Test
  public void benefitDetailsShowTheBenefitsBody() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BenefitDetailsActivity.class)
        .putExtra("EXTRA_BENEFIT_BODY", "<p>20% off the ferry</p>");
    BenefitDetailsActivity activity = Robolectric.buildActivity(BenefitDetailsActivity.class, intent).setup().get();
    assertEquals(activity.getString(R.string.benefits_details_title), title(activity));
    assertTrue(shownHtml(activity).contains("<p>20% off the ferry</p>"));
    // Both checks read the same latest load, so the body and the stylesheet rule must arrive in a
    // single loadDataWithBaseURL call.
    assertTrue(shownHtml(activity).contains("img { max-width: 100%; height: auto; }")); // the bundled default_style.css
  }

  @Test
  public void benefitLocationSearchOpensWithItsSearchField() {
    // Built without extras, the location search shows its fragment directly.
    SearchOvercastBenefitActivity activity = Robolectric.buildActivity(SearchOvercastBenefitActivity.class).setup().get();
    Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    // isResumed confirms that the fragment reached the resumed state during the activity's
    // setup().
    assertTrue(search instanceof LocationSearchFragment && search.isResumed());
    assertTrue(search.getView().findViewById(R.id.searchInput).isShown());
  }

  @Test
  public void missingJourneyReminderOpensTheTrip() {
    Bundle extras = new Bundle();
    extras.putString("TRIP_ID", "trip-7");
    // The dialog type is read from this serializable extra; without it the screen finishes, as the
    // next test checks.
    extras.putSerializable("NotificationDialogType", NotificationDialogActivity.DialogType.MISSINGJOURNEY);
    NotificationDialogActivity activity = Robolectric.buildActivity(NotificationDialogActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), NotificationDialogActivity.class).putExtras(extras)).setup().get();
    // Views.await returns the text view that shows the title, and its text is compared with the
    // resource string.
    assertEquals(activity.getString(R.string.mytrip_reminder_tomorrow_title),
        Views.await(activity, activity.getString(R.string.mytrip_reminder_tomorrow_title)).getText().toString());
    Views.click(activity, activity.getString(R.string.mytrip_reminder_tomorrow_actionbutton));
    // Only the started screen's class is checked; the TRIP_ID it receives is not.
    assertEquals(TripActivity.class.getName(), TestApp.awaitNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void notificationDialogWithoutATypeCloses() {
    NotificationDialogActivity activity = Robolectric.buildActivity(NotificationDialogActivity.class).setup().get();
    // With no extras the activity finishes during setup, so isFinishing is already true when setup
    // returns.
    assertTrue(activity.isFinishing());
  }

  /**
   * Returns one OvercastBenefit as JSON with the given id, title and ordering, and a body of "<p>"
   * + title + " body</p>". For example, benefit("benefit-1", "Ferry to Sweden", 2) gives the body
   * <p>Ferry to Sweden body</p>. Every benefit is set in Stockholm, Sweden, in category Transport,
   * is not pass-locked and has the thumbnail id + ".png". Titles are inserted unescaped, so they
   * must not contain quotes or backslashes.
   */
  static String benefit(String id, String title, int ordering) {
    return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"body\":\"<p>" + title + " body</p>\",\"ordering\":" + ordering
        + ",\"eurail\":true,\"interrail\":true,\"isPassLocked\":false,\"language\":\"en\",\"thumbnailFileName\":\"" + id + ".png\","
        + "\"categories\":[{\"__typename\":\"OvercastCategory\",\"id\":\"cat-1\",\"name\":\"Transport\"}],"
        + "\"locations\":[{\"__typename\":\"OvercastLocation\",\"city\":\"Stockholm\",\"country\":\"Sweden\",\"latitude\":\"59.33\",\"longitude\":\"18.06\",\"countryCode\":\"SE\"}],"
        + "\"discountTypes\":[{\"__typename\":\"OvercastDiscountType\",\"id\":\"dt-1\",\"name\":\"Discount\",\"ordering\":1}]}";
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "h800dp")
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void benefitsOverviewListsTheServersBenefitsAndOpensOne() throws Exception {
    // The orderings run against the order of insertion: City museum pass has ordering 1 and Ferry
    // to Sweden 2.
    TestApp.backend().putContent("OvercastBenefit", benefit("benefit-1", "Ferry to Sweden", 2));
    TestApp.backend().putContent("OvercastBenefit", benefit("benefit-2", "City museum pass", 1));
    OvercastBenefitActivity activity = Robolectric.buildActivity(OvercastBenefitActivity.class).setup().get();
    assertEquals(activity.getString(R.string.overcastbenefit_title), title(activity));
    // The view model is fetched with the activity as owner and through its own factory, so it is
    // the same instance the screen observes.
    app.overcast.benefits.BenefitsViewModel benefits = new androidx.lifecycle.ViewModelProvider(activity, activity.viewModelFactory)
        .get(app.overcast.benefits.BenefitsViewModel.class);
    assertTrue(Views.until(() -> benefits.getBenefits().getValue() != null));
    // Exactly the two benefits put in above must be loaded.
    assertEquals(2, benefits.getBenefits().getValue().size());
    assertNotNull(Views.await(activity, "City museum pass"));
    Views.screenshot(activity, "benefits-overview");
    Views.click(activity, "Ferry to Sweden");
    Intent next = TestApp.awaitNextStartedActivity();
    assertEquals(BenefitDetailsActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("<p>Ferry to Sweden body</p>", next.getStringExtra("EXTRA_BENEFIT_BODY"));
  }

  @Test
  public void travelGuideOpensAGreenRoute() throws Exception {
    // A green route with two cities, Cologne with order 1 and Koblenz with order 2.
    TestApp.backend().putContent("GreenRoute", "{\"id\":\"route-1\",\"name\":\"Rhine valley line\",\"description\":\"Along the river\",\"color\":\"#2E7D32\",\"order\":1,"
        + "\"thumbnailFileName\":\"route-1.png\",\"thumbnailSourceUri\":\"route-1.png\",\"language\":\"en\",\"cities\":["
        + "{\"__typename\":\"GreenRouteCity\",\"id\":\"c-1\",\"name\":\"Cologne\",\"country\":\"DE\",\"body\":\"<p>Cathedral</p>\",\"description\":\"Start\",\"latitude\":50.94,\"longitude\":6.96,\"order\":1,\"availableForEurail\":true,\"thumbnailFileName\":\"c-1.png\",\"thumbnailSourceUri\":\"c-1.png\"},"
        + "{\"__typename\":\"GreenRouteCity\",\"id\":\"c-2\",\"name\":\"Koblenz\",\"country\":\"DE\",\"body\":\"<p>Rivers meet</p>\",\"description\":\"End\",\"latitude\":50.36,\"longitude\":7.59,\"order\":2,\"availableForEurail\":true,\"thumbnailFileName\":\"c-2.png\",\"thumbnailSourceUri\":\"c-2.png\"}]}");
    TravelGuideActivity activity = Robolectric.buildActivity(TravelGuideActivity.class).setup().get();
    // Clicking the route name brings in a GreenRouteDetailFragment within the same activity rather
    // than starting another screen.
    Views.click(activity, "Rhine valley line");
    assertTrue(Views.until(() -> activity.getSupportFragmentManager().getFragments().stream()
        .anyMatch(shown -> shown instanceof app.di.fields.GreenRouteDetailFragment && shown.isResumed())));
    assertNotNull(Views.await(activity, "Cologne"));
  }

  @Test
  public void travelGuideOpensTheTravelInfoRows() throws Exception {
    TestApp.backend().putContent("TravelInfoService", "{\"id\":\"tis-be\",\"body\":\"<p>Works in Brussels</p>\",\"country\":\"BE\",\"eurail\":true,\"interrail\":true,\"language\":\"en\"}");
    TestApp.backend().putContent("TravelInfoService", "{\"id\":\"tis-ch\",\"body\":\"<p>Snow in the Alps</p>\",\"country\":\"CH\",\"eurail\":true,\"interrail\":true,\"language\":\"en\"}");
    ((app.ui2.ProviderPreferences) TestApp.provided("providerPreferencesProvider")).setProvider(app.pass.RailNetwork.EURAIL); // chosen at onboarding
    TravelGuideActivity guide = Robolectric.buildActivity(TravelGuideActivity.class).setup().get();
    // The travel info row is found by its title string, and the screen it starts is built from the
    // captured intent.
    Views.click(guide, guide.getString(R.string.travelinfoservices_title));
    nl.obrorex.eurail.ui.travelinfo.main.TravelInfoListActivity activity = Robolectric.buildActivity(
        nl.obrorex.eurail.ui.travelinfo.main.TravelInfoListActivity.class, TestApp.awaitNextStartedActivity()).setup().get();
    androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.travel_info_list);
    assertTrue(Views.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null)); // on mobile data it asks first
    // Accepting the dialog lets the list load its rows.
    Views.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.accept));
    // There must be two rows, one per country put in above, and the second must have a height and
    // fit inside the list rather than sit below its bottom edge.
    assertTrue(Views.until(() -> rows.getChildCount() == 2 && rows.getChildAt(1).getHeight() > 0 && rows.getChildAt(1).getBottom() <= rows.getHeight()));
  }

  /** The travel guide overview's column of rows and buttons. */
  private static android.view.ViewGroup overview(AppCompatActivity activity) {
    // Fails if content_frame holds another fragment, such as the detail or list fragment after
    // navigating.
    Fragment overview = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    assertTrue(overview instanceof app.travelguide.TravelGuideOverviewFragment);
    // Returns the first child of the fragment's root; callers index into it, with 6 for the tips'
    // all button and 7 for the tips row.
    return (android.view.ViewGroup) ((android.view.ViewGroup) overview.getView()).getChildAt(0);
  }

  private static boolean resumed(AppCompatActivity activity, Class<?> screen) {
    // Only a fragment of the given class that is also resumed counts, so a matching fragment that
    // is not resumed does not.
    return activity.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> screen.isInstance(shown) && shown.isResumed());
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "h800dp")
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void travelGuideShowsTheTravelTipsPages() throws Exception {
    // The ids come from tip.length(): tip-26, tip-19 and tip-27 here, so two titles of equal
    // length would share an id.
    for (String tip : new String[] {"Night trains across Europe", "Packing for a month", "Seat reservations explained"}) {
      // Each page has appIndexField GRBLOG, the value under which the test expects the overview to
      // list it as a travel tip.
      TestApp.backend().putContent("Page", "{\"id\":\"tip-" + tip.length() + "\",\"title\":\"" + tip + "\",\"body\":\"<p>" + tip + " body</p>\","
          + "\"type\":\"page\",\"appIndexField\":\"GRBLOG\",\"eurail\":true,\"interrail\":true,\"language\":\"en\"}");
    }
    TravelGuideActivity activity = Robolectric.buildActivity(TravelGuideActivity.class).setup().get();
    assertEquals(activity.getString(R.string.travel_guides_overview_title), title(activity));
    // Child 7 of the overview column is taken as the tips row, so a view added above it shifts
    // this index.
    androidx.recyclerview.widget.RecyclerView tips = (androidx.recyclerview.widget.RecyclerView) overview(activity).getChildAt(7);
    assertTrue(Views.until(() -> tips.getChildCount() > 0 && tips.getChildAt(0).getHeight() > 0)); // the tips row holds its cards
    assertNotNull(Views.await(activity, "Night trains across Europe"));
    Views.screenshot(activity, "travel-guide-overview");
    Views.tap(tips.getChildAt(0));
    assertTrue(Views.until(() -> resumed(activity, app.travelguide.TravelGuideDetailFragment.class)));
    // Going back must return to the overview fragment rather than close the activity.
    activity.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(Views.until(() -> resumed(activity, app.travelguide.TravelGuideOverviewFragment.class)));
    Views.tap(overview(activity).getChildAt(6)); // the tips' "all" button
    assertTrue(Views.until(() -> resumed(activity, app.travelguide.TravelGuideListFragment.class)));
    Views.click(activity, "Seat reservations explained");
    // Checked without until, so the detail fragment must already be resumed when the click
    // returns.
    assertTrue(resumed(activity, app.travelguide.TravelGuideDetailFragment.class));
  }
}
