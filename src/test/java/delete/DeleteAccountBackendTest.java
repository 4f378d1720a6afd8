package delete;

import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import eu.interrail.tortevia.ShadowSignedInMobileClient;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Deleting the signed-in user's account on the backend: the success screen shows the deleted e-mail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSignedInMobileClient.class)
public class DeleteAccountBackendTest {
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
  public void deletedAccountIsGoneFromTheBackend() throws Exception {
    SignedIn.user(server, "delete-1", "Ann", "Berg", "ann@example.org");
    DeleteAccountViewModel model = model();
    model.onDeleteClick();
    assertTrue(until(() -> Boolean.TRUE.equals(model.getState().getShowSuccessScreen().getValue())));
    assertEquals("ann@example.org", model.getState().getErrorMessage().getValue());
    String user = SignedIn.graphql(server, "delete-1", "{\"query\":\"query GetMyAccountUser($id: ID!) { getMyAccountUser(id: $id) { id } }\",\"variables\":{\"id\":\"delete-1\"}}");
    assertTrue(user, user.contains("\"getMyAccountUser\":null"));
  }

  private static DeleteAccountViewModel model() {
    return injected(new DeleteAccountFragment()).factory.create(DeleteAccountViewModel.class);
  }
}
