package reservation;

import eu.interrail.tortevia.Views;

import static eu.interrail.tortevia.Views.await;
import static eu.interrail.tortevia.Views.click;
import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
  public void pickedCountryListsItsReservationCarriers() {
    ReservationActivity screen = Robolectric.buildActivity(ReservationActivity.class).setup().get();
    EditText search = searchInput(screen.getWindow().getDecorView());
    Views.tap(search);
    search.setText("Fran");
    click(screen, "France");
    click(screen, "Search");
    assertNotNull(await(screen, "Book with Example Rail"));
  }

  @Test
  public void guideForALegListsTheCountrysOnlineCarriers() {
    nl.obrorex.eurail.data.source.models.LegReservationPrice price = new nl.obrorex.eurail.data.source.models.LegReservationPrice(
        "leg-1", "10", "mandatory", null, null, null, null, null, null, null, "+3100000000", false);
    android.content.Intent intent = nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity.Companion.createIntent(
        org.robolectric.RuntimeEnvironment.getApplication(), "France", price, null);
    android.app.Activity guide = Robolectric.buildActivity(nl.obrorex.eurail.ui.reservation.guide.ReservationGuideActivity.class, intent).setup().get();
    assertNotNull(await(guide, "Book with Example Rail"));
  }

  @Test
  public void typedNameMatchingNoCountryIsReported() {
    ReservationViewModel model = model();
    model.getNoCountryMatch().observeForever(s -> { });
    model.getSearchTerm().setValue("Atlantis");
    assertEquals(Boolean.TRUE, model.getNoCountryMatch().getValue());
  }

  @Test
  public void paperPassChoiceIsKeptForTheNextVisit() {
    model().selectRenvaTia();
    ReservationViewModel next = model();
    next.onScreenResumed();
    assertEquals(Boolean.FALSE, next.getMobilePassSelected().getValue());
  }

  private static EditText searchInput(View view) {
    if (view instanceof EditText) return (EditText) view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      EditText found = searchInput(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  private static ReservationViewModel model() {
    return injected(new ReservationActivity()).viewModelFactory.create(ReservationViewModel.class);
  }
}
