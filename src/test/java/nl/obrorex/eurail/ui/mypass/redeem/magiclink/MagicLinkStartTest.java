/*
 * Tests of a redeem link arriving from outside the app. The backend holds two passes with the same
 * last name, and their numbers are listed in the link's hash. The first test resolves a browsable
 * link through the package manager to the start screen. It then follows the instruction screen to
 * the redeem screen, redeems only the second pass, and checks the backend record. The second test
 * delivers links with bad hashes to a start screen that is already showing. It expects the
 * invalid-link dialog and no new activity. The open helper and the first test both mark
 * get-started as done before building the start screen.
 */
package nl.obrorex.eurail.ui.mypass.redeem.magiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import app.preferences.GeneralPreferences;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivityTest;
import nl.obrorex.eurail.ui.startup.StartupActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A magic link (path /redeempass on the share host, its passes in the hash) opened from outside the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicLinkStartTest {
    /**
     * Shared by both tests; seeded once for the class in startBackend.
     */
    private static backend.BackendServer server;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        server = TestApp.backend();
        // The pass numbers match those in the link's hash, and the schema version is the one
        // RedeemPassActivityTest accepts without asking for an update.
        server.addPass(RedeemPassActivityTest.pass("pass-ml1", "ML11AA11", "Jansen", "2023-01-01"));
        server.addPass(RedeemPassActivityTest.pass("pass-ml2", "ML22BB22", "Jansen", "2023-01-01"));
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /** The start screen of an app whose get started is done, receiving the link while it shows (as a new intent). */
    private static StartupActivity open(String link) {
        new GeneralPreferences(RuntimeEnvironment.getApplication()).setGetStartedCompleted();
        ActivityController<StartupActivity> start = Robolectric.buildActivity(StartupActivity.class).setup();
        // Delivered with newIntent to an activity that is already set up, so the link takes the
        // new-intent path rather than the launch intent.
        start.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // Lets the handling of the new intent, and any dialog it commits, finish before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return start.get();
    }

    @Test
    public void aRedeemLinkOpensTheAppOnTheMagicLinkScreenWhichRedeemsAPassOfIt() throws Exception {
        // A returning user (signed in, a pass on the device, first sync done) taps the link in a browser.
        GeneralPreferences preferences = new GeneralPreferences(RuntimeEnvironment.getApplication());
        preferences.setGetStartedCompleted();
        preferences.setOnboardingCompleted();
        preferences.setFirstSyncSucceeded(true);
        // Signs a user in on the backend; with the three flags above and a pass kept on the
        // device, this is a returning user.
        SignedIn.user(server, "link-1", "Anna", "Jansen", "anna@example.org");
        app.di5.Passes.keepOnDevice(app.di5.Passes.json("pass-ml0", "ML00ZZ00", "redeemed", null, null, "2030-12-31"));
        // The hash is a URI-encoded JSON array of two passes, each with number, names, travelling
        // class and category.
        String link = "https://share.example/redeempass#" + Uri.encode("[{\"passNumber\":\"ML11AA11\",\"lastName\":\"Jansen\","
                + "\"firstName\":\"Anna\",\"travellingClass\":\"_2ndclass\",\"category\":\"adult\"},{\"passNumber\":\"ML22BB22\","
                + "\"lastName\":\"Jansen\",\"firstName\":\"Bram\",\"travellingClass\":\"_2ndclass\",\"category\":\"youth\"}]");
        // The browsable category is what a browser adds, so resolveActivity checks the manifest's
        // intent filter as a real tap would.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("the manifest takes the link", app);
        assertEquals(StartupActivity.class.getName(), app.activityInfo.name);
        // Launched at the resolved component so the start screen receives the same data and
        // category.
        Robolectric.buildActivity(StartupActivity.class, view.setClassName(app.activityInfo.packageName, app.activityInfo.name)).setup();

        Intent instruction = TestApp.awaitNextStartedActivity();
        assertNotNull(instruction);
        assertEquals(MagicLinkInstructionActivity.class.getName(), instruction.getComponent().getClassName());
        // The instruction screen at once starts the redeem screen with the link unchanged as its
        // data, and finishes itself.
        MagicLinkInstructionActivity step = Robolectric.buildActivity(MagicLinkInstructionActivity.class, instruction).setup().get();
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(RedeemPassMagicLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getDataString());
        assertTrue(step.isFinishing());

        RedeemPassMagicLinkActivity screen = Robolectric.buildActivity(RedeemPassMagicLinkActivity.class, next).setup().get();
        assertNotNull(Views.await(screen, "Anna Jansen"));
        assertNotNull(Views.await(screen, "Bram Jansen"));
        Views.screenshot(screen, "magiclink-redeem-both");
        // Only the second pass is chosen, so the first must stay without a device on the backend.
        Views.click(screen, "ML22BB22");
        Views.click(screen, "Add pass");
        // Waits until the backend has bound the pass to a device.
        assertTrue("redeemed on the backend", Views.until(() -> server.pass("pass-ml2").get("deviceId") != null));
        assertEquals("redeemed", server.pass("pass-ml2").get("state"));
        assertNull(server.pass("pass-ml1").get("deviceId"));
        assertNotNull(Views.await(screen, "Added"));
        Views.screenshot(screen, "magiclink-redeem-one-added");
    }

    @Test
    public void aGarbageOrEmptyHashShowsTheInvalidLinkDialog() {
        // Each hash is tried on a fresh start screen; the hash is the assertion message, so a
        // failure names its case.
        for (String hash : new String[] {"%%garbage!!", ""}) {
            StartupActivity startup = open("https://share.example/redeempass#" + hash);
            assertNotNull(hash, startup.getSupportFragmentManager().findFragmentByTag("invalid-link"));
            // Nothing may be started: the link stays on the start screen.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // The start screen stays open to show the dialog.
            assertFalse(startup.isFinishing());
        }
    }
}
