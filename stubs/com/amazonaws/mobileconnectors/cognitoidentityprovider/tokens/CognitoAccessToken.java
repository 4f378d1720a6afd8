// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken
// (aws-android-sdk-cognitoidentityprovider): an access token (JWT).
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

public class CognitoAccessToken {
    private final String jwtToken;

    public CognitoAccessToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getJWTToken() {
        return jwtToken;
    }
}
