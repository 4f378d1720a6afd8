/*
 * Checks that a Google social sign-in attempt, made directly on RpaOnboardingViewModel, ends in a
 * technical-error view state. The view model comes from the factory TestApp exposes under a
 * provider name. A forever observer records every state the model emits into a list, which the
 * test then polls.
 */
package nl.obrorex.eurail.ui.onboarding;

import static eu.interrail.tortevia.Views.until;
import static org.junit.Assert.assertTrue;

import auth.SocialProvider;
import eu.interrail.tortevia.TestApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Social sign-in: its hosted sign-in page is not available here, which the onboarding shows as a technical error. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void unavailableSocialSignInShowsTheTechnicalError() throws Exception {
    // The factory is looked up by its provider name and cast, so a renamed provider or a different
    // type fails here.
    OnboardingViewModelFactory factory = (OnboardingViewModelFactory) TestApp.provided("onboardingActivityViewModelFactoryProvider");
    RpaOnboardingViewModel model = factory.create(RpaOnboardingViewModel.class);
    List<OnboardingViewModel.ViewState> states = new ArrayList<>();
    // observeForever needs no lifecycle owner, so every state from this point on lands in the
    // list.
    model.getViewState().observeForever(states::add);
    // The activity is only built, with no lifecycle step run on it, and is passed along as the
    // Activity the sign-in starts from.
    model.loginWithSocial(Robolectric.buildActivity(OnboardingActivity.class).get(), SocialProvider.GOOGLE);
    // contains relies on ShowError's equals comparing the error type, so a ShowError(TECHNICAL)
    // emitted at any point counts, not only the latest state.
    assertTrue(until(() -> states.contains(new OnboardingViewModel.ViewState.ShowError(OnboardingViewModel.ErrorType.TECHNICAL))));
  }
}
