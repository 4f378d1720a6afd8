package eu.interrail.tortevia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start path as far as the build allows: the manifest is read and the resources apk loads. */
@RunWith(RobolectricTestRunner.class)
// nl.obrorex.eurail.EurailApplication is still left out of the build (leftout.txt); once it
// compiles, src/test/pending/eu/interrail/tortevia/StartTest.java (the start to its screens) replaces this.
@Config(application = Application.class)
public class StartTest {

    @Test
    public void manifestAndResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("eu.interrail.tortevia", app.getPackageName());
        assertEquals("Tortevia", app.getString(R.string.app_name));
    }

    @Test
    public void manifestNamesTheLauncherActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertEquals("nl.obrorex.eurail.ui.startup.StartupActivity", launcher.activityInfo.name);
    }
}
