/*
 * Checks that the change-name form's binding fills its two inputs from the view model with the
 * signed-in user's first and last name, using ScreenBindingsTest's window-attached inflate and its
 * always-resumed lifecycle owner.
 */
package app.ui.binding;

import static eu.interrail.tortevia.Views.injected;
import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertTrue;

import app.changename.ChangeNameFragment;
import app.changename.ChangeNameViewModel;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The change-name form's binding, made from its layout as the app's binder mapper makes it, shows the signed-in user's name. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNameBindingTest {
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
  public void formShowsTheSignedInUsersName() throws Exception {
    SignedIn.user(server, "name-1", "Ann", "Berg", "ann@example.org");
    ChangeNameViewModel model = injected(new ChangeNameFragment()).viewModelFactory.create(ChangeNameViewModel.class);
    ProfileFormBindingImpl binding = new ProfileFormBindingImpl(null, ScreenBindingsTest.inflate(R.layout.fragment_change_name));
    // Without a resumed owner the binding would not observe the view model's LiveData, and the
    // inputs would stay empty.
    binding.setLifecycleOwner(new ScreenBindingsTest.Resumed());
    binding.setViewModel(model);
    // There is no executePendingBindings call; polling until both inputs match also waits for the
    // view model to load the user from the backend.
    assertTrue(until(() -> binding.firstInput.getText().toString().equals("Ann") && binding.secondInput.getText().toString().equals("Berg")));
  }
}
