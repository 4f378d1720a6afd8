/*
 * Collects log lines in memory and sends them to CloudWatch through the uploader from a background
 * coroutine, keeping events that could not be sent in a file-backed Tape queue. log() feeds the
 * channel, and the upload loop drains it. While offline, the loop parks drained events on disk.
 * When online, it first sends up to 500 persisted events spanning less than a day, then the
 * freshly drained ones. openLogFile must run before requireLogQueue is used, which init and
 * enqueueDeviceInfo make sure of.
 */
package app.di.module

import android.content.Context
import android.os.Build
import app.logging.CloudWatchUploader
import app.network.graphql.NetworkUtils
import app.ui.ext.receiveAvailable
import app.ui2.Logger
import com.amazonaws.services.logs.model.InputLogEvent
import com.squareup.tape2.ObjectQueue
import com.squareup.tape2.QueueFile
import eu.interrail.tortevia.R
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import ui.settings.NotificationPreferences

class CloudWatchLogger(
    private val context: Context,
    private val settingsPreferencesUsecase: NotificationPreferences,
    private val cloudWatchUploader: CloudWatchUploader,
    private val networkUtils: NetworkUtils
) {

    /**
     * Holds at most 300 pending events; once full, each new event discards the oldest one instead
     * of making the sender wait.
     */
    private val buffer = Channel<InputLogEvent>(300, BufferOverflow.DROP_OLDEST)

    /**
     * Stays null until openLogFile runs; requireLogQueue throws if it is used before then.
     */
    private var logQueue: ObjectQueue<InputLogEvent>? = null

    /**
     * Kept so that restarting or disabling can cancel the running loop.
     */
    private var uploadJob: Job? = null

    // Stores each event as an 8-byte timestamp followed by the UTF-8 message
    private val serializer = object : ObjectQueue.Converter<InputLogEvent> {

        // Reverses toStream: bytes 0 to 7 are read as a big-endian long, and the rest is decoded
        // as the message. A 13-byte record gives a 5-byte message, while a record under 8 bytes
        // throws IndexOutOfBoundsException.
        override fun from(source: ByteArray): InputLogEvent {
            return InputLogEvent().withTimestamp(ByteBuffer.wrap(source.copyOfRange(0, 8)).long)
                .withMessage(source.copyOfRange(8, source.size).decodeToString())
        }

        override fun toStream(value: InputLogEvent, sink: OutputStream) {
            sink.write(ByteBuffer.allocate(8).putLong(value.timestamp.toLong()).array())

            sink.write(value.message.encodeToByteArray())
        }
    }

    /**
     * Read once here; after construction, only setEnabled changes it.
     */
    private var enabled = settingsPreferencesUsecase.isSupportEnabled()

    /**
     * The order matters: the queue file is opened before the app-start event is written to it, and
     * the loop reads from that same queue.
     */
    init {
        if (enabled) {
            openLogFile()
            enqueueAppStart()
            startUploadJob()
        }
    }

    companion object {
        private const val LOG_DIRECTORY_NAME = "logger"
        private const val LOG_FILE_NAME = "EuraiLogFile"
        private const val MAX_QUEUE_SIZE = 500
        /**
         * Largest allowed gap, in milliseconds, between the first event of a persisted batch and
         * any later event in it.
         */
        private const val OLDEST_LOG_DIFFERENCE_ALLOWED: Long = 86400000 // 1 day
        private const val RETRY_DELAY = 5000L
    }

    /**
     * The message is cut to 2000 characters before the tag and a space are prefixed. Calls made
     * while disabled are dropped without any record.
     */
    fun log(tag: String, message: String) {
        if (!enabled) return
        try {
            // A failed send is only reported to the local logger, so that event is lost.
            buffer.trySendBlocking(
                InputLogEvent().withTimestamp(Calendar.getInstance().timeInMillis)
                    .withMessage(tag + " " + message.take(2000))
            )
        } catch (e: Exception) {
            Logger.error("Cloudwatch, Issues sending the block")
        }
    }

    /**
     * Function to set the state of the logs.
     *
     * @param state State of the logsBuffer.
     */
    fun setEnabled(state: Boolean) {
        // Assigned before the loop starts because the loop's condition reads it; false also makes
        // an already running loop stop at its next check.
        enabled = state
        if (state) {
            // enqueueDeviceInfo reopens the queue file, which an earlier disable may have deleted.
            enqueueDeviceInfo()
            startUploadJob()
        } else {
            stopUploadJob()
            deleteLogFiles()
        }
    }

    fun getUploader(): CloudWatchUploader {
        return cloudWatchUploader
    }

    private fun startUploadJob() {
        // Cancelling first keeps a single upload loop running.
        uploadJob?.cancel()
        uploadJob = GlobalScope.launch {
            // The log stream is created once per loop start, and only if the device is online at
            // that moment.
            if (isConnectedToNetwork()) {
                cloudWatchUploader.createLogStream()
            }

            while (enabled && isActive) {

                val remaining = buffer.receiveAvailable()

                // When offline, drained events are written to disk so none are lost, and the loop
                // then runs again.
                if (!isConnectedToNetwork()) {
                    remaining.forEach {
                        requireLogQueue().add(it)
                    }
                    continue
                }

                try {
                    val unsent = withContext(Dispatchers.IO) {
                        // peek reads from the head without removing anything; entries leave the
                        // queue only in the success handler below.
                        requireLogQueue().peek(MAX_QUEUE_SIZE)
                    }
                    if (unsent.isNotEmpty()) {
                        val timestamp = unsent[0].timestamp
                        val singleDayLogs = mutableListOf<InputLogEvent>()
                        // The batch stops at the first event a day or more away from the head
                        // event. For example, with times 0, 3,600,000 and 90,000,000, the first
                        // two are sent and the third waits for a later pass.
                        for (event in unsent) {
                            if (abs(event.timestamp - timestamp) >= OLDEST_LOG_DIFFERENCE_ALLOWED) {
                                break
                            }
                            singleDayLogs.add(event)
                        }
                        cloudWatchUploader.upload(singleDayLogs,
                            successHandler = {
                                requireLogQueue().remove(singleDayLogs.size)
                            },
                            errorHandler = { }
                        )
                    }

                    // Fresh events go up directly and are saved to disk only when the upload
                    // reports an error.
                    cloudWatchUploader.upload(remaining,
                        errorHandler = {
                            remaining.forEach {
                                requireLogQueue().add(it)
                            }
                        }
                    )
                } catch (t: Throwable) {
                    // These errors are treated as a broken queue file: retryAfterDelay rebuilds
                    // the file and pauses for five seconds.
                    if (t is OutOfMemoryError || t is IndexOutOfBoundsException || t is IOException) {
                        retryAfterDelay()
                        Logger.errorWithThrowable("Log file was re-created due to Corruption", t)
                    } else {
                        Logger.errorWithThrowable("Error in reading or uploading logs", t)
                    }
                    // Re-added after any rebuild, so the fresh events end up in the new file.
                    remaining.forEach {
                        requireLogQueue().add(it)
                    }
                }
            }

        }
    }

    private fun stopUploadJob() {
        uploadJob?.cancel()
    }

    /**
     * Any state other than CONNECTED counts as offline.
     */
    private fun isConnectedToNetwork(): Boolean {
        return networkUtils.getNetworkState().state == NetworkUtils.NetworkState.CONNECTED
    }

    /**
     * Written to disk, so it is sent later as part of a persisted batch.
     */
    private fun enqueueAppStart() {
        requireLogQueue().add(
            InputLogEvent().withTimestamp(Calendar.getInstance().timeInMillis).withMessage(buildAppStartMessage())
        )
    }

    private fun buildAppStartMessage(): String {
        val manufacturer = Build.MANUFACTURER
        val version = Build.VERSION.RELEASE
        val localtime = Calendar.getInstance().time
        val device = Build.MODEL
        return "App started: Version: 5.12.0, Build: 13Jan23_1646, Manufacturer $manufacturer, Model $device, AndroidVersion $version, LocalTime $localtime"

    }

    /**
     * Deletes the file, then enqueueDeviceInfo reopens the queue on a new file with device info as
     * its first entry.
     */
    private suspend fun retryAfterDelay() {
        deleteLogFiles()
        enqueueDeviceInfo()
        delay(RETRY_DELAY)
    }

    private fun requireLogQueue(): ObjectQueue<InputLogEvent> {
        return logQueue!!
    }

    /**
     * Created on demand so that QueueFile can place its file inside it.
     */
    private fun getLogDirectory(): File {
        return File(context.filesDir, LOG_DIRECTORY_NAME).apply {
            if (!exists()) {
                mkdir()
            }
        }
    }

    /**
     * Add device information at the start of app logging, can be used for debugging the logs.
     *
     */
    private fun enqueueDeviceInfo() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val sdkversion = Build.VERSION.SDK_INT
        val releaseVersion = Build.VERSION.RELEASE

        // "zzzz (Z)" gives the full zone name followed by the numeric offset, for example "Central
        // European Standard Time (+0100)".
        val tz = SimpleDateFormat("zzzz (Z)", Locale.ENGLISH)
        val timezone = tz.format(Calendar.getInstance().time)

        // Reopens the queue so that this entry lands in a usable file, including after the file
        // has been deleted.
        openLogFile()

        val message ="Device info:  \n" +
                context.getString(R.string.complete_app_name) +
                " 5.12.0 13Jan23_1646" +
                " \nManufacturer $manufacturer" +
                " \nModel $model" +
                " \nVersion $sdkversion" +
                " \nVersionRelease $releaseVersion" +
                " \nLocalTime ${Calendar.getInstance().time}" +
                " \nTimeZone $timezone"

        requireLogQueue().add(
            InputLogEvent()
                .withTimestamp(Calendar.getInstance().timeInMillis)
                .withMessage(message)
        )
    }

    private fun deleteLogFiles() {
        val path = File(context.filesDir, LOG_DIRECTORY_NAME)
        if (!path.exists()) return
        val logFile = File(path, LOG_FILE_NAME)
        if (logFile.exists())
            logFile.delete()
        // The file is removed first because File.delete only removes a directory when it is empty.
        path.delete()
    }

    private fun openLogFile() {
        val logDirectory = getLogDirectory()
        val logFileName = LOG_FILE_NAME
        val file = File(logDirectory, logFileName)
        // The previous queue is closed before it is replaced, so its file handle is released.
        logQueue?.close()
        logQueue = ObjectQueue.create(QueueFile.Builder(file).build(), serializer)
    }
}
