package app.di.module;

import app.ui2.Logger;

/**
 * Planting this tree adds no output: priority, tag, message and t are all ignored.
 */
public class CrashReportingTree extends Logger.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Discards every log call.
    }
}
