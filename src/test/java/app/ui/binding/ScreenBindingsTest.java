/*
 * Drives three screen bindings, each built on a layout that inflate attaches to a real activity
 * window, so views can lay out and take taps. Bindings that follow LiveData get an always-resumed
 * owner through bind before their view model is set. The reservation tests use the view model from
 * the reservation screen's injected factory: one types into the search field and checks that
 * suggestions appear and that cancel clears them, the other loads rows for a country and binds the
 * first row. The region test taps rows by their position under the root and checks that the two
 * radios switch together. Resumed and inflate are shared with ChangeNameBindingTest.
 */
package app.ui.binding;

import eu.interrail.tortevia.Views;

import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.ComponentActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.reservation.ReservationActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import reservation.ReservationViewModel;
import ui.settings.SettingRegionFragment;
import ui.settings.SettingRegionViewModel;

/** Screens' data bindings, each made from its layout as the app's binder mapper makes it, driven by the screen's own view model. */
@RunWith(RobolectricTestRunner.class)
public class ScreenBindingsTest {
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    // The returned server is not kept; these tests need it running but seed nothing into it.
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void reservationSearchFieldShowsCountrySuggestionsAndCancelClearsIt() {
    ReservationViewModel model = injected(new ReservationActivity()).viewModelFactory.create(ReservationViewModel.class);
    SearchResultsBinding binding = new SearchResultsBinding(null, inflate(R.layout.activity_seat_reservation));
    bind(binding).setViewModel(model);
    binding.executePendingBindings();
    // The assertion right after shows the text reaches searchTerm straight away, through the
    // two-way binding.
    binding.noteInput.setText("Fran");
    assertEquals("Fran", model.getSearchTerm().getValue());
    Views.tap(binding.noteInput);
    // Suggestions and the cancel button show only after the field is tapped, and then
    // asynchronously, hence the poll.
    assertTrue(until(() -> binding.carRecycler.getVisibility() == View.VISIBLE && binding.confirmButton.getVisibility() == View.VISIBLE));
    Views.tap(binding.confirmButton);
    // Cancel both hides the list and empties the field; the poll waits for both.
    assertTrue(until(() -> binding.carRecycler.getVisibility() == View.GONE && binding.noteInput.getText().toString().isEmpty()));
  }

  @Test
  public void reservationRowShowsItsCarrierTitle() {
    ReservationViewModel model = injected(new ReservationActivity()).viewModelFactory.create(ReservationViewModel.class);
    // The empty observer keeps reservationItems active, so it updates without any binding
    // observing it.
    model.getReservationItems().observeForever(s -> { });
    model.selectCountry("France");
    model.reloadSearch();
    // Polled until the search for the selected country returns at least one item; get(0) below
    // relies on this.
    assertTrue(until(() -> !model.getReservationItems().getValue().isEmpty()));
    TransferItemBinding binding = new TransferItemBinding(null, inflate(R.layout.item_reservation_list));
    binding.setItem(model.getReservationItems().getValue().get(0));
    binding.executePendingBindings();
    assertEquals("Book with Example Rail", binding.titleText.getText().toString());
  }

  @Test
  public void regionRowsCheckTheTappedNetworkOnly() {
    SettingRegionViewModel model = injected(new SettingRegionFragment()).viewModelFactory.create(SettingRegionViewModel.class);
    RegionSettingBinding binding = new RegionSettingBinding(null, inflate(R.layout.fragment_set_region_setting));
    bind(binding).setViewModel(model);
    // The rows are built from this state, so tapping earlier could hit rows that are not yet
    // filled.
    assertTrue(until(() -> model.getStateHolder().getState().getValue() != null));
    // Rows are picked by index under the root: child 2 is the row for secondRegionRadio and child
    // 1 the row for firstRegionRadio.
    Views.tap(((ViewGroup) binding.getRoot()).getChildAt(2));
    assertTrue(until(() -> binding.secondRegionRadio.isChecked() && !binding.firstRegionRadio.isChecked()));
    Views.tap(((ViewGroup) binding.getRoot()).getChildAt(1));
    assertTrue(until(() -> binding.firstRegionRadio.isChecked() && !binding.secondRegionRadio.isChecked()));
  }

  /** The layout inflated and shown in a window, as a screen shows it. */
  static View inflate(int layout) {
    // setup takes the activity through create, start and resume, so the view added below sits in a
    // resumed window.
    ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    View view = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme)).inflate(layout, null);
    // Attaching the view gives it a window, which taps and visibility checks on it depend on.
    activity.setContentView(view);
    return view;
  }

  private static <T extends androidx.databinding.ViewDataBinding> T bind(T binding) {
    // Returns the same binding so it can be chained straight into setViewModel.
    binding.setLifecycleOwner(new Resumed());
    return binding;
  }

  /** A screen in front, so the binding observes its view model. */
  static final class Resumed implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    Resumed() {
      lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public Lifecycle getLifecycle() {
      return lifecycle;
    }
  }
}
