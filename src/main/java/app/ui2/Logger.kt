/*
 * Routes app log calls through Timber and, for most levels, also to a CloudWatchLogger, with
 * assertion-level calls also recorded in Firebase Crashlytics. The static entry points derive a
 * tag from the calling class's stack frame and format the message with String.format before
 * writing to Timber and the cloud logger. TaggedLogger writes to the same sinks but uses a fixed
 * tag instead of a stack lookup. The cloud logger and Crashlytics handles live in shared companion
 * fields that init fills, and every use reaches them through null-safe calls. Calls made before
 * init, or after a handle is set to null, therefore skip that sink.
 */
package app.ui2

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import app.config.BuildEnvironment
import app.di.module.CloudWatchLogger
import app.di.module.CrashReportingTree
import app.resources.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The private constructor leaves the companion functions and the nested TaggedLogger as the only
 * ways in.
 */
class Logger private constructor(){

    companion object {
        /**
         * Held statically for the process lifetime and read by every cloud-forwarding call; null
         * until init or setCloudLogger supplies one.
         */
        @SuppressLint("StaticFieldLeak")
        private var cloudLogger: CloudWatchLogger? = null

        /**
         * Null until init; while null, Crashlytics exception records, breadcrumbs and custom keys
         * are all skipped.
         */
        private var crashlytics: FirebaseCrashlytics? = null

        /**
         * Every prefix is seven characters wide so tags line up in logcat; VERBOSE and any
         * unlisted level fall through to the INFO prefix.
         */
        private fun levelPrefix(level: Int): String {
            return when (level) {
                Log.ERROR -> "[ERROR]"
                Log.DEBUG -> "[Debug]"
                Log.WARN -> "[WARN] "
                Log.ASSERT -> "[WTF]  "
                else -> "[INFO] "
            }
        }

        // args holds the caller's argument array as its only element
        private fun formatMessage(
            message: String, vararg args: Any?,
        ): String {
            return try {
                val objects = if(args.isNotEmpty()) args.firstOrNull() else null
                // Example: debug("id=%d", 5) reaches here with args = [[5]], so objects is [5] and
                // the result is "id=5"; with no format arguments the text is returned untouched,
                // even if it contains %.
                if(objects is Array<*> && objects.isNotEmpty()) {
                    String.format(message, *(objects as Array<*>?)!!)
                } else {
                    message
                }
            } catch(e: Throwable) {
                // log and fall back to the unformatted message
                Logger.errorThrowable(e)
                // A bad pattern or mismatched arguments makes String.format throw; the throwable
                // is logged and the raw text is used so the caller's line still gets written.
                message
            }
        }

        @JvmStatic
        fun init(cloudWatchLogger: CloudWatchLogger) {

            // Exactly one tree is planted per call: the debug tree outside production, the
            // crash-reporting tree in production.
            if (AppConfig.ENVIRONMENT != BuildEnvironment.PRODUCTION) {
                Timber.plant(Timber.DebugTree())
            } else {
                Timber.plant(CrashReportingTree())
            }

            // The sinks are set after the tree; calling init again plants another tree, since
            // Timber keeps every planted tree and logs to each.
            setCloudLogger(cloudWatchLogger)
            setCrashlytics(FirebaseCrashlytics.getInstance())
        }

        /**
         * Accepts null, which turns off cloud forwarding for all later calls.
         */
        fun setCloudLogger(logger: CloudWatchLogger?) {
            Companion.cloudLogger = logger
        }

        fun setCrashlytics(c: FirebaseCrashlytics?) {
            Companion.crashlytics = c
        }

        fun getCloudLogger() = Companion.cloudLogger

        fun getCrashlytics() = Companion.crashlytics

        @JvmStatic
        fun forTag(tag: String): TaggedLogger {
            return TaggedLogger(tag)
        }

        @JvmStatic
        fun verbose(
            message: String, vararg args: Any?,
        ) {
            // Verbose output goes only to Timber, never to the cloud logger.
            Timber.tag(buildTagWithCaller(Log.VERBOSE))
                .v(formatMessage(message, args))
        }

        /**
         * Produces tags such as "[WARN]  [Foo]" for a call made from class Foo.
         */
        private fun buildTagWithCaller(level: Int): String {
            val prefix = levelPrefix(level)
            // A fresh Throwable captures the current stack and frame 3 is taken as the caller,
            // which assumes a fixed number of logging frames above it; inserting another helper
            // between a public entry point and this call would shift the tag onto the wrong frame.
            val stackTrace = Throwable().stackTrace

            // Three or fewer frames means the caller frame is absent, so this throws instead of
            // indexing out of range.
            if (stackTrace.size <= 3) throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")

            val element: StackTraceElement = stackTrace[3]
            val tag = createTag(element)
            // Tags of two characters or fewer are dropped and only the prefix is used.
            return if (tag.length > 2) {
                "$prefix [$tag]"
            } else prefix
        }

        private fun createTag(element: StackTraceElement): String {
            var tag = element.className
            // Strips trailing anonymous-class suffixes, so "app.ui2.Foo$1$2" becomes "app.ui2.Foo"
            // and then "Foo" once the package is cut; named nested classes such as "Foo$Bar" keep
            // their suffix.
            val m: Matcher = Pattern.compile("(\\$\\d+)+$").matcher(tag)
            if (m.find()) {
                tag = m.replaceAll("")
            }
            tag = tag.substring(tag.lastIndexOf('.') + 1)
            // Tag length limit was removed in API 24.
            return if (tag.length <= 23 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tag
            } else tag.substring(0, 23)
        }

        @JvmStatic
        fun debug(
            message: String, vararg args: Any?,
        ) {
            val tag = buildTagWithCaller(Log.DEBUG)
            val msg = formatMessage(
                message, args
            )
            Timber.tag(tag).d(msg)
            // Only the formatted message goes to the cloud, under the same tag that logcat shows.
            logToCloudWatch(tag, msg)
        }

        @JvmStatic
        fun debugWithThrowable(
            throwable: Throwable, message: String, vararg args: Any?,
        ) {
            val tag = buildTagWithCaller(Log.DEBUG)
            val msg = formatMessage(
                message, args
            )
            // The throwable and the message are written as two separate Timber entries.
            Timber.tag(tag).d(throwable)
            Timber.tag(tag).d(msg)
            // Sends up to two cloud entries: the message, then the throwable's own text.
            logThrowableToCloud(throwable, tag, msg)
        }

        @JvmStatic
        fun error(
            message: String, vararg args: Any?,
        ) {
            val tag = buildTagWithCaller(Log.ERROR)
            val msg = formatMessage(
                message, args
            )
            Timber.tag(tag).e(msg)
            logToCloudWatch(tag, msg)
        }

        /**
         * Does nothing when no cloud logger is set.
         */
        private fun logToCloudWatch(tag: String, msg: String) {
            getCloudLogger()?.log(tag, msg)
        }

        @JvmStatic
        fun errorThrowable(throwable: Throwable) {
            val tag = buildTagWithCaller(Log.ERROR)
            Timber.tag(tag).e(throwable)
            // Passing null skips the message entry, so only the throwable's text reaches the
            // cloud.
            logThrowableToCloud(throwable, tag, null)
        }

        @JvmStatic
        fun errorWithCause(
            throwable: Throwable, message: String, vararg args: Any?,
        ) {
            val tag = buildTagWithCaller(Log.ERROR)
            val msg = formatMessage(
                message, args
            )
            Timber.tag(tag).e(throwable)
            Timber.tag(tag).e(msg)
            logThrowableToCloud(throwable, tag, msg)
        }

        @JvmStatic
        fun errorWithThrowable(
            message: String, throwable: Throwable,
        ) {
            val tag = buildTagWithCaller(Log.ERROR)
            // Unlike errorWithCause, the throwable is folded into one line through formatThrowable
            // and no format arguments are applied.
            val msg = "$message ${throwable.formatThrowable()}"
            Timber.tag(tag).e(msg)
            logToCloudWatch(tag,msg)
        }

        @JvmStatic
        fun info(
            message: String, vararg args: Any?,
        ) {
            val tag = buildTagWithCaller(Log.INFO)
            val msg = formatMessage(
                message, args
            )
            Timber.tag(tag).i(msg)
            logToCloudWatch(tag, msg)
        }

        @JvmStatic
        fun infoToCloud(
            message: String, vararg args: Any?,
        ) {
            val tag = buildTagWithCaller(Log.INFO)
            // Skips Timber entirely; only the cloud logger receives this message.
            logToCloudWatch(tag, formatMessage(message, args))
        }

        @JvmStatic
        fun warn(
            message: String, vararg args: Any?,
        ) {
            val tag = buildTagWithCaller(Log.WARN)
            val msg = formatMessage(
                message, args
            )
            Timber.tag(tag).w(msg)
            logToCloudWatch(tag,msg)
        }

        @JvmStatic
        fun warnWithCause(
            message: String, throwable: Throwable,
        ) {
            val tag = buildTagWithCaller(Log.WARN)
            val msg = "$message ${throwable.formatThrowable()}"
            Timber.tag(tag).w(msg)
            logToCloudWatch(tag,msg)
        }


        @JvmStatic
        fun warnWithThrowable(
            throwable: Throwable, message: String, vararg args: Any?,
        ) {
            val tag = buildTagWithCaller(Log.WARN)
            val msg = formatMessage(
                message, args
            )
            Timber.tag(tag).w(throwable)
            Timber.tag(tag).w(msg)
            logThrowableToCloud(throwable, tag, msg)
        }

        /**
         * Also records the exception in Crashlytics, then returns the same throwable so a caller
         * can write throw Logger.wtf(e).
         */
        @JvmStatic
        fun wtf(throwable: Throwable): Throwable {
            val tag = buildTagWithCaller(Log.ASSERT)
            val msg = throwable.formatThrowable()
            Timber.tag(tag).wtf(msg)
            getCrashlytics()?.recordException(throwable)
            logToCloudWatch(tag, msg)
            return throwable
        }

        @JvmStatic
        fun wtfWithThrowable(message: String, throwable: Throwable): Throwable {
            val tag = buildTagWithCaller(Log.ASSERT)
            val msg = "$message ${throwable.formatThrowable()}"
            Timber.tag(tag).wtf(msg)
            getCrashlytics()?.recordException(throwable)
            logToCloudWatch(tag,msg)
            return throwable
        }

        /**
         * Example: for IOException("disk full") with msg "save failed", the cloud gets "save
         * failed" and then "disk full"; a throwable without a message falls back to its toString.
         */
        private fun logThrowableToCloud(throwable: Throwable, tag: String, msg: String?) {
            msg?.let { m ->
                getCloudLogger()?.log(
                    tag, m
                )
            } // Message with extra tag and args for format
            getCloudLogger()?.log(
                tag, throwable.localizedMessage ?: throwable.toString()
            ) // throwable message
        }

        @JvmStatic
        fun setSignature(signature : String?) {
            // Null or empty signatures are ignored; otherwise only the first eight characters are
            // stored under the Crashlytics key Signature.
            if(signature.isNullOrEmpty()) return

            getCrashlytics()?.setCustomKey("Signature", signature.take(8))
        }
    }

