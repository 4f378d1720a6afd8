/*
 * Uploads batches of log events to one fixed CloudWatch Logs group, in a stream named by the
 * identity id. The service's sequence token is kept in preferences between calls. upload sorts
 * each batch by timestamp and sends it with the stored token; on success it saves the next token
 * and resets the delay. On failure it acts by error type, doubles the delay and calls the error
 * handler; either way it then suspends for the delay, which paces the caller.
 */
package app.logging

import app.analytics.CrashReporter
import app.preferences.GeneralPreferences
import app.ui2.Logger
import auth.CredentialProvider
import com.amazonaws.AmazonClientException
import com.amazonaws.services.logs.AmazonCloudWatchLogsClient
import com.amazonaws.services.logs.model.CreateLogStreamRequest
import com.amazonaws.services.logs.model.DataAlreadyAcceptedException
import com.amazonaws.services.logs.model.InputLogEvent
import com.amazonaws.services.logs.model.InvalidSequenceTokenException
import com.amazonaws.services.logs.model.PutLogEventsRequest
import com.amazonaws.services.logs.model.ResourceAlreadyExistsException
import com.amazonaws.services.logs.model.ResourceNotFoundException
import kotlinx.coroutines.delay

class CloudWatchUploader(private val cloudWatchClient: AmazonCloudWatchLogsClient, private val preferences: GeneralPreferences, val credentialProvider: CredentialProvider) {

    /**
     * Looked up once on first use and reused by every request.
     */
    private val streamName: String by lazy { credentialProvider.identityId() }

    /**
     * Wait after each upload: 800 ms after a success, doubled after each failure.
     */
    private var retryDelayMillis = 800L

    /**
     * Must be assigned before an unexpected error occurs, or recordError throws
     * UninitializedPropertyAccessException.
     */
    lateinit var crashlyticsService: CrashReporter

    private fun buildCreateStreamRequest(streamName: String): CreateLogStreamRequest =
            CreateLogStreamRequest("/eurail/opex/pact-production-device-debug-logs", streamName)

    private fun buildPutLogEventsRequest(input: List<InputLogEvent>): PutLogEventsRequest =
            PutLogEventsRequest().apply {
                setLogEvents(input)
                logGroupName = "/eurail/opex/pact-production-device-debug-logs"
                logStreamName = streamName
                sequenceToken = preferences.getCloudwatchSequenceToken()
                // An empty stored token is treated as absent and sent as null.
                if (sequenceToken == "") sequenceToken = null
            }

    private fun saveSequenceToken(nextSequenceToken: String) {
        preferences.setCloudwatchSequenceToken(nextSequenceToken)
    }

    fun createLogStream() {
        val request = buildCreateStreamRequest(streamName)
        try {
            cloudWatchClient.createLogStream(request)
        } catch (e: Exception) {
            // AWS service exceptions extend AmazonClientException, so only non-AWS exceptions are
            // logged and reported below.
            if (e is ResourceAlreadyExistsException || e is AmazonClientException) return
            Logger.error("Error while creating log stream on cloudwatch,  $e")
            crashlyticsService.recordError(e)
        }
    }

    /**
     * Sorts ascending by timestamp, because PutLogEvents needs the events of a batch in time
     * order.
     */
    class LogEventComparator : Comparator<InputLogEvent> {
        override fun compare(lhs: InputLogEvent, rhs: InputLogEvent): Int =
                compareValues(lhs.timestamp, rhs.timestamp)
    }

    suspend fun upload(
            events: List<InputLogEvent>,
            successHandler: () -> Unit = {},
            errorHandler: (Exception) -> Unit = {}
    ): CloudWatchUploader {

        // An empty batch returns at once and skips the delay.
        if (events.isEmpty()) return this

        buildPutLogEventsRequest(events.sortedWith(LogEventComparator()))
                .let {
                    try {
                        cloudWatchClient.putLogEvents(it)
                            .let {
                                // Stores the token that the next upload must send.
                                preferences.setCloudwatchSequenceToken(it.nextSequenceToken)
                                successHandler()
                                retryDelayMillis = 800L
                            }
                    } catch (e: Exception) {
                        // Branches are checked in order, so the two specific AWS exceptions match
                        // before the general AmazonClientException case.
                        when (e) {
                            is InvalidSequenceTokenException -> saveSequenceToken(e.expectedSequenceToken)
                            is ResourceNotFoundException -> createLogStream()
                            is AmazonClientException, is DataAlreadyAcceptedException -> { }
                            else -> {
                                Logger.error("Error while uploading logs to cloudwatch,  $e")
                                crashlyticsService.recordError(e)
                            }
                        }
                        // Back off exponentially, with the base delay capped at one hour
                        retryDelayMillis = 2 * retryDelayMillis.coerceAtMost(60 * 60 * 1000L)
                        errorHandler(e)
                    }
                }

        // Runs after both success and failure; cancelling the coroutine ends the wait here.
        delay(retryDelayMillis)
        return this
    }
}
