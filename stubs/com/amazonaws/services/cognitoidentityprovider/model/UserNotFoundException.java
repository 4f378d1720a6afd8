// Stands for com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException (aws-android-sdk-cognitoidentityprovider;
// the sign-in service stand-in is signin.SignInService).
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

public class UserNotFoundException extends AmazonServiceException {
    public UserNotFoundException(String message) {
        super(message);
    }
}
