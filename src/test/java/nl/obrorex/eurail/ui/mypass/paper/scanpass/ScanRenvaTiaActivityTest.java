/*
 * Tests of the scanner screen, where onPhotoSaved is called directly in place of a real camera
 * capture. The first test checks that a saved photo opens the review screen with that photo's URI
 * as an extra. The second test turns the flash on and goes to the review screen. It then returns
 * from review with a cancelled result and checks that the flash icon still shows on after the
 * camera has restarted.
 */
package nl.obrorex.eurail.ui.mypass.paper.scanpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass.ReviewScannedRenvatiaActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scanner: Robolectric has no camera, so the test feeds the saved photo of the pass where the capture callback hands it on. */
@RunWith(RobolectricTestRunner.class)
public class ScanRenvaTiaActivityTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        // Only the backend is started here; these tests do not use the returned server.
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void aSavedPhotoOfThePassOpensTheReviewWithIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built with no intent extras.
        ScanRenvaTiaActivity screen = Robolectric.buildActivity(ScanRenvaTiaActivity.class).setup().get();
        eu.interrail.tortevia.Views.screenshot(screen, "scan-renva-tia");
        android.view.View finder = screen.findViewById(eu.interrail.tortevia.R.id.viewFinder);
        // The button's top must be at or below the view finder's bottom, and the finder must have
        // been laid out with a height.
        assertTrue("the take-photo button sits under the view finder", finder.getHeight() > 0
            && screen.findViewById(eu.interrail.tortevia.R.id.btn_takePhoto).getTop() >= finder.getBottom());
        // The file is never read here; only the URI is handed on and compared, so it need not
        // exist.
        Uri photo = Uri.parse("file:///data/scannedImageFolder/scannedImage.jpg");

        screen.onPhotoSaved(photo);

        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull(next);
        assertEquals(ReviewScannedRenvatiaActivity.class.getName(), next.getComponent().getClassName());
        // The URI must arrive unchanged under SCANNED_URI_KEY, the key the review screen reads.
        assertEquals(photo, next.getParcelableExtra(ReviewScannedRenvatiaActivity.SCANNED_URI_KEY));
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void theChosenFlashModeStaysWhenTheCameraRestartsAfterTheReview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanRenvaTiaActivity screen = Robolectric.buildActivity(ScanRenvaTiaActivity.class).setup().get();
        android.widget.ImageButton flash = screen.findViewById(eu.interrail.tortevia.R.id.btn_flash);
        // One tap from the starting state is expected to switch the flash on, given the icon
        // checked at the end.
        eu.interrail.tortevia.Views.tap(flash);
        screen.onPhotoSaved(Uri.parse("file:///data/scannedImageFolder/scannedImage.jpg"));
        Intent review = TestApp.awaitNextStartedActivity();

        // A cancelled result with no data, as when the user backs out of review, which brings the
        // scanner back to its camera.
        shadowOf(screen).receiveResult(review, android.app.Activity.RESULT_CANCELED, null);
        // Runs the work posted while the camera restarts before the icon is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        eu.interrail.tortevia.Views.screenshot(screen, "scan-renva-tia-flash-on");
        // Compares the resource the button's drawable was made from, not the drawable object.
        assertEquals(eu.interrail.tortevia.R.drawable.ic_baseline_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }
}
