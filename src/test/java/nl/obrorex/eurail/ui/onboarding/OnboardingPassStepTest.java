/*
 * Drives OnboardingActivity under Robolectric through the network choice and the notification
 * step, then checks where "Go to my pass" leads. The next started activity must be HomeActivity
 * carrying the SELECTPASSORPAPERPASS destination extra. That home screen is then built from the
 * same intent, and started activities are drained until ActivationChoosePassTypeActivity appears.
 * TestApp.backend() is called once before the class's tests, and TestApp's work manager is
 * released after each test.
 */
package nl.obrorex.eurail.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import app.resources.NavigationListener;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The onboarding's pass step: a guest who has a pass ends on "Go to my pass", which opens home and the choice of the pass's type. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPassStepTest {

    /**
     * Runs once before any test in the class, so TestApp.backend() has already been called when
     * the onboarding activity is built.
     */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    /**
     * JUnit runs this after every test, failed ones included.
     */
    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void aGuestWithAPassIsTakenToAddingIt() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // The pass's network, then the notification choices.
        Views.until(() -> onboarding.findViewById(R.id.eurailRadioButton) != null);
        Views.tap(onboarding.findViewById(R.id.eurailRadioButton));
        Views.tap(onboarding.findViewById(R.id.passSelectionButton));
        // Choosing Eurail and confirming leads to the step that holds btn_save, so this wait makes
        // sure that view exists before it is tapped.
        Views.until(() -> onboarding.findViewById(R.id.btn_save) != null);
        Views.tap(onboarding.findViewById(R.id.btn_save));
        // Views.click takes the screen and a visible label, so this step depends on the English
        // text "Go to my pass".
        Views.click(onboarding, "Go to my pass");

        // The returned intent may be null, and assertNotNull turns that into a clear failure
        // before getComponent is dereferenced.
        Intent home = TestApp.awaitNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The destination travels as a serializable extra under EXTRA_DESTINATION, and the home
        // screen built below reads it from this same intent.
        assertEquals(NavigationListener.Destination.SELECTPASSORPAPERPASS, home.getSerializableExtra("EXTRA_DESTINATION"));

        // Robolectric only records started intents and does not open the next activity itself, so
        // HomeActivity is built from the captured intent.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        Intent next = TestApp.awaitNextStartedActivity();
        // Home may start other activities first, so started intents are read one by one until the
        // pass-type choice appears or null comes back, which then fails the assertion below.
        while (next != null && !ActivationChoosePassTypeActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = TestApp.awaitNextStartedActivity();
        }
        assertNotNull("the pass-type choice opens", next);
    }
}
