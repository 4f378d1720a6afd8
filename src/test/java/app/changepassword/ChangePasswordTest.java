package app.changepassword;

import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    model.getEvents().observeForever(events::add);
    model.changePassword("Old-secret1", "New-secret2", "New-secret2");
    assertTrue(until(() -> events.contains(ChangePasswordViewModel.ViewEvent.SuccessEvent.INSTANCE)));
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
    signin.SignInService.authenticate("bo@example.org", SignedIn.PASSWORD);
  }

  private static ChangePasswordViewModel model() {
    return injected(new ChangePasswordFragment()).viewModelFactory.create(ChangePasswordViewModel.class);
  }
}
