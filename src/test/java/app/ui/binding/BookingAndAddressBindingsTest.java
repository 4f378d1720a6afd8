/*
 * Builds three data-binding classes straight on inflated layouts and drives each with a view model
 * from the factory its own screen is injected with, all against one backend shared by the class.
 * Every test keeps the same order: seed the backend, create the view model, construct the binding
 * on the inflated root, set its variables, then call executePendingBindings so the bound
 * expressions have run before anything is read. Taps go through Views.tap, and results that arrive
 * later are polled with until, whose return value each assertion requires to be true. Only the
 * empty-state test gives its binding a lifecycle owner, which it needs because that layout follows
 * LiveData.
 */
package app.ui.binding;

import eu.interrail.tortevia.Views;

import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import address.AddressDetailFragment;
import address.AddressDetailViewModel;
import address2.UserAddress;
import android.view.LayoutInflater;
import android.view.View;
import app.booking.ui.BookingAttachmentFragment.AttachmentType;
import app.booking2.BookingViewModel;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import java.util.Collections;
import nl.obrorex.eurail.data.source.booking.Booking;
import nl.obrorex.eurail.data.source.booking.BookingStatus;
import nl.obrorex.eurail.ui.menu.booking.BookingActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.OffsetDateTime;

/** Data-binding screens built the way the app's binding mapper builds them: the layout inflated, then its binding class on it. */
@RunWith(RobolectricTestRunner.class)
public class BookingAndAddressBindingsTest {
  private static backend.BackendServer server;

  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    server = TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    // JUnit runs this after every test, failed ones included, so each test starts from what
    // TestApp.releaseWorkManager leaves.
    TestApp.releaseWorkManager();
  }

  @Test
  public void bookingDetailShowsTheBookingAndItsInvoiceButtonLoadsTheInvoice() throws Exception {
    SignedIn.user(server, "bind-1", "Ann", "Berg", "ann@example.org");
    // The attachment id matches the invoice id passed to the Booking below, which is what the
    // invoice button asks the view model to load.
    server.putContent("ReservationAttachment", "{\"userId\":\"bind-1\",\"attachmentId\":\"inv-1\",\"name\":\"invoice.pdf\",\"type\":\"application/pdf\",\"content\":\"JVBERi0xLjQK\"}");
    // The activity is never launched; it only carries the injected viewModelFactory, so the view
    // model is made as the booking screen makes its own.
    BookingViewModel model = injected(new BookingActivity()).viewModelFactory.create(BookingViewModel.class);
    Booking booking = new Booking(BookingStatus.Booked, Collections.emptyList(), "Amsterdam", "Paris",
        OffsetDateTime.parse("2099-03-01T08:00:00Z"), OffsetDateTime.parse("2099-03-01T11:20:00Z"), false, "inv-1", null);
    // The null is the DataBindingComponent; this layout needs none for these assertions.
    BookingDetailsBinding binding = new BookingDetailsBinding(null, inflate(R.layout.fragment_booking_detail));
    binding.setItem(booking);
    binding.setViewModel(model);
    // Bindings otherwise run on the next frame, so without this call the text views would still be
    // empty when they are read.
    binding.executePendingBindings();
    // For a Booked booking with an invoice id, seventhText carries the origin, firstText the
    // destination, and only firstButton is shown.
    assertEquals("Amsterdam", binding.seventhText.getText().toString());
    assertEquals("Paris", binding.firstText.getText().toString());
    assertEquals(View.VISIBLE, binding.firstButton.getVisibility());
    assertEquals(View.GONE, binding.secondButton.getVisibility());
    Views.tap(binding.firstButton);
    // The tap starts an asynchronous load, so the event is polled rather than read at once.
    assertTrue(until(() -> model.getEvents().getValue() instanceof BookingViewModel.BookingEvent.AttachmentsLoaded));
    assertEquals(AttachmentType.INVOICE, ((BookingViewModel.BookingEvent.AttachmentsLoaded) model.getEvents().getValue()).getAttachmentType());
  }

  @Test
  public void signedInUserWithoutBookingsSeesTheEmptyStateAndItsButtonAsksForARefresh() throws Exception {
    SignedIn.user(server, "bind-2", "Bo", "Lind", "bo@example.org");
    BookingViewModel model = injected(new BookingActivity()).viewModelFactory.create(BookingViewModel.class);
    // The signed-in user has no bookings on the server, so the load ends with nothing to show.
    model.loadData();
    // Boolean.FALSE.equals is also false while loading is still null, so the poll waits for the
    // load to have started and then finished.
    assertTrue(until(() -> Boolean.FALSE.equals(model.getState().getLoading().getValue())));
    EmptyStateBinding binding = new EmptyStateBinding(null, inflate(R.layout.fragment_booking_tab_holder_empty_layout));
    // A binding with no lifecycle owner does not observe LiveData, so the empty layout would never
    // follow the model's state.
    binding.setLifecycleOwner(new Shown());
    binding.setViewModel(model);
    binding.executePendingBindings();
    assertEquals(View.VISIBLE, binding.contentLayout.getVisibility());
    Views.tap(binding.btnAction);
    // Refresh is a singleton object, so comparing references is enough.
    assertTrue(until(() -> model.getEvents().getValue() == BookingViewModel.BookingEvent.Refresh.INSTANCE));
  }

  @Test
  public void addressFormShowsTheAddressBeingEdited() {
    AddressDetailViewModel model = injected(new AddressDetailFragment()).viewModelFactory.create(AddressDetailViewModel.class);
    model.setAddress(new UserAddress("a-1", "nl", null, "Amsterdam", "Kerkstraat 1", "2nd floor", "1011 AB", true, false,
        OffsetDateTime.parse("2020-01-01T00:00:00Z")));
    PersonalDetailsBinding binding = new PersonalDetailsBinding(null, inflate(R.layout.fragment_detail_address));
    binding.setViewModel(model);
    // As the address screen does before its first bind: the two pickers get their adapters.
    binding.country.setAdapter(new android.widget.ArrayAdapter<String>(binding.getRoot().getContext(), android.R.layout.simple_spinner_item));
    binding.state.setAdapter(new android.widget.ArrayAdapter<String>(binding.getRoot().getContext(), android.R.layout.simple_spinner_item));
    binding.executePendingBindings();
    assertEquals("Kerkstraat 1", binding.street.getText());
    assertEquals("2nd floor", binding.errors.getText());
    assertEquals("1011 AB", binding.postalCode.getText());
    assertEquals("Amsterdam", binding.city.getText());
    assertTrue(binding.primary.isChecked());
    // The expected label comes from resources because the save button is found only by its
    // position and has no id here.
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.moremenu_myaccount_details_personaldetails_address_edit_action),
        saveButtonText(binding));
  }

  /** The save button: the form's ninth view (binding_9). */
  private static String saveButtonText(PersonalDetailsBinding binding) {
    // Child 0 of the root is the form; index 8 is fixed, so reordering the layout's children
    // breaks this lookup.
    android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) binding.getRoot()).getChildAt(0);
    return ((android.widget.TextView) form.getChildAt(8)).getText().toString();
  }

  /** A screen that is shown: bound LiveData reach the binding. */
  private static final class Shown implements androidx.lifecycle.LifecycleOwner {
    private final androidx.lifecycle.LifecycleRegistry lifecycle = new androidx.lifecycle.LifecycleRegistry(this);

    Shown() {
      // LiveData only delivers to owners at STARTED or later, so the registry is moved straight to
      // RESUMED.
      lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
      return lifecycle;
    }
  }

  private static View inflate(int layout) {
    // The theme wrapper lets theme attributes resolve; with no parent and no attaching, the view
    // is never placed in a window, unlike ScreenBindingsTest.inflate.
    return LayoutInflater.from(new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(layout, null, false);
  }
}
