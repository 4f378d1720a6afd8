// Stands for com.amazonaws.services.logs.AmazonCloudWatchLogsClient (aws-android-sdk-logs, not
// served here; the CloudWatch Logs service can't be reached either). Only the calls the app makes:
// the constructor, setRegion, createLogStream and putLogEvents. Streams and their events are kept
// in memory with the service's sequence-token rules, and each event is echoed to android.util.Log.
package com.amazonaws.services.logs;

import android.util.Log;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.logs.model.CreateLogStreamRequest;
import com.amazonaws.services.logs.model.InputLogEvent;
import com.amazonaws.services.logs.model.InvalidSequenceTokenException;
import com.amazonaws.services.logs.model.PutLogEventsRequest;
import com.amazonaws.services.logs.model.PutLogEventsResult;
import com.amazonaws.services.logs.model.ResourceAlreadyExistsException;
import com.amazonaws.services.logs.model.ResourceNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Streams and tokens sit in static maps shared by every client in the process; the credentials and
 * region are kept but never used, so no request reaches the service.
 */
public class AmazonCloudWatchLogsClient {
    private static final Map<String, List<InputLogEvent>> STREAMS = new HashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private final AWSCredentialsProvider credentialsProvider;
    private Region region;

    public AmazonCloudWatchLogsClient(AWSCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * The log group is never checked, so a stream is created here even where the service would
     * throw ResourceNotFoundException for an unknown group.
     */
    public void createLogStream(CreateLogStreamRequest request) {
        String key = request.getLogGroupName() + "/" + request.getLogStreamName();
        synchronized (STREAMS) {
            if (STREAMS.containsKey(key)) {
                throw new ResourceAlreadyExistsException("The specified log stream already exists");
            }
            STREAMS.put(key, new ArrayList<>());
        }
    }

    public PutLogEventsResult putLogEvents(PutLogEventsRequest request) {
        String key = request.getLogGroupName() + "/" + request.getLogStreamName();
        synchronized (STREAMS) {
            List<InputLogEvent> events = STREAMS.get(key);
            if (events == null) {
                throw new ResourceNotFoundException("The specified log stream does not exist.");
            }
            String expected = TOKENS.get(key);
            String given = request.getSequenceToken();
            if (expected != null && !expected.equals(given)) {
                InvalidSequenceTokenException e = new InvalidSequenceTokenException(
                        "The given sequenceToken is invalid. The next expected sequenceToken is: " + expected);
                e.setExpectedSequenceToken(expected);
                throw e;
            }
            for (InputLogEvent event : request.getLogEvents()) {
                events.add(event);
                Log.d("CloudWatchLogs", request.getLogStreamName() + " " + event.getMessage());
            }
            String next = String.valueOf(events.size());
            TOKENS.put(key, next);
            return new PutLogEventsResult().withNextSequenceToken(next);
        }
    }
}
