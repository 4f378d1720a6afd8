// Stands for com.amazonaws.services.logs.model.InvalidSequenceTokenException (aws-android-sdk-logs,
// not served): a batch sent with a stale token; it carries the token the stream expects.
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonServiceException;

public class InvalidSequenceTokenException extends AmazonServiceException {
    private String expectedSequenceToken;

    public InvalidSequenceTokenException(String message) {
        super(message);
    }

    public String getExpectedSequenceToken() { return expectedSequenceToken; }
    public void setExpectedSequenceToken(String token) { this.expectedSequenceToken = token; }
}
