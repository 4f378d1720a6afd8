// Stands for com.amazonaws.services.logs.model.InputLogEvent (aws-android-sdk-logs, not served):
// one log line, its time in epoch milliseconds and its text.
package com.amazonaws.services.logs.model;

public class InputLogEvent {
    private Long timestamp;
    private String message;

    public Long getTimestamp() { return timestamp; }
    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }
    public InputLogEvent withTimestamp(Long timestamp) { this.timestamp = timestamp; return this; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public InputLogEvent withMessage(String message) { this.message = message; return this; }
}
