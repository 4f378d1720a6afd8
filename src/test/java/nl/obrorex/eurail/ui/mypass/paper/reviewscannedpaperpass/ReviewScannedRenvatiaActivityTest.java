/*
 * A Robolectric test that drives the paper-pass flow from the connect form through the scanner and
 * review screens and back. The camera capture is replaced by writing a JPEG where the scanner
 * saves photos and then calling onPhotoSaved. Each next screen is built from the intent its
 * predecessor started. Results are then handed back by hand in reverse order: review to scanner,
 * then scanner to form. The backend's scan answer is queued first, so the form can be checked for
 * the country and class it carries.
 */
package nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.io.File;
import java.io.FileOutputStream;
import nl.obrorex.eurail.ui.mypass.paper.connect.ConnectRenvaTiaActivity;
import nl.obrorex.eurail.ui.mypass.paper.scanpass.ScanRenvaTiaActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.threeten.bp.LocalDate;

/** Reviewing the photo of a paper pass (Robolectric has no camera: the test saves the photo where the capture would). */
@RunWith(RobolectricTestRunner.class)
public class ReviewScannedRenvatiaActivityTest {
    /**
     * Shared by the class and set once in startBackend; the test uses it to queue the answer the
     * scan request gets.
     */
    private static backend.BackendServer server;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        server = TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        // JUnit runs this after every test, including failing ones.
        TestApp.releaseWorkManager();
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void scanningTheReviewedPhotoFillsThePaperPassForm() throws Exception {
        // The scan answer: second class and Netherlands, which the form must show after the round
        // trip (checked at the end).
        server.putScan("{\"pass\":{\"travellingClass\":\"_2ndclass\"},\"traveller\":{\"countryOfResidence\":\"Netherlands\",\"category\":\"adult\"}}");
        // Granted up front so neither the form nor the scanner stops for a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectRenvaTiaActivity.class)
                .putExtra("EXTRA_PASS_COVER_NUMBER", "13572468").putExtra("EXTRA_START_DATE", LocalDate.now().plusDays(3)).putExtra("EXTRA_TRIP_NAME", "Oslo");
        ConnectRenvaTiaActivity form = Robolectric.buildActivity(ConnectRenvaTiaActivity.class, intent).setup().get();
        Views.tap(form.findViewById(R.id.scan_your_pass_button));
        Intent scan = TestApp.awaitNextStartedActivity();
        ScanRenvaTiaActivity scanner = Robolectric.buildActivity(ScanRenvaTiaActivity.class, scan).setup().get();
        // The path the scanner's own capture writes to, under the scanner's files directory.
        File photo = new File(scanner.getFilesDir(), "scannedImageFolder/scannedImage.jpg");
        // Any decodable image will do: a 600 by 400 bitmap of one colour, written as a JPEG at
        // quality 90.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(40, 90, 160));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        scanner.onPhotoSaved(Uri.fromFile(photo));
        Intent review = TestApp.awaitNextStartedActivity();
        ReviewScannedRenvatiaActivity screen = Robolectric.buildActivity(ReviewScannedRenvatiaActivity.class, review).setup().get();
        ImageView image = screen.findViewById(R.id.scannedImage);
        // The image is only checked once the view has a drawable, so the screenshot and layout
        // checks below see the loaded photo.
        assertTrue(Views.until(() -> image.getDrawable() != null));
        Views.screenshot(screen, "review-scanned-pass");
        View again = screen.findViewById(R.id.clearButton);
        View scanIt = screen.findViewById(R.id.scanButton);
        // Checks the vertical order: the photo's bottom edge is above the scan-again button, which
        // is above the scan button, and scan-again has a real height.
        assertTrue("the photo, then scan again, then scan", again.getHeight() > 0 && image.getBottom() <= again.getTop() && again.getBottom() <= scanIt.getTop());

        Views.tap(scanIt);

        assertTrue(Views.until(screen::isFinishing));
        // Robolectric does not pass results between activities built separately, so the review
        // screen's result code and intent are given to the scanner by hand.
        shadowOf(scanner).receiveResult(review, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(scanner.isFinishing());
        // The scanner has finished with its own result, which goes to the form the same way.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertNotNull(Views.find(form, "Netherlands"));
        Views.screenshot(form, "paper-pass-form-after-scan");
        // The "_2ndclass" value of the scan answer must select the second-class radio button.
        assertEquals(R.id.radioButtonSecondClass, ((RadioGroup) form.findViewById(R.id.radiogroupSelectClass)).getCheckedRadioButtonId());
    }
}
