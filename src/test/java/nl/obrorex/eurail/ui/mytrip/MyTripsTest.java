/*
 * Tests of the trips list on the main screen. Each test builds HomeActivity and follows the
 * screens it starts through next. That helper skips started activities until one of the expected
 * class appears. The signed-in tests create trips through NewCreateTripActivityTest's helpers and
 * read trip names back from the backend. The guest test signs no one in and expects the empty
 * state's login button to open onboarding.
 */
package nl.obrorex.eurail.ui.mytrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel;
import nl.obrorex.eurail.ui.mytrip.trips.create.CreateTripActivity;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My trips on the main screen: the user's trips are listed and one opens on the trip screen; the
 * new-trip button opens the create-trip dialog (CreateTripActivity), which keeps the button off for
 * an empty name and stores the named trip.
 */
@RunWith(RobolectricTestRunner.class)
// the backend stand-in keeps one store of trips for every caller: the guest's case runs first, before
// the signed-in cases create theirs, as a guest has no trips
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyTripsTest {
  /**
   * Shared by every test in the class and set once in backend().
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

  /**
   * Waits for started activities, skipping any of another class; a null ends the loop and fails
   * with the expected class name as message.
   */
  private static Intent next(String screen) {
    Intent next = TestApp.awaitNextStartedActivity();
    while (next != null && !screen.equals(next.getComponent().getClassName())) next = TestApp.awaitNextStartedActivity();
    assertNotNull(screen, next);
    return next;
  }

  @Test
  public void listsTheTripsAndOpensOne() throws Exception {
    SignedIn.user(server, "mytrips-1", "Ann", "Berg", "mytrips1@example.org");
    // The created trip's id comes back in the creating screen's result intent and is kept to
    // compare with the trip that opens.
    String rome = shadowOf(NewCreateTripActivityTest.createTrip("Rome by train")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    NewCreateTripActivityTest.createTrip("Alps tour");

    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    RecyclerView trips = home.findViewById(R.id.daysRecyclerView);
    // More than one item means both created trips have been loaded into the list.
    assertTrue(Views.until(() -> trips.getAdapter().getItemCount() > 1));
    assertNotNull(Views.await(home, "Alps tour"));
    Views.click(home, "Rome by train");
    // The trip screen is matched by its class name as a string.
    assertEquals(rome, next("nl.obrorex.eurail.ui.mytrip.main.TripActivity").getStringExtra("EXTRA_TRIP_ID"));
  }

  @Test
  public void theNewTripButtonCreatesATrip() throws Exception {
    SignedIn.user(server, "mytrips-2", "Ann", "Berg", "mytrips2@example.org");
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    // The button is polled for because it is found on the screen only after loading.
    assertTrue(Views.until(() -> home.findViewById(R.id.newTripButton) != null));
    Views.tap(home.findViewById(R.id.newTripButton));
    Intent create = next(CreateTripActivity.class.getName());

    CreateTripActivity screen = Robolectric.buildActivity(CreateTripActivity.class, create).setup().get();
    assertTrue(Views.until(() -> screen.getSupportFragmentManager().findFragmentByTag("create-trip-dialog") != null));
    DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("create-trip-dialog");
    EditText name = dialog.requireView().findViewById(R.id.tripName);
    // Typing and then clearing means the disabled state is checked after text went away, not only
    // in the starting state.
    name.setText("Nordic");
    name.setText("");
    assertFalse(dialog.requireView().findViewById(R.id.create_trip_button).isEnabled());
    name.setText("Nordic lines");
    Views.tap(dialog.requireView().findViewById(R.id.create_trip_button));
    // Waits until the dialog's screen has stored the trip and finished.
    NewCreateTripActivityTest.awaitFinish(screen);

    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    String id = shadowOf(screen).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    // The id from the result intent is looked up on the backend to read the stored name.
    assertEquals("Nordic lines", NewCreateTripActivityTest.tripNameOnServer(id));
  }

  @Test
  public void aGuestsEmptyStateLogInOpensTheLoginScreen() throws Exception {
    // No user is signed in, so this runs as a guest; its name sorts first under the fixed method
    // order.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    assertNotNull(Views.await(home, home.getString(R.string.mytrips_notrip_loginmessage_title)));
    android.widget.Button logIn = button(home.findViewById(R.id.content_frame), home.getString(R.string.mytrips_notrip_loginbutton_title));
    assertTrue(logIn.isEnabled());
    Views.tap(logIn);
    Intent login = next(OnboardingActivity.class.getName());
    // The login screen must be told it was opened from the menu, under the Starter_V2 extra.
    assertEquals(OnboardingViewModel.LoginSource.MENU_LOGIN, login.getSerializableExtra("Starter_V2"));
  }

  /** The shown button of exactly that text (the empty state's text above it also starts with it). */
  private static android.widget.Button button(android.view.View view, String text) {
    // Matches only a shown Button whose whole text equals the given text.
    if (view instanceof android.widget.Button && view.isShown() && text.contentEquals(((android.widget.Button) view).getText())) return (android.widget.Button) view;
    if (!(view instanceof android.view.ViewGroup)) return null;
    // Depth-first over the children in order; the first match found is returned.
    for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
      android.widget.Button found = button(((android.view.ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }
}
