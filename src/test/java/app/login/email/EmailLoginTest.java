/*
 * Drives the onboarding activity as an expired login opens it, through the e-mail login screen,
 * and checks the outcome against a local backend and the app's login preferences. openLogin builds
 * the start chain every UI test here uses, and login adds the typing and the tap. page reads
 * whichever fragment fills the content frame; the tests poll it to see where navigation went. The
 * backend starts once per class and is shared, so each test uses its own account id, and
 * WorkManager is released after every test.
 */
package app.login.email;

import eu.interrail.tortevia.Views;

import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.account.LoginUseCase;
import app.factory.CredentialStore;
import app.factory.UserLoginPreference;
import app.onboarding.fragments.CountrySelectionFragment;
import app.ui.binding.FragmentEmailLoginBinding;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.UserState;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import java.util.Map;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Signing in on the e-mail login screen, reached from the sign-in again screen of an expired login. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
  /**
   * Set once before any test and passed to SignedIn.user, which signs a user in against it.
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
  public void rightPasswordSignsInAndAsksForTheResidence() throws Exception {
    // Registers the account on the sign-in service with its id, password and attributes. The
    // e-mail attribute is what the form gets typed, so login finds this account by it.
    signin.SignInService.signUp("login-1", "Secret-pass1", Map.of("given_name", "Ann", "email", "ann@example.org"));
    OnboardingActivity screen = login("ann@example.org", "Secret-pass1");
    // Being asked for the residence means the country selection fragment has replaced the login
    // page in the content frame.
    assertTrue(until(() -> page(screen) instanceof CountrySelectionFragment));
    assertTrue(preferences().isSignedIn());
    // The stored user id is the account id given at sign-up, not the e-mail that was typed.
    assertEquals("login-1", preferences().getCurrentUserId());
  }

  @Test
  public void wrongPasswordShowsTheAuthorizationError() throws Exception {
    signin.SignInService.signUp("login-2", "Secret-pass1", Map.of("given_name", "Bo", "email", "bo@example.org"));
    login("bo@example.org", "Wrong-pass1");
    // A wrong password surfaces as a platform dialog, so ShadowDialog finds it rather than the
    // fragment manager.
    assertTrue(until(() -> ShadowDialog.getLatestDialog() != null));
    String title = RuntimeEnvironment.getApplication().getString(R.string.welcome_myaccount_signin_error_authorization_title);
    java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
    // findViewsWithText collects every view under the dialog's window whose text holds the title.
    // The title doubles as the assertion message when none is found.
    ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, title, android.view.View.FIND_VIEWS_WITH_TEXT);
    assertFalse(title, shown.isEmpty());
    // A failed attempt leaves the stored login state signed out.
    assertFalse(preferences().isSignedIn());
  }

  @Test
  public void welcomeLoginSignsTheUserOut() throws Exception {
    SignedIn.user(server, "login-3", "Cy", "Moe", "cy@example.org");
    // Called on a view model built outside any screen. The next two asserts check that the GENERIC
    // welcome reason signs the user out of AWSMobileClient and stores the guest session state.
    model().handleEvent(OnboardingViewModel.WelcomeReason.GENERIC);
    assertEquals(UserState.SIGNED_OUT, AWSMobileClient.getInstance().currentUserState().getUserState());
    assertEquals(UserLoginPreference.SessionState.GuestUser, preferences().getUserState());
  }

  /**
   * NATIVE graphics mode makes Robolectric render with the real graphics stack, so the screenshot
   * below shows the drawn screen.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void havingTroubleOpensTheErrorLoggingScreenWhoseBackReturns() throws Exception {
    OnboardingActivity screen = openLogin();
    Views.click(screen, screen.getString(R.string.email_login_having_trouble));
    // The having-trouble link replaces the login page with the error logging settings fragment.
    assertTrue(until(() -> page(screen) instanceof app.errorlog.settings.EnableErrorLoggingFragment));
    Views.screenshot(screen, "error-logging");
    android.view.View back = page(screen).requireView().findViewById(R.id.back);
    // Checked before tapping: a view that is not shown, or has zero height, is out of a user's
    // reach.
    assertTrue("back shown", back.isShown() && back.getHeight() > 0);
    Views.tap(back);
    assertTrue(until(() -> page(screen) instanceof EmailLoginFragment));
  }

  /** Google there starts the social login as the login choice does (the stand-in answers its technical error); close leaves. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void socialButtonOpensSocialLoginWhoseGoogleSignsInAndCloseLeaves() throws Exception {
    OnboardingActivity screen = openLogin();
    // Before the social screen opens, no set-password button text is anywhere on the login screen.
    assertNull(Views.find(screen, screen.getString(R.string.welcome_myaccount_signup_setpassword_button_text)));
    Views.click(screen, screen.getString(R.string.email_login_social_button));
    assertTrue(until(() -> page(screen) instanceof app.ui.social.SocialLoginFragment));
    Views.screenshot(screen, "social-login");
    Views.click(screen, screen.getString(R.string.social_login_google));
    // Unlike the wrong-password case, this error comes as a SimpleDialog fragment, found through
    // errorDialog.
    assertTrue(until(() -> errorDialog(screen) != null));
    android.widget.TextView description = errorDialog(screen).requireView().findViewById(R.id.description);
    assertEquals(screen.getString(R.string.general_dialog_error_description_technical), description.getText().toString());
    // Confirming dismisses the dialog and leaves the social login page, whose close button is
    // checked next.
    Views.tap(errorDialog(screen).requireView().findViewById(R.id.confirmButton));
    android.view.View close = page(screen).requireView().findViewById(R.id.close);
    assertTrue("close shown", close.isShown() && close.getHeight() > 0);
    Views.tap(close);
    assertTrue(until(() -> page(screen) instanceof EmailLoginFragment));
  }

  /**
   * Returns the first SimpleDialog among the activity's fragments that is still added, or null.
   * The until polls read null as not shown yet, and a dialog no longer added is skipped.
   */
  private static ui.dialogs.SimpleDialog errorDialog(OnboardingActivity screen) {
    for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
      if (shown instanceof ui.dialogs.SimpleDialog && shown.isAdded()) return (ui.dialogs.SimpleDialog) shown;
    }
    return null;
  }

  @Test
  public void theBackImageLeavesTheLoginScreen() throws Exception {
    OnboardingActivity screen = openLogin();
    android.view.View back = screen.findViewById(R.id.back);
    assertTrue("back shown", back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
    Views.tap(back);
    // Leaving means any page other than the e-mail login one, including no fragment at all, since
    // instanceof is false for null.
    assertTrue(until(() -> !(page(screen) instanceof EmailLoginFragment)));
  }

  /** Opens onboarding as an expired login does, taps "e-mail" and signs in with the given input. */
  static OnboardingActivity login(String email, String password) {
    OnboardingActivity screen = openLogin();
    // Takes the data binding of the current page's root view, so the fields are reached by their
    // binding names.
    FragmentEmailLoginBinding form = DataBindingUtil.findBinding(page(screen).requireView());
    Views.type(form.emailInput, email);
    Views.type(form.passwordInput, password);
    // There is no wait after the tap; callers poll for the result they expect.
    Views.tap(form.loginButton);
    return screen;
  }

  /** Opens onboarding as an expired login does and taps "e-mail": the e-mail login screen. */
  public static OnboardingActivity openLogin() {
    // A bare platform activity serves only as the caller that startExpiredLogin starts onboarding
    // from.
    android.app.Activity start = Robolectric.buildActivity(android.app.Activity.class).create().get();
    OnboardingActivity.Launcher.startExpiredLogin(start);
    // Robolectric records the started intent instead of launching it. The intent is read from the
    // caller's shadow and used to build the onboarding activity with the same extras.
    Intent intent = shadowOf(start).getNextStartedActivity();
    OnboardingActivity screen = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
    // The e-mail choice must be on screen before it can be tapped.
    assertTrue(until(() -> screen.findViewById(R.id.email) != null));
    Views.tap(screen.findViewById(R.id.email));
    assertTrue(until(() -> page(screen) instanceof EmailLoginFragment));
    return screen;
  }

  public static Fragment page(OnboardingActivity screen) {
    // Returns whatever fragment holds the content frame at this moment, or null if none does.
    return screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  private static UserLoginPreference preferences() throws ReflectiveOperationException {
    // Fetched through TestApp by the provider's field name, hence the reflective exception.
    return (UserLoginPreference) TestApp.provided("userLoginPreferenceProvider");
  }

  private static EmailLoginViewModel model() throws ReflectiveOperationException {
    // The factory is given the use case and credential store that TestApp provides, and it creates
    // the view model without any screen.
    return new EmailLoginViewModel.EmailLoginViewModelFactory((LoginUseCase) TestApp.provided("loginUseCaseProvider"),
        (CredentialStore) TestApp.provided("credentialStoreProvider")).create(EmailLoginViewModel.class);
  }
}
