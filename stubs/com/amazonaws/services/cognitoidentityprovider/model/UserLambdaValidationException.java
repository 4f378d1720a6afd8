// Stands for com.amazonaws.services.cognitoidentityprovider.model.UserLambdaValidationException (aws-android-sdk-cognitoidentityprovider;
// the sign-in service stand-in is signin.SignInService).
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonServiceException;

public class UserLambdaValidationException extends AmazonServiceException {
    public UserLambdaValidationException(String message) {
        super(message);
    }
}
