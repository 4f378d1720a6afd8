/*
 * Hands out new CrashReporter instances, which need no inputs. The factory itself is one shared
 * instance, created lazily through the holder class on the first getInstance call.
 */
package app.analytics;

public final class CrashReporterFactory implements dagger.internal.Factory<CrashReporter> {
    @Override
    public CrashReporter get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final CrashReporterFactory INSTANCE = new CrashReporterFactory();
    }

    public static CrashReporterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CrashReporter newInstance() {
        return new CrashReporter();
    }
}
