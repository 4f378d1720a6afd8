// Stands for com.amazonaws.services.logs.model.CreateLogStreamRequest (aws-android-sdk-logs, not
// served): the log group and the name of the stream to create in it.
package com.amazonaws.services.logs.model;

public class CreateLogStreamRequest {
    private String logGroupName;
    private String logStreamName;

    public CreateLogStreamRequest(String logGroupName, String logStreamName) {
        this.logGroupName = logGroupName;
        this.logStreamName = logStreamName;
    }

    public String getLogGroupName() { return logGroupName; }
    public String getLogStreamName() { return logStreamName; }
}
