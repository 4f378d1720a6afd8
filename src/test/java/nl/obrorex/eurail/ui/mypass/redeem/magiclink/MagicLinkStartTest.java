package nl.obrorex.eurail.ui.mypass.redeem.magiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.preferences.GeneralPreferences;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.startup.StartupActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A magic link (path /redeempass, its passes in the hash) opened from outside the app. */
@RunWith(RobolectricTestRunner.class)
public class MagicLinkStartTest {
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /** The start screen of an app whose get started is done, receiving the link while it shows (as a new intent). */
    private static StartupActivity open(String link) {
        new GeneralPreferences(RuntimeEnvironment.getApplication()).setGetStartedCompleted();
        ActivityController<StartupActivity> start = Robolectric.buildActivity(StartupActivity.class).setup();
        start.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        shadowOf(Looper.getMainLooper()).idle();
        return start.get();
    }

    @Test
    public void aLinkCarryingPassesOpensTheMagicLinkScreenWithIt() {
        String link = "https://app.example/redeempass#" + Uri.encode("[{\"passNumber\":\"AB12CD34\",\"lastName\":\"Jansen\","
                + "\"firstName\":\"Anna\",\"travellingClass\":\"_2ndclass\",\"category\":\"adult\"},{\"passNumber\":\"KL90MN12\","
                + "\"lastName\":\"Jansen\",\"firstName\":\"Bram\",\"travellingClass\":\"_2ndclass\",\"category\":\"youth\"}]");
        open(link);
        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull(next);
        assertEquals(MagicLinkInstructionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getDataString());
    }

    @Test
    public void aLinkWithAnEmptyHashIsRefused() {
        StartupActivity startup = open("https://app.example/redeempass#");
        assertNotNull(startup.getSupportFragmentManager().findFragmentByTag("invalid-link"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(startup.isFinishing());
    }
}
