package app.login.email;

import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.LoginUseCase;
import app.factory.CredentialStore;
import app.factory.UserLoginPreference;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.UserState;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in and out on the e-mail login screen's view model, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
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
  public void rightPasswordSignsTheUserIn() throws Exception {
    signin.SignInService.signUp("login-1", "Secret-pass1", Map.of("given_name", "Ann", "email", "ann@example.org"));
    EmailLoginViewModel model = model();
    List<EmailLoginViewModel.LoginUiEvent> finished = new ArrayList<>();
    model.getEvents2().observeForever(finished::add);
    model.login("ann@example.org", "Secret-pass1");
    assertTrue(until(() -> !finished.isEmpty()));
    assertTrue(preferences().isSignedIn());
    assertEquals("login-1", preferences().getCurrentUserId());
  }

  @Test
  public void wrongPasswordIsRefusedAsNotAuthorized() throws Exception {
    signin.SignInService.signUp("login-2", "Secret-pass1", Map.of("given_name", "Bo", "email", "bo@example.org"));
    EmailLoginViewModel model = model();
    List<EmailLoginBaseViewModel.LoginEvent> events = new ArrayList<>();
    model.getEvents().observeForever(events::add);
    model.login("bo@example.org", "Wrong-pass1");
    assertTrue(until(() -> events.stream().anyMatch(e -> e instanceof EmailLoginBaseViewModel.LoginEvent.Failure)));
    EmailLoginBaseViewModel.LoginEvent failure = events.stream().filter(e -> e instanceof EmailLoginBaseViewModel.LoginEvent.Failure).findFirst().get();
    assertEquals(new LoginUseCase.LoginException.AuthorizationException(false), ((EmailLoginBaseViewModel.LoginEvent.Failure) failure).getCause());
    assertFalse(preferences().isSignedIn());
  }

  @Test
  public void welcomeLoginSignsTheUserOut() throws Exception {
    SignedIn.user(server, "login-3", "Cy", "Moe", "cy@example.org");
    model().handleEvent(OnboardingViewModel.WelcomeReason.GENERIC);
    assertEquals(UserState.SIGNED_OUT, AWSMobileClient.getInstance().currentUserState().getUserState());
    assertEquals(UserLoginPreference.SessionState.GuestUser, preferences().getUserState());
  }

  private static UserLoginPreference preferences() throws ReflectiveOperationException {
    return (UserLoginPreference) TestApp.provided("userLoginPreferenceProvider");
  }

  /** The view model as the login screen's factory makes it, from the app's own use case and store. */
  private static EmailLoginViewModel model() throws ReflectiveOperationException {
    return new EmailLoginViewModel.EmailLoginViewModelFactory((LoginUseCase) TestApp.provided("loginUseCaseProvider"),
        (CredentialStore) TestApp.provided("credentialStoreProvider")).create(EmailLoginViewModel.class);
  }
}
