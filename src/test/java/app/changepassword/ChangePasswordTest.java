/*
 * Tests password changes through ChangePasswordViewModel and through the profile screen's form.
 * Model tests record every emitted event with a forever observer, call changePassword with the
 * current, new and repeated passwords, and wait for a success or error event. A successful change
 * is confirmed by signing in with the new password through SignInService. A mismatched repeat must
 * produce the mismatch error and leave the old password working. The screen test walks the profile
 * menus to the form and checks the error text under the field.
 */
package app.changepassword;

import static eu.interrail.tortevia.Views.click;
import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.screenshot;
import static eu.interrail.tortevia.Views.type;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import app.ui.binding.FragmentChangePasswordBinding;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import java.util.ArrayList;
import java.util.List;
import nl.obrorex.eurail.ui.menu.myprofile.MyProfileActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Changing the signed-in user's password on the sign-in account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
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
  public void newPasswordIsSetOnTheSignInAccount() throws Exception {
    SignedIn.user(server, "password-1", "Ann", "Berg", "ann@example.org");
    ChangePasswordViewModel model = model();
    List<ChangePasswordViewModel.ViewEvent> events = new ArrayList<>();
    // Observing forever keeps every event, including those emitted before the wait begins;
    // events::add records them in order.
    model.getEvents().observeForever(events::add);
    model.changePassword("Old-secret1", "New-secret2", "New-secret2");
    assertTrue(until(() -> events.contains(ChangePasswordViewModel.ViewEvent.SuccessEvent.INSTANCE)));
    // Signing in with the new password confirms that the change reached the sign-in account.
    signin.SignInService.authenticate("ann@example.org", "New-secret2");
  }

  @Test
  public void mistypedRepeatIsRefusedBeforeAnyChange() throws Exception {
    SignedIn.user(server, "password-2", "Bo", "Lind", "bo@example.org");
    ChangePasswordViewModel model = model();
    List<ChangePasswordViewModel.ViewEvent> events = new ArrayList<>();
    model.getEvents().observeForever(events::add);
    model.changePassword("Old-secret1", "New-secret2", "New-secret3");
    assertTrue(until(() -> events.stream().anyMatch(e -> e instanceof ChangePasswordViewModel.ViewEvent.ErrorEvent)));
    ChangePasswordViewModel.ViewEvent error = events.stream().filter(e -> e instanceof ChangePasswordViewModel.ViewEvent.ErrorEvent).findFirst().get();
    assertEquals(ChangePasswordUsecase.ChangePasswordException.PasswordMismatchException.INSTANCE,
        ((ChangePasswordViewModel.ViewEvent.ErrorEvent) error).getError());
    // The original test password still signs in, which shows that the mismatch was refused before
    // any change was made.
    signin.SignInService.authenticate("bo@example.org", SignedIn.PASSWORD);
  }

  @Test
  public void refusedChangeStopsTheSpinnerAndOneFieldErrorCounts() throws Exception {
    // This test signs in no user of its own; the mismatched repeat alone is expected to produce
    // the error event.
    ChangePasswordViewModel model = model();
    List<ChangePasswordViewModel.ViewEvent> events = new ArrayList<>();
    model.getEvents().observeForever(events::add);
    // anyError updates only while it is observed, so an empty observer is attached before it is
    // read.
    model.getFlags().getAnyError().observeForever(e -> { });
    model.changePassword("Old-secret1", "New-secret2", "New-secret3");
    assertTrue(until(() -> events.stream().anyMatch(e -> e instanceof ChangePasswordViewModel.ViewEvent.ErrorEvent)));
    // The loading flag is false again once the error is reported, so the spinner does not stay on.
    assertEquals(Boolean.FALSE, model.getFlags().getLoading().getValue());
    // Marking only the repeat field as wrong is enough to turn anyError true.
    model.setRepeatError(true);
    assertTrue(until(() -> Boolean.TRUE.equals(model.getFlags().getAnyError().getValue())));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void mistypedRepeatShowsTheMismatchErrorUnderTheField() throws Exception {
    SignedIn.user(server, "password-3", "Cy", "Moe", "cy@example.org");
    FragmentActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    click(profile, "Personal details");
    click(profile, "Account details");
    click(profile, "Password");
    // Waits for the fragment to be resumed, not just added, so that its view and binding exist
    // before the form is filled.
    assertTrue(until(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChangePasswordFragment && f.isResumed())));
    FragmentChangePasswordBinding form = DataBindingUtil.findBinding(profile.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ChangePasswordFragment).findFirst().get().requireView());
    type(form.currentPasswordInput, SignedIn.PASSWORD);
    type(form.newPasswordInput, "New-secret2");
    // The repeat field gains focus before typing and loses it afterwards, and the mismatch error
    // is read only after focus has left.
    form.confirmPasswordInput.requestFocus();
    type(form.confirmPasswordInput, "New-secret3");
    form.confirmPasswordInput.clearFocus();
    assertEquals(profile.getString(R.string.textvalidation_password_match), String.valueOf(form.confirmPasswordLayout.getError()));
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the error text fades in
    screenshot(profile, "change-password-mismatch");
  }

  private static ChangePasswordViewModel model() {
    return injected(new ChangePasswordFragment()).viewModelFactory.create(ChangePasswordViewModel.class);
  }
}
