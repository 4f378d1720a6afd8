/*
 * Tests how the bookings screen and its view model load the signed-in user's reservations, ticket
 * attachments and feedback from the test backend. One backend serves the whole class, and each
 * test signs in its own user id, so content stored for one test is not matched to another test's
 * user. Screen tests build BookingActivity and navigate by visible text. View-model tests create
 * the model through the factory of an injected activity that is never started. The feedback tests
 * open the sheet from the menu dialog and drive it by view ids.
 */
package app.booking2;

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

import android.app.Activity;
import app.factory.UserLoginPreference;
import app.preferences.GeneralPreferences;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.menu.booking.BookingActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's seat reservations (bookings), as the bookings screen's view model loads them from the backend. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
  /**
   * Set once before any test runs; every test and putBooking use it.
   */
  private static backend.BackendServer server;

  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    server = TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void bookingsScreenListsTheUpcomingBooking() throws Exception {
    SignedIn.user(server, "booking-1", "Ann", "Berg", "ann@example.org");
    // Of these three bookings only the first is both booked and in the future: the second has
    // already departed and the third is cancelled, which the assertions below tell apart.
    putBooking("booking-1", "BOOKED", "Amsterdam", "Paris", "2099-03-01T08:00:00Z", "2099-03-01T11:20:00Z");
    putBooking("booking-1", "BOOKED", "Vienna", "Prague", "2020-05-01T08:00:00Z", "2020-05-01T12:00:00Z");
    putBooking("booking-1", "CANCELLED", "Rome", "Milan", "2099-04-01T08:00:00Z", "2099-04-01T11:00:00Z");
    Activity bookings = Robolectric.buildActivity(BookingActivity.class).setup().get();
    click(bookings, "Your bookings");
    assertNotNull(await(bookings, "Amsterdam"));
    assertNull("cancelled and past bookings are not upcoming", find(bookings, "Rome"));
    assertNull(find(bookings, "Vienna"));
  }

  @Test
  public void withNoBookingsTheEmptyStateShowsInsteadOfTheTabs() throws Exception {
    SignedIn.user(server, "booking-5", "Ed", "Holm", "ed@example.org");
    Activity bookings = Robolectric.buildActivity(BookingActivity.class).setup().get();
    click(bookings, "Your bookings");
    assertNotNull(await(bookings, "No upcoming bookings"));
    // find returns at once where await waits, so the missing tab label is checked only after the
    // empty state has appeared.
    assertNull(find(bookings, "Upcoming"));
  }

  @Test
  public void signedOutUserLoadsNoBookings() throws Exception {
    SignedIn.user(server, "booking-2", "Bo", "Lind", "bo@example.org");
    putBooking("booking-2", "BOOKED", "Amsterdam", "Paris", "2099-03-01T08:00:00Z", "2099-03-01T11:20:00Z");
    // Saving a null user state signs the user out after the booking was stored, so the model must
    // decline to load even though data exists.
    new UserLoginPreference(new GeneralPreferences(RuntimeEnvironment.getApplication())).saveUserState(null, null);
    BookingViewModel model = model();
    model.loadData();
    // Loading turns false once the attempt ends, and only then are canLoad and the empty list
    // meaningful to read.
    assertTrue(until(() -> Boolean.FALSE.equals(model.getState().getLoading().getValue())));
    assertEquals(Boolean.FALSE, model.getState().getCanLoad().getValue());
    assertTrue(model.getState().getUpcomingBookings().getValue().isEmpty());
  }

  @Test
  public void ticketDocumentOfABookingIsLoaded() throws Exception {
    SignedIn.user(server, "booking-3", "Cy", "Moe", "cy@example.org");
    server.putContent("ReservationAttachment", "{\"userId\":\"booking-3\",\"attachmentId\":\"ticket-3\",\"name\":\"ticket.pdf\",\"type\":\"application/pdf\",\"content\":\"JVBERi0xLjQK\"}");
    BookingViewModel model = model();
    // The requested id matches the stored content's attachmentId, and the result arrives as an
    // AttachmentsLoaded event that holds one attachment.
    model.loadAttachment("ticket-3", app.booking.ui.BookingAttachmentFragment.AttachmentType.TICKET);
    assertTrue(until(() -> model.getEvents().getValue() instanceof BookingViewModel.BookingEvent.AttachmentsLoaded));
    assertEquals(1, ((BookingViewModel.BookingEvent.AttachmentsLoaded) model.getEvents().getValue()).getBookingAttachments().size());
  }

  @Test
  public void feedbackFromTheMenuSendsTheRatingToTheBackend() throws Exception {
    SignedIn.user(server, "booking-4", "Di", "Lund", "di@example.org");
    androidx.fragment.app.FragmentActivity bookings = Robolectric.buildActivity(BookingActivity.class).setup().get();
    // The faq menu item opens a list dialog, and its entry at index 1 opens the feedback sheet.
    org.robolectric.Shadows.shadowOf(bookings).clickMenuItem(eu.interrail.tortevia.R.id.faq);
    org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // "Give feedback"
    assertTrue(until(() -> bookings.getSupportFragmentManager().findFragmentByTag("ReservationBookingFeedbackDialog") != null));
    android.view.View sheet = bookings.getSupportFragmentManager().findFragmentByTag("ReservationBookingFeedbackDialog").requireView();
    android.view.View fourthFace = sheet.findViewById(eu.interrail.tortevia.R.id.feedbackRating4);
    assertTrue(fourthFace.isEnabled());
    Views.tap(fourthFace);
    ((android.widget.EditText) sheet.findViewById(eu.interrail.tortevia.R.id.feedback_comment_edittext)).setText("Easy to book");
    android.view.View send = sheet.findViewById(eu.interrail.tortevia.R.id.send_feedback_button);
    // The test waits for send to be both shown and enabled before tapping, because a tap on a
    // hidden or disabled button does nothing.
    assertTrue(until(() -> send.isShown() && send.isEnabled()));
    Views.tap(send);
    assertTrue(until(() -> !server.sent("feedback").isEmpty()));
    // The most recent feedback request is taken, because earlier tests on the shared backend may
    // also have sent feedback.
    java.util.Map<?, ?> feedback = (java.util.Map<?, ?>) server.sent("feedback").get(server.sent("feedback").size() - 1);
    assertEquals("Easy to book", feedback.get("message"));
    assertEquals(4, ((Number) feedback.get("emotion")).intValue()); // the fourth face
  }

  @Test
  public void closingTheFeedbackSheetRightAfterFocusingTheCommentKeepsTheScreen() throws Exception {
    SignedIn.user(server, "booking-6", "Fa", "Nord", "fa@example.org");
    androidx.fragment.app.FragmentActivity bookings = Robolectric.buildActivity(BookingActivity.class).setup().get();
    org.robolectric.Shadows.shadowOf(bookings).clickMenuItem(eu.interrail.tortevia.R.id.faq);
    org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // "Give feedback"
    assertTrue(until(() -> bookings.getSupportFragmentManager().findFragmentByTag("ReservationBookingFeedbackDialog") != null));
    android.view.View sheet = bookings.getSupportFragmentManager().findFragmentByTag("ReservationBookingFeedbackDialog").requireView();
    // The rating tap shows the comment field. The test waits for it and focuses it, so the close
    // below happens while the delayed scroll is still pending.
    Views.tap(sheet.findViewById(eu.interrail.tortevia.R.id.feedbackRating4));
    android.view.View comment = sheet.findViewById(eu.interrail.tortevia.R.id.feedback_comment_edittext);
    assertTrue(until(comment::isShown));
    assertTrue(comment.requestFocus());
    Views.tap(sheet.findViewById(eu.interrail.tortevia.R.id.dialogFeedbackClose)); // within the 300 ms before the comment scrolls into view
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the scroll's delay runs out
    // Once the delay has run out, the sheet must stay dismissed.
    assertNull(bookings.getSupportFragmentManager().findFragmentByTag("ReservationBookingFeedbackDialog"));
  }

  private static BookingViewModel model() {
    // The new activity only gets its dependencies injected and is never created or started; its
    // factory builds the model.
    return injected(new BookingActivity()).viewModelFactory.create(BookingViewModel.class);
  }

  /**
   * Stores one reservation with no travellers for the user. The invoice and ticket ids come from
   * the origin, so Vienna gives inv-Vienna and tic-Vienna.
   */
  private static void putBooking(String user, String status, String from, String to, String departure, String arrival) {
    server.putContent("Reservation", "{\"userId\":\"" + user + "\",\"status\":\"" + status + "\",\"from\":\"" + from + "\",\"to\":\"" + to
        + "\",\"departure\":\"" + departure + "\",\"arrival\":\"" + arrival + "\",\"paperTicket\":false,\"invoiceId\":\"inv-" + from
        + "\",\"ticketId\":\"tic-" + from + "\",\"travellers\":[]}");
  }
}
