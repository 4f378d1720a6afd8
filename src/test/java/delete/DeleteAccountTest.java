/*
 * Signs a user in, removes the active network through Robolectric's connectivity shadow, and
 * checks that deleting the account then emits only the no-network event.
 */
package delete;

import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deleting the signed-in user's account: offline, the screen asks for a connection (the backend deletion is in src/test/pending/delete). */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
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
  public void deleteOfflineAsksForAConnection() throws Exception {
    SignedIn.user(server, "delete-2", "Bo", "Lind", "bo@example.org");
    DeleteAccountViewModel model = model();
    // Done after the view model is made and before the click, so the check at deletion time sees
    // no active network.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    model.onDeleteClick();
    // NoNetworkEvent is a singleton object, so a reference comparison is enough.
    assertTrue(until(() -> model.getEvents().getValue() == DeleteAccountViewModel.DeleteAccountEvent.NoNetworkEvent.INSTANCE));
  }

  private static DeleteAccountViewModel model() {
    return injected(new DeleteAccountFragment()).factory.create(DeleteAccountViewModel.class);
  }
}
