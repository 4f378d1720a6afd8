/*
 * Forwards errors to Firebase Crashlytics and fetches the instance on first use. An optional
 * message is logged before the exception is recorded. logMessage wraps plain text in a new
 * Throwable so that it is reported as a non-fatal exception.
 */
package app.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter {
    private var crashlytics: FirebaseCrashlytics? = null

    fun recordError(error: Throwable, message: String? = null) {
        if (crashlytics == null) {
            crashlytics = FirebaseCrashlytics.getInstance()
        }
        crashlytics?.apply {
            if (message != null) {
                log(message)
            }
            recordException(error)
        }
    }

    fun logMessage(message: String) {
        recordError(Throwable(message))
    }

    fun logError(error: Throwable) {
        recordError(error)
    }
}
