package reservation;

import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.reservation.ReservationActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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
    ReservationViewModel model = model();
    model.getSearchTerm().setValue("Fran");
    model.getCountrySuggestions().observeForever(s -> { });
    assertEquals("France", model.getCountrySuggestions().getValue().get(0).getCountry());
    model.getReservationItems().observeForever(s -> { });
    model.selectCountry("France");
    model.reloadSearch();
    assertTrue(until(() -> !model.getReservationItems().getValue().isEmpty()));
    assertEquals("Example_Rail", model.getReservationItems().getValue().get(0).getCarrierId());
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

  private static ReservationViewModel model() {
    return injected(new ReservationActivity()).viewModelFactory.create(ReservationViewModel.class);
  }
}
