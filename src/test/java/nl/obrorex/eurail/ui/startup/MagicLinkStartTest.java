package nl.obrorex.eurail.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.mypass.redeem.magiclink.MagicLinkInstructionActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import ui.dialogs.GeneralErrorDialog;

/** A magic link delivered to the running start screen: a link with passes opens the instructions, one without is refused. */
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

    @Test
    public void magicLinkWithPassesOpensTheInstructions() {
        Uri link = Uri.parse("https://tortevia.example/redeempass#p1,p2");
        StartupActivity startup = deliver(link).get();

        Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(MagicLinkInstructionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertTrue(startup.isFinishing());
        MagicLinkInstructionActivity instructions = Robolectric.buildActivity(MagicLinkInstructionActivity.class, next).setup().get();
        assertEquals(link, instructions.getIntent().getData());
    }

    @Test
    public void magicLinkWithoutPassesShowsTheInvalidLinkDialog() {
        StartupActivity startup = deliver(Uri.parse("https://tortevia.example/redeempass")).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startup.getSupportFragmentManager().getFragments().get(0) instanceof GeneralErrorDialog);
        assertFalse(startup.isFinishing());
    }

    private static ActivityController<StartupActivity> deliver(Uri link) {
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, link));
        return controller;
    }
}
