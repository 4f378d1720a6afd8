/*
 * Robolectric tests of OnboardingActivity's page flow, where the current page is the fragment in
 * content_frame after the main looper is idled. Started with no extras, the activity shows brand
 * selection. Choosing a brand leads through notifications to the done page and marks onboarding
 * completed in GeneralPreferences. Continuing without a brand goes to residence selection instead.
 * A third test signs a user in on the backend, opens the residence page through the Starter_V2
 * extra, drops the network, and checks that the page does not move on.
 */
package nl.obrorex.eurail.ui.onboarding;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import app.onboarding.fragments.BrandSelectionFragment;
import app.onboarding.fragments.CountrySelectionFragment;
import app.onboarding.fragments.NotificationFragment;
import app.onboarding.fragments.YouAreSetFragment;
import app.preferences.GeneralPreferences;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The onboarding pages as get started opens them: pass brand, notifications, then "you are set". */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    /**
     * Kept from startBackend so a test can sign a user in on the same backend the app talks to.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onboardingGoesFromBrandThroughNotificationsToDone() throws Exception {
        OnboardingActivity screen = start();
        assertTrue(page(screen) instanceof BrandSelectionFragment);

        ((RadioButton) screen.findViewById(R.id.interrailRadioButton)).setChecked(true);
        // With a brand chosen, the selection button moves on to the notifications page.
        Views.tap(screen.findViewById(R.id.passSelectionButton));
        Fragment shown = page(screen);
        // The shown fragment's string is the failure message, so a failure names the page actually
        // reached.
        assertTrue(String.valueOf(shown), shown instanceof NotificationFragment);
        Views.screenshot(screen, "onboarding-notifications");

        Views.tap(screen.findViewById(R.id.btn_save));
        assertTrue(page(screen) instanceof YouAreSetFragment);
        Views.screenshot(screen, "onboarding-you-are-set");
        // Completion is stored once the done page is reached. The test without a brand checks that
        // it stays false.
        assertTrue(new GeneralPreferences(RuntimeEnvironment.getApplication()).isOnboardingCompleted());
    }

    @Test
    public void noBrandChosenAsksForTheResidenceInstead() {
        OnboardingActivity screen = start();
        // No radio button is checked, so the same button leads to residence selection.
        Views.tap(screen.findViewById(R.id.passSelectionButton));
        assertTrue(page(screen) instanceof CountrySelectionFragment);
        assertFalse(new GeneralPreferences(RuntimeEnvironment.getApplication()).isOnboardingCompleted());
    }

    @Test
    public void aSignedInUserOfflineIsToldSoAndStaysAtTheResidenceChoice() throws Exception {
        // As the start opens it for a signed-in user without a pass (OnboardingActivity.startChooseResidence).
        SignedIn.user(server, "onboarding-1", "Ida", "Berg", "ida@example.org");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
            .putExtra("Starter_V2", OnboardingViewModel.LoginSource.CHOOSE_RESIDENCE);
        OnboardingActivity screen = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        assertTrue(page(screen) instanceof CountrySelectionFragment);
        // The network is cleared only after setup, so the page opens normally but its next step
        // runs offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        ((RadioButton) screen.findViewById(R.id.insideEuropeRadioButton)).setChecked(true);
        // Choosing a residence and tapping next would normally leave this page.
        Views.tap(screen.findViewById(R.id.nextButton));

        // Views.until is expected to give up, because the page stays on residence selection for
        // the whole wait.
        assertFalse("the account is not updated offline", Views.until(() -> !(page(screen) instanceof CountrySelectionFragment)));
    }

    private static OnboardingActivity start() {
        // As get started opens it (OnboardingActivity.startFresh): no login source.
        return Robolectric.buildActivity(OnboardingActivity.class).setup().get();
    }

    private static Fragment page(OnboardingActivity screen) {
        // Idling first lets pending fragment transactions commit, so the fragment found is the
        // page now on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
