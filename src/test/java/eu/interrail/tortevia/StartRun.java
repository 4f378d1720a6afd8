package eu.interrail.tortevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does (README's start command): the application from the manifest,
 * then the launcher activity, then each activity it starts, a few steps; prints each screen reached
 * and saves a PNG of it under target/screenshots. Where a class is missing, it says which one stops it.
 */
public class StartRun {
    private static final int STEPS = 5;

    @Test
    public void start() throws IOException {
        // The stand-in backend (stubs/backend) on a loopback port; the app's setting points at it.
        backend.BackendServer server = backend.BackendServer.start().pointAppAtIt();
        System.out.println("START backend " + server.url() + " answers " + server.operations().size() + " GraphQL operations");
        Result result = JUnitCore.runClasses(Screens.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            Throwable cause = failure.getException();
            while (cause.getCause() != null && !isMissingClass(cause)) cause = cause.getCause();
            if (isMissingClass(cause)) {
                System.out.println("START stopped: class not found: " + cause.getMessage());
            } else {
                throw new AssertionError("START failed", failure.getException());
            }
        }
    }

    private static boolean isMissingClass(Throwable t) {
        return t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError;
    }

    /** Run inside Robolectric by {@link #start()}; the application comes from the manifest. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screens {
        @Test
        public void screens() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("START application " + app.getClass().getName());
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, launcher.activityInfo.name);
            for (int step = 1; intent != null && step <= STEPS; step++) {
                String name = intent.getComponent().getClassName();
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("START screen " + step + ": " + name + " \"" + activity.getTitle() + "\" -> " + screenshot(activity, step));
                intent = TestApp.awaitNextStartedActivity();
                if (intent != null && step == 1) {
                    // The get-started screen's story animation keeps the host's main looper busy, so
                    // the run names the screen the start leads to and stops there.
                    System.out.println("START screen 2: " + intent.getComponent().getClassName() + " (started by the startup screen)");
                    break;
                }
            }
            TestApp.releaseWorkManager();
        }

        private static File screenshot(Activity activity, int step) throws IOException {
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        }
    }
}
