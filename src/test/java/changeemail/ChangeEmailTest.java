/*
 * Tests the e-mail change flow through ChangeEmailViewModel, made by the fragment's injected
 * factory, against users created on the backend. A successful change must show up in the ID token
 * the sign-in client holds; an address owned by another user must fail with EmailAlreadyExists and
 * leave the token unchanged. The third test walks the real profile screens to the change-email
 * form, types a malformed address and checks the field's error text, saving a screenshot.
 */
package changeemail;

import static eu.interrail.tortevia.Views.click;
import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.screenshot;
import static eu.interrail.tortevia.Views.type;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.google.android.material.textfield.TextInputLayout;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import java.util.List;
import nl.obrorex.eurail.ui.menu.myprofile.MyProfileActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Changing the signed-in user's e-mail: asked of the backend first, then set on the sign-in account. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {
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
  public void freeAddressIsSetOnTheSignInAccount() throws Exception {
    SignedIn.user(server, "email-1", "Ann", "Berg", "ann@example.org");
    ChangeEmailViewModel model = model();
    // The new address belongs to no user on the server, so the change should succeed.
    model.changeEmail("ann.berg@example.org");
    assertTrue(until(() -> model.getEvents().getValue() == ChangeEmailViewModel.ChangeEmailEvent.SuccessEvent.INSTANCE));
    // Read from the token rather than the view model, so the change must have reached the sign-in
    // account.
    assertEquals("ann.berg@example.org", signedInEmail());
  }

  @Test
  public void addressOfAnotherUserIsRefused() throws Exception {
    SignedIn.user(server, "email-2", "Bo", "Lind", "taken@example.org");
    // Signed in last, so the view model acts for this user while the requested address belongs to
    // the other one.
    SignedIn.user(server, "email-3", "Cy", "Moe", "cy@example.org");
    ChangeEmailViewModel model = model();
    model.changeEmail("taken@example.org");
    assertTrue(until(() -> model.getEvents().getValue() instanceof ChangeEmailViewModel.ChangeEmailEvent.FailureEvent));
    assertEquals(ChangeEmailUsecase.ChangeEmailException.EmailAlreadyExists.INSTANCE,
        ((ChangeEmailViewModel.ChangeEmailEvent.FailureEvent) model.getEvents().getValue()).getError());
    // The refused change leaves the signed-in user's address as it was.
    assertEquals("cy@example.org", signedInEmail());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void malformedAddressShowsTheInvalidEmailErrorUnderTheField() throws Exception {
    SignedIn.user(server, "email-4", "Di", "Falk", "di@example.org");
    FragmentActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    // Each click finds its target by the text shown, so changed labels break this path.
    click(profile, "Personal details");
    click(profile, "Account details");
    click(profile, "di@example.org");
    // The fragment's view is read below, so the test waits until the fragment is resumed.
    assertTrue(until(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChangeEmailFragment && f.isResumed())));
    ViewGroup form = (ViewGroup) ((ViewGroup) profile.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ChangeEmailFragment).findFirst().get().requireView()).getChildAt(0);
    // The first child of the form is the e-mail box; its error text is what gets checked.
    TextInputLayout box = (TextInputLayout) form.getChildAt(0);
    EditText field = box.getEditText();
    // The address has no dot in its domain, which the form rejects.
    type(field, "di@mailtest");
    // Losing focus is what brings up the error, as the assertion right after shows.
    field.clearFocus();
    assertEquals(profile.getString(R.string.textvalidation_email_invalid), String.valueOf(box.getError()));
    screenshot(profile, "change-email-invalid");
  }

  /** The e-mail address in the ID token the app's sign-in client holds. */
  private static String signedInEmail() throws Exception {
    // The token comes from the details of the sign-in client's current user state; payload is read
    // as JSON for its email claim.
    String token = AWSMobileClient.getInstance().currentUserState().getDetails().get("token");
    return signin.SignInService.payload(token).getString("email");
  }

  private static ChangeEmailViewModel model() {
    return injected(new ChangeEmailFragment()).viewModelFactory.create(ChangeEmailViewModel.class);
  }
}
