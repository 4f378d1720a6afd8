// Stands for com.amazonaws.services.logs.model.DataAlreadyAcceptedException (aws-android-sdk-logs, not served).
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonServiceException;

public class DataAlreadyAcceptedException extends AmazonServiceException {
    public DataAlreadyAcceptedException(String message) {
        super(message);
    }
}
