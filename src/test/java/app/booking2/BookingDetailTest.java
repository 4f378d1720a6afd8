/*
 * Opens a booking from the bookings list and checks that its detail view lays out every traveller.
 * A signed-in user and one booking with two travellers are put on the shared test backend before
 * the bookings screen is built. The test then clicks through by visible text and saves a
 * screenshot. Native graphics mode gives the views real sizes for the layout check.
 */
package app.booking2;

import static eu.interrail.tortevia.Views.await;
import static eu.interrail.tortevia.Views.click;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.menu.booking.BookingActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A booking from the bookings list opens its details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingDetailTest {
  @org.junit.BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void bookingOpensItsDetailsWithEachTraveller() throws Exception {
    backend.BackendServer server = TestApp.backend();
    SignedIn.user(server, "booking-d1", "Ann", "Berg", "ann@example.org");
    // The departure lies far in the future, so the booking counts as upcoming and appears in the
    // list.
    server.putContent("Reservation", "{\"userId\":\"booking-d1\",\"status\":\"BOOKED\",\"from\":\"Amsterdam\",\"to\":\"Paris\","
        + "\"departure\":\"2099-03-01T08:00:00Z\",\"arrival\":\"2099-03-01T11:20:00Z\",\"paperTicket\":false,\"invoiceId\":\"inv-d1\",\"ticketId\":\"tic-d1\","
        + "\"travellers\":[" + traveller("T1", "Ann Berg") + "," + traveller("T2", "Bo Berg") + "]}");
    Activity bookings = Robolectric.buildActivity(BookingActivity.class).setup().get();
    click(bookings, "Your bookings");
    click(bookings, "Amsterdam");
    android.widget.TextView second = await(bookings, "Bo Berg");
    Views.screenshot(bookings, "booking-detail");
    // A non-zero width and a parent placed below the top show that the second traveller was laid
    // out, not only inflated.
    assertTrue("second traveller drawn below the first", second.getWidth() > 0 && ((android.view.View) second.getParent()).getTop() > 0);
  }

  /**
   * Builds one traveller's JSON and reuses the id in the pass reference, so id T1 gives P-T1.
   */
  private static String traveller(String id, String name) {
    return "{\"__typename\":\"Traveller\",\"class\":\"2\",\"country\":\"NL\",\"dateOfBirth\":\"1990-01-01\",\"idNumber\":\"" + id + "\",\"name\":\"" + name
        + "\",\"passReference\":\"P-" + id + "\",\"passType\":\"GLOBAL\"}";
  }
}
