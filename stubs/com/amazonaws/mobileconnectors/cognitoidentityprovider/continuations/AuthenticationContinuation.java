// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
// (aws-android-sdk-cognitoidentityprovider): continueTask signs in with the details set, against the
// stand-in service signin.SignInService, and reports the session (or the failure) to the handler.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import signin.SignInService;

public class AuthenticationContinuation {
    private final AuthenticationHandler callback;
    private AuthenticationDetails details;

    public AuthenticationContinuation(AuthenticationHandler callback) {
        this.callback = callback;
    }

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        details = authenticationDetails;
    }

    /**
     * Signs in and reports to the handler on the calling thread, while the SDK's continuation may
     * run this step on a background thread instead.
     */
    public void continueTask() {
        CognitoUserSession session;
        try {
            SignInService.User user = SignInService.authenticate(details.getUserId(), details.getPassword());
            session = new CognitoUserSession(new CognitoIdToken(SignInService.idToken(user)),
                    new CognitoAccessToken(SignInService.accessToken(user)));
        } catch (RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(session, null);
    }
}
