/*
 * Both tests go through chooseAndContinue. It builds the choose-type screen, checks that Continue
 * stays disabled until a type is picked, then picks the type and continues. A mobile pass must
 * lead to the redeem-by-number form. A paper pass must lead to the new-trip screen, flagged so
 * that the trip it creates is connected to the pass.
 */
package nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a pass: the traveller picks mobile or paper, and continue opens that type's flow. */
@RunWith(RobolectricTestRunner.class)
public class ActivationChoosePassTypeActivityTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /**
     * Picks the pass type by its visible label and presses Continue; the caller then checks which
     * screen was started.
     */
    private static ActivationChoosePassTypeActivity chooseAndContinue(String type) {
        ActivationChoosePassTypeActivity screen = Robolectric.buildActivity(ActivationChoosePassTypeActivity.class).setup().get();
        // await also waits for Continue to appear before its enabled state is read.
        assertFalse("continue waits for a choice", Views.await(screen, "Continue").isEnabled());
        Views.click(screen, type);
        assertTrue(Views.find(screen, "Continue").isEnabled());
        Views.click(screen, "Continue");
        return screen;
    }

    @Test
    public void aMobilePassGoesOnToRedeemingItByNumber() {
        chooseAndContinue("Mobile pass");
        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull(next);
        assertEquals(RedeemPassActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPaperPassGoesOnToATripToConnectItTo() {
        chooseAndContinue("Paper pass");
        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewCreateTripActivity.class.getName(), next.getComponent().getClassName());
        // The default is false, so the test fails if the flag is missing.
        assertTrue(next.getBooleanExtra("CREATE_AND_CONNECT_TO_PASS", false));
    }
}