    /**
     * This class provides a convenient way to modularise logging in large code bases.
     * Most services and classes can have their own Logger, by including a Logger instance
     * created by [Logger.forTag]. App utilities and infrastructure components can create a common Logger
     * where the tag can be specified by the caller and used by all instances of the class.
     *
     * Outside production the logs go to Timber's DebugTree; in production they go to [CrashReportingTree].
     * Most levels are also forwarded to the cloud logger.
     *
     * @param forcedTag additional tag to be used in the logcat view or forwarded to the back-end.
     */
    class TaggedLogger(private val forcedTag: String) {

        /**
         * Tags here are the level prefix plus the fixed tag, e.g. "[Debug] Sync", with no stack
         * lookup; verbose uses the INFO prefix, giving "[INFO]  Sync", and stays out of the cloud.
         */
        fun verbose(message: String) {
            Timber.tag("${levelPrefix(Log.VERBOSE)} $forcedTag").v(message)
        }

        fun debug(message: String) {
            val fullTag = "${levelPrefix(Log.DEBUG)} $forcedTag"
            Timber.tag(fullTag).d(message)
            logToCloudWatch(fullTag, message)
        }

        /**
         * When report is true the line is also added as a Crashlytics breadcrumb, not as a
         * recorded exception, and it is skipped if Crashlytics is unset.
         */
        fun log(message: String, report: Boolean) {
            debug(message)
            if (report) getCrashlytics()?.log("$forcedTag $message")
        }

