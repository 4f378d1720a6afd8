// Stands for com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException (aws-android-sdk-cognitoidentityprovider;
// the sign-in service stand-in is signin.SignInService).
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

public class UsernameExistsException extends AmazonServiceException {
    public UsernameExistsException(String message) {
        super(message);
    }
}
