// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
// (aws-android-sdk-cognitoidentityprovider), the user pool client of the device (guest) sign-in,
// whose service can't be reached here: it signs users up in the in-process stand-in
// signin.SignInService and hands out users to sign in (one pool: the AWSConfiguration it is given,
// read from res/raw/awsconfiguration.json, names it). Calls complete on the caller's thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;
import java.util.Map;
import signin.SignInService;

public class CognitoUserPool {
    public CognitoUserPool(Context context, AWSConfiguration awsConfiguration) {
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(userId);
    }

    /** The pool's current user; the stand-in keeps no tokens on the device, so signing it out drops nothing. */
    public CognitoUser getCurrentUser() {
        return new CognitoUser(null);
    }

    public void signUp(String userId, String password, CognitoUserAttributes userAttributes,
            Map<String, String> validationData, SignUpHandler callback) {
        try {
            SignInService.signUp(userId, password, userAttributes.getAttributes());
        } catch (RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(new CognitoUser(userId), new SignUpResult());
    }
}
