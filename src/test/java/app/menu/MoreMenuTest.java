/*
 * Opens the home activity straight on its More tab, drives menu rows by their visible text and
 * checks what each row starts or changes. tap waits for the More fragment and scrolls its list
 * until the row is found, and answerLogout presses a button in the logout dialog fragment. Started
 * screens are read from TestApp.awaitNextStartedActivity instead of being launched. The backend
 * starts once per class, and sign-in state is read back from fresh preference objects over the
 * application's stored preferences.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import app.factory.UserLoginPreference;
import app.preferences.GeneralPreferences;
import app.resources.NavigationListener.Destination;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.conditions.DocumentsActivity;
import nl.obrorex.eurail.ui.feedback.GeneralFeedbackActivity;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The More tab of the main screen: log out asks first, then signs out and leaves home; documents opens the documents screen; feedback opens its own screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreMenuTest {
  /**
   * Started once for the class; only the log-out test signs a user in on it.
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

  private static HomeActivity moreTab() {
    // The destination extra selects the More tab when home is created.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("EXTRA_DESTINATION", Destination.MORE);
    return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
  }

  /** Taps the menu row of that text, scrolled to as the user does (the list is longer than the screen). */
  private static void tap(HomeActivity home, String text) {
    // The menu list is read only once the More fragment fills the content frame.
    assertTrue(Views.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MoreFragment));
    androidx.recyclerview.widget.RecyclerView list = ((MoreFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getBinding().recyclerView;
    // Scrolls one position at a time from the top until the text is found or every position has
    // been scrolled to. Views.find is checked before each step, so an already visible row causes
    // no scrolling.
    for (int i = 0; i < list.getAdapter().getItemCount() && Views.find(home, text) == null; i++) list.scrollToPosition(i);
    Views.click(home, text);
  }

  private static boolean signedIn() {
    // Built afresh over the application's preferences on each call, so every check reads the
    // stored state.
    return new UserLoginPreference(new GeneralPreferences(RuntimeEnvironment.getApplication())).isSignedIn();
  }

  /** Taps the logout dialog's button of that id (its own window, so looked up in the dialog). */
  private static void answerLogout(HomeActivity home, int button) {
    // The dialog fragment is looked up by its tag once it has been added.
    assertTrue(Views.until(() -> home.getSupportFragmentManager().findFragmentByTag("logout-dialog") != null));
    View view = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("logout-dialog")).requireView().findViewById(button);
    // The button must be enabled, because a disabled one would ignore the tap.
    assertTrue(view.isEnabled());
    Views.tap(view);
  }

  @Test
  public void logOutAsksThenSignsOutAndStartsOnboarding() throws Exception {
    SignedIn.user(server, "more-1", "Eva", "Holm", "more1@example.org");
    HomeActivity home = moreTab();
    tap(home, "Log out");
    // firstButton is the cancel answer: the user stays signed in and home stays open.
    answerLogout(home, R.id.firstButton);
    assertTrue("cancel keeps the user", signedIn());
    assertFalse(home.isFinishing());

    tap(home, "Log out");
    // secondButton confirms. Onboarding is started, the stored state becomes signed out and home
    // finishes.
    answerLogout(home, R.id.secondButton);
    Intent next = TestApp.awaitNextStartedActivity();
    assertNotNull(next);
    assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    assertFalse(signedIn());
    assertTrue(home.isFinishing());
  }

  @Test
  public void feedbackOpensItsScreenWhoseLowRatingIsThankedAndLeavesHomeOpen() throws Exception {
    HomeActivity home = moreTab();
    tap(home, "Feedback");
    Intent next = TestApp.awaitNextStartedActivity();
    assertEquals(GeneralFeedbackActivity.class.getName(), next.getComponent().getClassName());
    GeneralFeedbackActivity feedback = Robolectric.buildActivity(GeneralFeedbackActivity.class, next).setup().get();
    // Tapping the first emoji brings up the send button, so the button is awaited as shown before
    // it is tapped.
    Views.tap(feedback.findViewById(R.id.feedback_emoji_view_1));
    View send = feedback.findViewById(R.id.send_feedback_button);
    assertTrue(Views.until(send::isShown));
    Views.screenshot(feedback, "feedback-screen");
    Views.tap(send);
    // The thank-you dialog is a child of the fragment in the feedback screen's content frame,
    // found by tag once it is added.
    DialogFragment received = (DialogFragment) await(() -> feedback.getSupportFragmentManager().findFragmentById(R.id.content_frame)
        .getChildFragmentManager().findFragmentByTag("FeedbackReceivedDialog"));
    View dialog = received.requireView();
    assertEquals("Thank you for your feedback", ((android.widget.TextView) dialog.findViewById(R.id.title)).getText().toString());
    Views.tap(dialog.findViewById(R.id.confirmButton));
    // Confirming finishes only the feedback screen; home, built separately, keeps running.
    assertTrue(feedback.isFinishing());
    assertFalse(home.isFinishing());
  }

  /**
   * Polls the supplier until it gives a non-null value, failing the test otherwise, then calls it
   * again for the value. The supplier must therefore give the same result both times.
   */
  private static Object await(java.util.function.Supplier<Object> found) {
    assertTrue(Views.until(() -> found.get() != null));
    return found.get();
  }

  @Test
  public void documentsOpensTheDocumentsScreen() throws Exception {
    HomeActivity home = moreTab();
    // Taken before the tap, so it shows the menu as first opened.
    Views.screenshot(home, "more-menu");
    tap(home, "Documents");
    Intent next = TestApp.awaitNextStartedActivity();
    assertNotNull(next);
    assertEquals(DocumentsActivity.class.getName(), next.getComponent().getClassName());
  }
}
