package nl.obrorex.eurail.ui.mypass.paper.connect;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.mypass.paper.scanpass.ScanRenvaTiaActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

/** Connecting a paper pass to a new trip: the form PassInjectors injects, and its scan button. */
@RunWith(RobolectricTestRunner.class)
public class ConnectRenvaTiaActivityTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void scanningThePassOpensTheScannerOnceTheCameraIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectRenvaTiaActivity.class)
                .putExtra("EXTRA_PASS_COVER_NUMBER", "12345678")
                .putExtra("EXTRA_START_DATE", LocalDate.now().plusDays(3))
                .putExtra("EXTRA_TRIP_NAME", "Rome");
        ConnectRenvaTiaActivity screen = Robolectric.buildActivity(ConnectRenvaTiaActivity.class, intent).setup().get();

        Views.tap(screen.findViewById(R.id.scan_your_pass_button));

        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull(next);
        assertEquals(ScanRenvaTiaActivity.class.getName(), next.getComponent().getClassName());
    }
}
