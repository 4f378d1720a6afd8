package eu.interrail.tortevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.work.impl.WorkManagerImpl;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

/**
 * What tests that run the real application share: the stand-in backend (started once, the app's
 * server setting pointed at it before the application is created), WorkManager released after each
 * test (the application initialises that process-wide singleton every time it is created), and
 * waiting for the next screen while background work answers.
 */
public final class TestApp {
    private static backend.BackendServer server;

    private TestApp() {
    }

    /** Call from @BeforeClass: the application of each test then talks to this server. */
    public static synchronized backend.BackendServer backend() throws IOException {
        // Test classes share the JVM's server setting, while this field lives per Robolectric sandbox:
        // point the app at this sandbox's server every time.
        if (server == null) server = backend.BackendServer.start();
        return server.pointAppAtIt();
    }

    /** Call from @After. */
    public static void releaseWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    /** Runs the main looper (and lets background threads answer) until a screen is started, up to 10 s. */
    public static Intent awaitNextStartedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** What the application's composition root (AppComponent, built once by EurailApplication) provides under that field. */
    public static Object provided(String providerField) throws ReflectiveOperationException {
        java.lang.reflect.Method createInjector = nl.obrorex.eurail.EurailApplication.class.getDeclaredMethod("createInjector");
        createInjector.setAccessible(true);
        Object component = createInjector.invoke(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field provider = component.getClass().getDeclaredField(providerField);
        provider.setAccessible(true);
        return ((javax.inject.Provider<?>) provider.get(component)).get();
    }
}
