/*
 * Tests account sign-up through the onboarding screens and directly through the use case. The
 * screen test steps back from the login page to the welcome page and goes through country
 * selection to the registration form. There it checks that an invalid email shows an error, then
 * submits valid details. It then confirms that the user can authenticate, is marked signed in, and
 * has a backend account with the given first name. The second test registers the same address
 * twice and expects the second attempt to be refused.
 */
package app.checkout;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.account.MyAccountUserUseCase;
import app.factory.UserLoginPreference;
import app.network.graphql.NetworkUtils;
import app.pass.RailNetwork;
import app.providers.DispatcherProvider;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import static eu.interrail.tortevia.Views.until;
import androidx.databinding.DataBindingUtil;
import app.login.email.EmailLoginTest;
import app.onboarding.fragments.CountrySelectionFragment;
import app.ui.binding.FragmentRegisterUserBinding;
import eu.interrail.tortevia.R;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing up a new account: the user on the sign-in stand-in, signed in, and the account on the backend. */
@RunWith(RobolectricTestRunner.class)
public class RegisterNewAccountTest {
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
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void createAccountOnTheWelcomeScreenSignsUpAndMovesOn() throws Exception {
    OnboardingActivity screen = EmailLoginTest.openLogin();
    // Going back from the login page shows the welcome page, whose create-account button the test
    // waits for before tapping.
    screen.onBackPressed();
    assertTrue(until(() -> screen.findViewById(R.id.create_account) != null));
    Views.tap(screen.findViewById(R.id.create_account));
    assertTrue(until(() -> EmailLoginTest.page(screen) instanceof CountrySelectionFragment));
    Views.tap(screen.findViewById(R.id.nextButton));
    assertTrue(until(() -> EmailLoginTest.page(screen) instanceof RegisterUserFragment));
    FragmentRegisterUserBinding form = DataBindingUtil.findBinding(EmailLoginTest.page(screen).requireView());
    Views.type(form.firstNameInput, "Dan");
    Views.type(form.lastNameInput, "Secret-pass1");
    form.emailInput.requestFocus();
    Views.type(form.emailInput, "dan@mailtest");
    // Moving focus to the password field takes focus off the email field, and the invalid-address
    // error is read after that.
    form.passwordInput.requestFocus();
    assertEquals(screen.getString(R.string.textvalidation_email_invalid),
        String.valueOf(((com.google.android.material.textfield.TextInputLayout) form.emailInput.getParent().getParent()).getError()));
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the error text fades in
    Views.screenshot(screen, "register-invalid-email");
    Views.type(form.emailInput, "dan@example.org");
    Views.type(form.passwordInput, "Secret-pass1");
    Views.tap(form.termsCheckBox);
    // Idling the main looper lets the checkbox change settle before submit is tapped.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    Views.tap(form.submitButton);
    assertTrue(until(() -> !(EmailLoginTest.page(screen) instanceof RegisterUserFragment)));
    signin.SignInService.authenticate("dan@example.org", "Secret-pass1");
    // The preference object comes from the test app's providers, so it reflects the state the
    // sign-up wrote.
    UserLoginPreference preferences = (UserLoginPreference) TestApp.provided("userLoginPreferenceProvider");
    assertTrue(preferences.isSignedIn());
    // Queries the account over GraphQL as the new user, passing the same user id as the query
    // variable.
    String account = SignedIn.graphql(server, preferences.getCurrentUserId(),
        "{\"query\":\"query GetMyAccountUser($id: ID!) { getMyAccountUser(id: $id) { firstName } }\",\"variables\":{\"id\":\""
        + preferences.getCurrentUserId() + "\"}}");
    assertTrue(account, account.contains("\"firstName\":\"Dan\""));
  }

  @Test
  public void anAddressSignedUpBeforeIsRefused() throws Exception {
    register("Eva", "eva@example.org");
    assertThrows(RegisterNewAccountUsecase.RegisterException.UserAlreadyExists.class, () -> register("Eve", "eva@example.org"));
  }

  private static void register(String firstName, String email) throws Exception {
    // The use case is assembled from three dependencies that are fetched from the test app by
    // provider name.
    RegisterNewAccountUsecase usecase = CheckoutFactory.newInstance((DispatcherProvider) TestApp.provided("dispatcherProviderProvider"),
        (NetworkUtils) TestApp.provided("networkUtilsProvider"), (MyAccountUserUseCase) TestApp.provided("myAccountUserUseCaseProvider"));
    RegistrationModel model = new RegistrationModel(RailNetwork.EURAIL, firstName, email, "Secret-pass1", "Secret-pass1");
    // runBlocking waits for the suspending execute to finish, so a refusal reaches assertThrows as
    // a thrown exception.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> usecase.execute(model, continuation));
  }
}
