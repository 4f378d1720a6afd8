/*
 * Checks the two screens that hold the user until a condition is met: the forced update screen and
 * the time-zone warning. The update test confirms that back does not close the screen and that its
 * button starts a view intent for the app's store page. The time-zone tests write the global
 * automatic time-zone setting before the activity is built. With the setting off, the screen stays
 * and its button opens the date settings. With it on, the screen is already finishing right after
 * setup.
 */
package nl.obrorex.eurail.ui.blocking;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.blocking.timesettings.TimeZoneIssueActivity;
import nl.obrorex.eurail.ui.blocking.update.ForceUpdateActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The blocking screens: force update and the time-zone warning. */
@RunWith(RobolectricTestRunner.class)
public class BlockingScreensTest {
    /**
     * Runs once per class, so the backend stays up for all three tests.
     */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /**
     * Native graphics mode lets the screenshot below render the real layout.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void forceUpdateCannotBeLeftAndSendsToTheStore() throws Exception {
        ForceUpdateActivity screen = Robolectric.buildActivity(ForceUpdateActivity.class).setup().get();
        Views.screenshot(screen, "force-update");
        assertEquals(screen.getString(R.string.general_forcedupdate_title), ((TextView) screen.findViewById(com.karumi.dexter.R.id.title)).getText().toString());
        // Back is called straight on the activity; the screen must stay open afterwards.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        Views.tap(screen.findViewById(R.id.updateBtn));

        // Robolectric records the intents an activity starts without launching them, so the store
        // intent can be read back and checked here.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data must be the store's details page for the app's own package id, as the expected
        // string shows.
        assertEquals("market://details?id=eu.interrail.tortevia", store.getDataString());
    }

    @Test
    public void timeZoneWarningSendsToDateSettingsWhileAutomaticTimeZoneIsOff() {
        // With the automatic time zone set to 0, the warning has a reason to stay on screen.
        // Robolectric resets settings between tests, so the next test's value does not leak in.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
        TimeZoneIssueActivity screen = Robolectric.buildActivity(TimeZoneIssueActivity.class).setup().get();
        assertEquals(screen.getString(R.string.general_timezone_mismatch_title), ((TextView) screen.findViewById(com.karumi.dexter.R.id.title)).getText().toString());

        Views.tap(screen.findViewById(R.id.updateBtn));

        // The button must open the system date settings, and the warning must stay open behind it.
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void timeZoneWarningClosesOnceAutomaticTimeZoneIsOn() {
        // With the setting at 1, the screen finishes during setup, as isFinishing shows.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        TimeZoneIssueActivity screen = Robolectric.buildActivity(TimeZoneIssueActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
