/*
 * Plugs into Timber as a log tree whose log method does nothing, so any message routed to it is
 * dropped.
 */
package app.di.module;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Discards every log call.
    }
}
