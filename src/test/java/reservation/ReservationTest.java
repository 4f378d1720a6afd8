/*
 * Covers the seat reservation screen, its guide and ReservationViewModel on Robolectric. The
 * screen tests type part of a country name, pick the suggestion and search, or open the guide
 * through its Kotlin companion createIntent with a LegReservationPrice. They then wait for carrier
 * rows from the test backend and compare window tops to check the order of views. The view-model
 * tests take a model from the factory injected into an activity that is never started, so a second
 * call gives the paper-pass test a separate model that must read the stored choice.
 */
package reservation;

import eu.interrail.tortevia.Views;

import static eu.interrail.tortevia.Views.await;
import static eu.interrail.tortevia.Views.click;
import static eu.interrail.tortevia.Views.find;
import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.reservation.ReservationActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Seat reservation search: a country is picked from the typed name and the ways to reserve there are listed. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void pickedCountryListsItsReservationCarriers() throws Exception {
    ReservationActivity screen = Robolectric.buildActivity(ReservationActivity.class).setup().get();
    // The first EditText found in depth-first order under the decor view is taken as the search
    // field.
    EditText search = searchInput(screen.getWindow().getDecorView());
    // The field is tapped to take focus, then given a partial name so that a "France" suggestion
    // appears to click.
    Views.tap(search);
    search.setText("Fran");
    click(screen, "France");
    click(screen, "Search");
    assertNotNull(await(screen, "Book with Example Rail"));
    Views.screenshot(screen, "reservation-results");
    // top returns the window y, so a smaller value means the title sits higher on screen than the
    // description.
    assertTrue("a way to reserve reads title first", top(find(screen, "Book with Example Rail")) < top(find(screen, "Reserve seats online")));
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void guideForALegListsTheCountrysOnlineCarriers() throws Exception {
    nl.obrorex.eurail.data.source.models.LegReservationPrice price = new nl.obrorex.eurail.data.source.models.LegReservationPrice(
        "leg-1", "10", "mandatory", null, null, null, null, null, null, null, "+3100000000", false);
    // Opens the guide for France with the given leg price; the trailing null fills createIntent's
    // last argument.
    android.content.Intent intent = nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity.Companion.createIntent(
        org.robolectric.RuntimeEnvironment.getApplication(), "France", price, null);
    android.app.Activity guide = Robolectric.buildActivity(nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity.class, intent).setup().get();
    assertNotNull(await(guide, "Book with Example Rail"));
    Views.screenshot(guide, "reservation-guide");
    assertTrue("the guide's close button shows", guide.findViewById(eu.interrail.tortevia.R.id.close).getHeight() > 0);
    assertTrue("the guide's title heads it", top(guide.findViewById(eu.interrail.tortevia.R.id.title)) < top(find(guide, "Book by phone")));
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void tappingAFoldedWayToReserveInTheGuideUnfoldsIt() throws Exception {
    nl.obrorex.eurail.data.source.models.LegReservationPrice price = new nl.obrorex.eurail.data.source.models.LegReservationPrice(
        "leg-1", "10", "mandatory", null, null, null, null, null, null, null, "+4900000000", false);
    android.content.Intent intent = nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity.Companion.createIntent(
        org.robolectric.RuntimeEnvironment.getApplication(), "Germany", price, null);
    android.app.Activity guide = Robolectric.buildActivity(nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity.class, intent).setup().get();
    assertNotNull(await(guide, "Book with Sample Trains"));
    Views.screenshot(guide, "reservation-guide-folded");
    // find returns null while no view shows the text, so this proves the row starts folded.
    assertNull("folded at first", find(guide, "operator's website"));
    click(guide, "Book with Sample Trains");
    Views.screenshot(guide, "reservation-guide-unfolded");
    assertNotNull("the tapped row unfolds its text", find(guide, "operator's website"));
    assertNotNull("the note under the way to reserve has its words", find(guide, "booking conditions apply"));
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void unknownCountryTooltipClosedByTheUserStaysClosedWhenTheUserComesBack() throws Exception {
    android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReservationActivity.class)
        .putExtra("COUNTRY_KEY", "Atlantis");
    org.robolectric.android.controller.ActivityController<ReservationActivity> controller = Robolectric.buildActivity(ReservationActivity.class, intent).setup();
    // Idling lets the tooltip, which is shown from posted work, appear before it is read.
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
    // getLatestPopupWindow returns the last popup the application showed.
    android.widget.PopupWindow tooltip = app.getLatestPopupWindow();
    assertTrue("the tooltip asks for a country", tooltip != null && tooltip.isShowing());
    tooltip.dismiss();
    controller.pause().stop().restart().start().resume();
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    Views.screenshot(controller.get(), "reservation-back");
    // The same popup instance and not showing means the resume neither reopened it nor showed a
    // new one.
    assertTrue("no tooltip opens again", app.getLatestPopupWindow() == tooltip && !tooltip.isShowing());
  }

  @Test
  public void typedNameMatchingNoCountryIsReported() {
    ReservationViewModel model = model();
    // An empty observer keeps the LiveData active; LiveData built by transformations only computes
    // its value while observed.
    model.getNoCountryMatch().observeForever(s -> { });
    model.getSearchTerm().setValue("Atlantis");
    assertEquals(Boolean.TRUE, model.getNoCountryMatch().getValue());
  }

  @Test
  public void paperPassChoiceIsKeptForTheNextVisit() {
    // The paper-pass choice is made on one model; a second model must report the mobile pass as
    // not selected once its screen resumes.
    model().selectPaperPass();
    ReservationViewModel next = model();
    next.onScreenResumed();
    assertEquals(Boolean.FALSE, next.getMobilePassSelected().getValue());
  }

  @Test
  public void faqsTheServerLacksEndInAServerErrorInsteadOfFetchingAgain() {
    ReservationViewModel model = model();
    model.loadCachedFaqs();
    // until polls until the state holds a value whose peek is the server-error singleton, as no
    // FAQs are served for this load.
    assertTrue(until(() -> model.getUiState().getValue() != null
        && model.getUiState().getValue().peek() == ReservationViewModel.UiState.ServerErrorState.INSTANCE));
  }

  private static int top(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return at[1];
  }

  private static EditText searchInput(View view) {
    if (view instanceof EditText) return (EditText) view;
    // The instanceof check in the loop condition ends the loop at once for views that are not
    // groups.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      EditText found = searchInput(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  private static ReservationViewModel model() {
    // injected fills the new activity's fields, and its viewModelFactory creates the model without
    // the activity going through its lifecycle.
    return injected(new ReservationActivity()).viewModelFactory.create(ReservationViewModel.class);
  }
}
