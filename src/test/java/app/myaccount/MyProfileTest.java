/*
 * Drives the My profile activity and the change-name view model for users signed in on a local
 * backend, checking both the screen text and the account the backend stores. The UI tests build
 * MyProfileActivity directly and move through it by tapping visible labels, using await where text
 * is loaded from the backend. The two view-model tests skip the UI: they inject a
 * ChangeNameFragment only to use its view-model factory. Changes are confirmed by a GraphQL query
 * to the backend as the same user, and each test signs in its own account id on the shared
 * backend.
 */
package app.myaccount;

import eu.interrail.tortevia.Views;

import static eu.interrail.tortevia.Views.await;
import static eu.interrail.tortevia.Views.click;
import static eu.interrail.tortevia.Views.find;
import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.ConnectivityManager;
import app.changename.ChangeNameFragment;
import app.changename.ChangeNameUsecase;
import app.changename.ChangeNameViewModel;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.menu.myprofile.MyProfileActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My profile, reached from the More tab, for a signed-in user whose account is on the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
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
  public void profileListsPersonalDetailsAndSeatReservations() throws Exception {
    // Signs this account id in against the backend, so the profile screen has an account to show.
    SignedIn.user(server, "profile-1", "Ann", "Berg", "ann@example.org");
    Activity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    assertNotNull(find(profile, "Personal details"));
    assertNotNull(find(profile, "Seat reservations"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void accountDetailsShowTheBackendsNameAndEmail() throws Exception {
    SignedIn.user(server, "profile-2", "Bo", "Lind", "bo@example.org");
    Activity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    // Two taps lead from the profile list to the account details.
    click(profile, "Personal details");
    click(profile, "Account details");
    // await waits for the loaded full name; the e-mail and password rows are then looked up
    // without waiting.
    assertNotNull(await(profile, "Bo Lind"));
    assertNotNull(find(profile, "bo@example.org"));
    assertNotNull("e-mail login has a password row", find(profile, "Password"));
    Views.screenshot(profile, "account-details");
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void nameChangedOnTheAccountDetailsIsConfirmedAndShown() throws Exception {
    SignedIn.user(server, "profile-5", "Ed", "Moe", "ed@example.org");
    androidx.fragment.app.FragmentActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    click(profile, "Personal details");
    click(profile, "Account details");
    // Tapping the shown full name opens the change-name fragment.
    click(profile, "Ed Moe");
    // Waits until the fragment is resumed, not merely added, so its view and binding exist.
    assertTrue(until(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChangeNameFragment && f.isResumed())));
    app.ui.binding.ChangeNameBinding form = androidx.databinding.DataBindingUtil.findBinding(profile.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ChangeNameFragment).findFirst().get().requireView());
    // Only the first name is changed. The save button is awaited as enabled before it is tapped.
    form.firstInput.setText("Edda");
    assertTrue(until(() -> form.saveButton.isEnabled()));
    Views.screenshot(profile, "change-name");
    Views.tap(form.saveButton);
    assertNotNull(await(profile, profile.getString(eu.interrail.tortevia.R.string.moremenu_myaccount_details_changename_success)));
    // Reads the account back from the backend as this user; the response JSON must hold the new
    // first name.
    String user = SignedIn.graphql(server, "profile-5", "{\"query\":\"query GetMyAccountUser($id: ID!) { getMyAccountUser(id: $id) { firstName } }\",\"variables\":{\"id\":\"profile-5\"}}");
    assertTrue(user, user.contains("\"firstName\":\"Edda\""));
    assertNotNull("Account details show the new name", await(profile, "Edda Moe"));
    // The old full name is gone from the details.
    assertNull(find(profile, "Ed Moe"));
    Views.screenshot(profile, "account-details-changed-name");
  }

  @Test
  public void changedNameReachesTheBackend() throws Exception {
    SignedIn.user(server, "profile-3", "Cy", "Moe", "cy@example.org");
    // The fragment is never shown; injected is used only so that its viewModelFactory can create
    // the view model.
    ChangeNameViewModel model = injected(new ChangeNameFragment()).viewModelFactory.create(ChangeNameViewModel.class);
    model.changeName("Cyra", "Dahl");
    // changeName reports through getChangeNameState, which is polled until it holds Success.
    assertTrue(until(() -> model.getChangeNameState().getValue() instanceof ChangeNameViewModel.ChangeNameResult.Success));
    String user = SignedIn.graphql(server, "profile-3", "{\"query\":\"query GetMyAccountUser($id: ID!) { getMyAccountUser(id: $id) { firstName lastName } }\","
        + "\"variables\":{\"id\":\"profile-3\"}}");
    assertTrue(user, user.contains("\"firstName\":\"Cyra\"") && user.contains("\"lastName\":\"Dahl\""));
  }

  @Test
  public void nameChangeOfflineFailsKeepingTheNamesForARetry() throws Exception {
    SignedIn.user(server, "profile-4", "Di", "Moe", "di@example.org");
    ChangeNameViewModel model = injected(new ChangeNameFragment()).viewModelFactory.create(ChangeNameViewModel.class);
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // Clearing the active network makes the device count as offline for the change.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    // A null last name is passed; only the first name is checked in the failure.
    model.changeName("Dina", null);
    assertTrue(until(() -> model.getChangeNameState().getValue() instanceof ChangeNameViewModel.ChangeNameResult.Failure));
    ChangeNameUsecase.ChangeNameException error = ((ChangeNameViewModel.ChangeNameResult.Failure) model.getChangeNameState().getValue()).getError();
    // The failure carries an InvalidNameException that holds the first name asked for, so a retry
    // can reuse it. Any other error type fails the cast.
    assertEquals("Dina", ((ChangeNameUsecase.ChangeNameException.InvalidNameException) error).getFirstName());
  }
}
