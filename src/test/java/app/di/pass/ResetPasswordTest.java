/*
 * Drives the password-reset flow against the test backend: a user is created in SignInService, the
 * login screen is opened through EmailLoginTest's helpers, and the reset form is filled and
 * submitted until SignInService's mailbox holds a message for the address. The second test skips
 * the screen and calls ResetPasswordUseCase directly, wired from the same providers the app's
 * graph gives the screen. The backend is started once before any test, and the WorkManager is
 * released after each test so no queued work carries into the next.
 */
package app.di.pass;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.account.MyAccountUserUseCase;
import app.network.graphql.NetworkUtils;
import app.providers.DispatcherProvider;
import eu.interrail.tortevia.TestApp;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertTrue;
import androidx.databinding.DataBindingUtil;
import app.login.email.EmailLoginTest;
import app.ui.binding.FragmentEmailLoginBinding;
import app.ui.binding.FragmentResetPasswordBinding;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import signin.SignInService;

/** Forgot password: the app asks for a reset, the sign-in stand-in mails a code, the code sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void forgotPasswordOnTheLoginScreenMailsACode() throws Exception {
    // The user must exist before the reset, or the mailbox check at the end could never see a
    // message for this address.
    SignInService.signUp("reset-1", "Old-secret1", Map.of("given_name", "Fay", "email", "fay@example.org"));
    OnboardingActivity screen = EmailLoginTest.openLogin();
    Views.tap(((FragmentEmailLoginBinding) DataBindingUtil.findBinding(EmailLoginTest.page(screen).requireView())).emailLabel);
    assertTrue(until(() -> EmailLoginTest.page(screen) instanceof ResetPasswordFragment));
    FragmentResetPasswordBinding form = DataBindingUtil.findBinding(EmailLoginTest.page(screen).requireView());
    // Focus is given before typing and cleared after it because the test reads the validation
    // error right after the field loses focus.
    form.passwordInput.requestFocus();
    Views.type(form.passwordInput, "fay@mailtest");
    form.passwordInput.clearFocus();
    // The error is read from the TextInputLayout two parents up, since the Material layout wraps
    // its edit text in an inner frame.
    assertEquals(screen.getString(eu.interrail.tortevia.R.string.textvalidation_email_invalid),
        String.valueOf(((com.google.android.material.textfield.TextInputLayout) form.passwordInput.getParent().getParent()).getError()));
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the error text fades in
    Views.screenshot(screen, "reset-password-invalid-email");
    Views.type(form.passwordInput, "fay@example.org");
    Views.tap(form.resetButton);
    // Waits until the backend has stored a message under the address, which shows the reset
    // request reached it.
    assertTrue(until(() -> SignInService.mailbox.get("fay@example.org") != null));
  }

  @Test
  public void anUnknownAddressIsAServerError() throws Exception {
    assertEquals(ResetPasswordUseCase.ResetPasswordError.ServerError.INSTANCE,
        assertThrows(ResetPasswordUseCase.ResetPasswordError.class, () -> reset("nobody@example.org")));
  }

  /** The reset as the reset-password screen's use case sends it. */
  private static void reset(String email) throws Exception {
    // The three collaborators are looked up by their provider names in the app's graph, so the use
    // case gets the same dependencies the screen's own one gets.
    ResetPasswordUseCase usecase = PassFactory.newInstance((DispatcherProvider) TestApp.provided("dispatcherProviderProvider"),
        (NetworkUtils) TestApp.provided("networkUtilsProvider"), (MyAccountUserUseCase) TestApp.provided("myAccountUserUseCaseProvider"));
    // The lambda serves as the suspend block: runBlocking hands it a continuation, which is passed
    // straight to the suspend execute, so an error thrown there leaves runBlocking and reaches
    // assertThrows.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> usecase.execute(new ResetPasswordModel(email), continuation));
  }
}
