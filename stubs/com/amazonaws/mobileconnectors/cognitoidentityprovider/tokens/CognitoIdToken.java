// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken
// (aws-android-sdk-cognitoidentityprovider): an ID token (JWT) with its issue and expiry times.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

import java.util.Date;
import signin.SignInService;

public class CognitoIdToken {
    private final String jwtToken;

    public CognitoIdToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getJWTToken() {
        return jwtToken;
    }

    public Date getIssuedAt() {
        return new Date(SignInService.payload(jwtToken).optLong("iat") * 1000);
    }

    public Date getExpiration() {
        return new Date(SignInService.payload(jwtToken).optLong("exp") * 1000);
    }
}
