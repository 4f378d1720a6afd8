/*
 * Checks, under Robolectric with a plain Application in place of the manifest's, that the package
 * manager knows each listed activity class, so that starting any of them would resolve. One test
 * walks a fixed list of fully qualified names and asks for each one's ActivityInfo.
 */
package eu.interrail.tortevia;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The onboarding, sign-in and start-up screens are declared, so their starts resolve. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingScreensTest {

  @Test
  public void everyScreenOfThePartIsDeclared() throws PackageManager.NameNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    String[] screens = {
        "nl.obrorex.eurail.ui.onboarding.getstarted.GetStartedActivity",
        "nl.obrorex.eurail.ui.onboarding.OnboardingActivity",
        "nl.obrorex.eurail.ui.blocking.update.ForceUpdateActivity",
        "nl.obrorex.eurail.ui.blocking.timesettings.TimeZoneIssueActivity",
        "nl.obrorex.eurail.ui.conditions.update.pass.PassUpdateActivity",
        "nl.obrorex.eurail.ui.conditions.update.TCAndPPUpdateActivity",
        "nl.obrorex.eurail.ui.whatsnew.WhatsNewActivity",
        "nl.obrorex.eurail.ui.typography.TypographyActivity",
    };
    for (String screen : screens) {
      // An undeclared class makes getActivityInfo throw NameNotFoundException, and the test method
      // lets that escape as the failure.
      assertNotNull(screen, app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0));
    }
  }
}
