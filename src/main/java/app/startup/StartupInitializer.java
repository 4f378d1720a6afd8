package app.startup;

import app.ui2.Logger;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Process-wide setup that EurailApplication runs once in onCreate: errors that RxJava can no longer
 * deliver to a subscriber (e.g. after it was disposed) are logged instead of ending the process.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void initialize() {
        RxJavaPlugins.setErrorHandler(throwable -> Logger.errorWithCause(throwable, "Undeliverable RxJava error"));
    }
}
