// Stands for com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException (aws-android-sdk-cognitoidentityprovider;
// the sign-in service stand-in is signin.SignInService).
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

public class NotAuthorizedException extends AmazonServiceException {
    public NotAuthorizedException(String message) {
        super(message);
    }
}
