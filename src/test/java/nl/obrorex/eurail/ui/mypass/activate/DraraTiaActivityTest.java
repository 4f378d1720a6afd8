/*
 * Starts pass activation for a pass that is stored on the device and checks what follows the
 * intro's start button. A helper stores a redeemed pass valid for ten more days, sets whether the
 * device has a secure lock, refreshes the session, builds the activity with the pass id and taps
 * the intro. With a secure lock, the content switches to the pass fragment showing the pass's
 * number and holder. Without one, a warning dialog opens and the intro stays.
 */
package nl.obrorex.eurail.ui.mypass.activate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.di5.Passes;
import app.ui2.SessionManager;
import draratia.PassFragment;
import draratia.StartActivationFragment;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

/** Activating a pass as the my-pass tab starts it (the pass's id as extra): the intro, then the pass's details to confirm. */
@RunWith(RobolectricTestRunner.class)
public class DraraTiaActivityTest {

    /**
     * Starts the shared backend once for both tests.
     */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /** The screen as the my-pass tab starts it for a kept pass, after its intro's start button. */
    private static DraraTiaActivity startActivating(boolean deviceLocked) throws Exception {
        // The end date is ten days after today, so the pass is still valid on any day the test
        // runs.
        Passes.keepOnDevice(Passes.json("pass-d1", "AB12CD34", "redeemed", null, null, LocalDate.now().plusDays(10).toString()));
        // This sets what the KeyguardManager reports as a secure lock screen, the case the two
        // tests tell apart.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(deviceLocked);
        // The session is refreshed before the screen is built, so the session is in place when the
        // activity starts.
        new SessionManager(RuntimeEnvironment.getApplication()).refreshSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraraTiaActivity.class).putExtra("EXTRA_PASS_ID", "pass-d1");
        // Built from the intent carrying the pass id, as the my-pass tab passes it.
        DraraTiaActivity screen = Robolectric.buildActivity(DraraTiaActivity.class, intent).setup().get();
        Fragment intro = screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The first content must be the intro fragment. On failure, the message shows what was
        // there.
        assertTrue("intro: " + intro, intro instanceof StartActivationFragment);
        // The start button is taken as the intro view's first child, so moving it in the layout
        // breaks this helper.
        Views.tap(((ViewGroup) intro.requireView()).getChildAt(0));
        return screen;
    }

    @Test
    public void startingShowsThePassToActivate() throws Exception {
        // A locked device whose user just unlocked it.
        DraraTiaActivity screen = startActivating(true);
        // The switch to the pass fragment happens after the tap, so the test waits for it.
        assertTrue(Views.until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PassFragment));
        // The pass's number from the stored pass must show on screen.
        assertNotNull(Views.await(screen, "AB12CD34"));
        assertNotNull(Views.await(screen, "Anna Jansen"));
    }

    @Test
    public void aDeviceWithoutAScreenLockIsAskedForOneFirst() throws Exception {
        DraraTiaActivity screen = startActivating(false);
        // The screen-lock warning is found by its fragment tag.
        assertTrue(Views.until(() -> screen.getSupportFragmentManager().findFragmentByTag("WARNING_SECURE_DIALOG_TAG") != null));
        // The intro stays in the content frame while the warning is up.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof StartActivationFragment);
    }
}
