// Stands for com.amazonaws.services.logs.model.ResourceNotFoundException (aws-android-sdk-logs, not served).
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonServiceException;

public class ResourceNotFoundException extends AmazonServiceException {
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
