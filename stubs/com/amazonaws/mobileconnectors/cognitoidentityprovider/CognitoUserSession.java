// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
// (aws-android-sdk-cognitoidentityprovider): the ID and access tokens of a sign-in.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import java.util.Date;

public class CognitoUserSession {
    private final CognitoIdToken idToken;
    private final CognitoAccessToken accessToken;

    public CognitoUserSession(CognitoIdToken idToken, CognitoAccessToken accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public CognitoIdToken getIdToken() {
        return idToken;
    }

    public CognitoAccessToken getAccessToken() {
        return accessToken;
    }

    /** Whether the ID token has not expired yet. */
    public boolean isValid() {
        return idToken.getExpiration().after(new Date());
    }
}
