// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser
// (aws-android-sdk-cognitoidentityprovider): a user of the pool; getSession asks the handler for the
// password and signs in against the stand-in service signin.SignInService (AuthenticationContinuation).
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class CognitoUser {
    private final String userId;

    CognitoUser(String userId) {
        this.userId = userId;
    }

    public void getSession(AuthenticationHandler callback) {
        callback.getAuthenticationDetails(new AuthenticationContinuation(callback), userId);
    }

    public void signOut() {
    }
}
