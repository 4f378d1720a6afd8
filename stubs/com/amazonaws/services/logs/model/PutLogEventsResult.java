// Stands for com.amazonaws.services.logs.model.PutLogEventsResult (aws-android-sdk-logs, not
// served): the token the next batch for the same stream must send.
package com.amazonaws.services.logs.model;

public class PutLogEventsResult {
    private String nextSequenceToken;

    public String getNextSequenceToken() { return nextSequenceToken; }
    public PutLogEventsResult withNextSequenceToken(String token) { this.nextSequenceToken = token; return this; }
}
