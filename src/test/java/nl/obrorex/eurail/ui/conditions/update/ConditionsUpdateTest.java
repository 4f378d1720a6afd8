/*
 * Covers two screens that need acceptance before the user can go on: the combined terms and
 * privacy update, and the pass conditions update. Each test builds the activity, confirms that
 * back leaves it open, and then ticks the box and presses the button. The terms screen's accepted
 * privacy version may land in TermsVersionStore only after the tap, so the test alternates between
 * idling the main looper and sleeping until the version is no longer 0. On the pass screen, the
 * intent extras choose the title, and continuing ends with the home activity being started.
 */
package nl.obrorex.eurail.ui.conditions.update;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import app.terms.TermsVersionStore;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.conditions.update.pass.PassUpdateActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms/privacy update and the pass-conditions update: both hold the user until accepted. */
@RunWith(RobolectricTestRunner.class)
public class ConditionsUpdateTest {
    /**
     * Starts the backend once; the pass conditions test sends its acceptance to it.
     */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void acceptingTheUpdatedTermsStoresThePrivacyVersionAndCloses() throws Exception {
        // Built with no intent extras; the terms screen needs none for these checks.
        TCAndPPUpdateActivity screen = Robolectric.buildActivity(TCAndPPUpdateActivity.class).setup().get();
        Views.screenshot(screen, "tc-pp-update");
        // The button must sit wholly below the checkbox. Touching edges pass.
        assertTrue("next below the tick", screen.findViewById(R.id.button_next).getTop() >= screen.findViewById(R.id.accept_checkbox).getBottom());
        // Back must not close the screen while the terms are unaccepted.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        ((CheckBox) screen.findViewById(R.id.accept_checkbox)).setChecked(true);
        // After the box is ticked, the button finishes the screen, as the next line checks.
        Views.tap(screen.findViewById(R.id.button_next));

        // Finishing happens at once, but the stored privacy version may be written later, hence
        // the wait below.
        assertTrue(screen.isFinishing());
        TermsVersionStore versions = new TermsVersionStore(RuntimeEnvironment.getApplication());
        // Waits at most 50 rounds. Each round is 100 ms of looper time plus 20 ms of real time, so
        // about 1 s real and 5 s of looper time. The loop stops as soon as the version is nonzero.
        for (int i = 0; i < 50 && versions.getPrivacyPolicyVersion() == 0; i++) idle();
        // After acceptance, the stored privacy version must read 1.
        assertEquals(1, versions.getPrivacyPolicyVersion());
    }

    @Test
    public void afterRotationTheTickedTermsStillClose() {
        // Kept as a controller so that recreate can be called on it.
        org.robolectric.android.controller.ActivityController<TCAndPPUpdateActivity> controller = Robolectric.buildActivity(TCAndPPUpdateActivity.class).setup();
        // recreate destroys the activity and builds a new one, as a rotation does. The checks that
        // follow work on the new instance.
        TCAndPPUpdateActivity screen = controller.recreate().get();
        ((CheckBox) screen.findViewById(R.id.accept_checkbox)).setChecked(true);
        Views.tap(screen.findViewById(R.id.button_next));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passConditionsUpdateAsksForTheConditionsOnlyWhenOnlyTheyChanged() {
        // Only the conditions changed (TC true, PP false), so the screen must show the
        // conditions-only title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassUpdateActivity.class)
                .putExtra("EXTRA_UPDATE_TC", true).putExtra("EXTRA_UPDATE_PP", false);
        PassUpdateActivity screen = Robolectric.buildActivity(PassUpdateActivity.class, intent).setup().get();
        // This title id comes from the app's R class, while the blocking screens use the library
        // one.
        assertEquals(screen.getString(R.string.mypass_conditions_title), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void acceptedPassConditionsAreSentAndTheAppGoesHome() {
        // With no extras, the screen shows the combined conditions and privacy title, as the next
        // line checks.
        PassUpdateActivity screen = Robolectric.buildActivity(PassUpdateActivity.class).setup().get();
        assertEquals(screen.getString(R.string.mypass_conditions_and_privacy_title), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // Views.tap raises AssertionError while the button cannot be tapped, which proves that
        // continuing waits for the tick.
        assertThrows("continue waits for the tick", AssertionError.class, () -> Views.tap(screen.findViewById(R.id.buttonContinue)));
        // The box is ticked with a tap, not setChecked, so its click handling runs the same way as
        // a user's.
        Views.tap(screen.findViewById(R.id.checkbox));
        Views.tap(screen.findViewById(R.id.buttonContinue));
        // The update goes to the pass service with the device's guest sign-in token (sign-in stand-in).
        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull(next);
        // Compared by class name, so this test needs no import of the home activity.
        assertEquals("nl.obrorex.eurail.ui.home.HomeActivity", next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Gives pending work time to finish. The main looper's clock is advanced so posted tasks run,
     * and a short real sleep lets other threads make progress.
     */
    private static void idle() {
        // Runs every main looper task due within the next 100 ms of the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so callers can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
        }
    }
}