        fun info(message: String) {
            val fullTag = "${levelPrefix(Log.INFO)} $forcedTag"
            Timber.tag(fullTag).i(message)
            logToCloudWatch(fullTag, message)
        }

        fun infoAndReport(message: String, report: Boolean) {
            info(message)
            if (report) getCrashlytics()?.log("$forcedTag $message")
        }

        fun warn(message: String) {
            val fullTag = "${levelPrefix(Log.WARN)} $forcedTag"
            Timber.tag(fullTag).w(message)
            logToCloudWatch(fullTag, message)
        }

        fun error(message: String, throwable: Throwable?) {
            val fullTag = "${levelPrefix(Log.ERROR)} $forcedTag"
            // A null throwable is rendered as the text null after the message.
            val msg = "$message ${throwable?.formatThrowable()}"
            Timber.tag(fullTag).e(msg)
            logToCloudWatch(fullTag, msg)
        }

        /**
         * The breadcrumb carries only the message, not the throwable details.
         */
        fun errorAndReport(message: String, throwable: Throwable?, report: Boolean) {
            error(message, throwable)
            if (report) getCrashlytics()?.log("$forcedTag $message")
        }

        fun warnWithCause(message: String, throwable: Throwable?) {
            val fullTag = "${levelPrefix(Log.WARN)} $forcedTag"
            val msg = "$message ${throwable?.formatThrowable()}"
            Timber.tag(fullTag).w(msg)
            logToCloudWatch(fullTag, msg)
        }

        fun wtfWithThrowable(message: String, throwable: Throwable): Throwable {
            val fullTag = "${levelPrefix(Log.ASSERT)} $forcedTag"
            val msg = "$message ${throwable.formatThrowable()}"
            Timber.tag(fullTag).wtf(msg)
            // Only the wtf variants record the exception itself in Crashlytics.
            Companion.getCrashlytics()?.recordException(throwable)
            logToCloudWatch(fullTag, msg)
            return throwable
        }

        fun wtf(throwable: Throwable): Throwable {
            val fullTag = "${levelPrefix(Log.ASSERT)} $forcedTag"
            val msg = throwable.formatThrowable()
            Timber.tag(fullTag).wtf(msg)
            Companion.getCrashlytics()?.recordException(throwable)
            logToCloudWatch(fullTag, msg)
            return throwable
        }
    }
}
