// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser
// (aws-android-sdk-cognitoidentityprovider): reads the claims of a JWT.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.util;

import org.json.JSONObject;
import signin.SignInService;

public final class CognitoJWTParser {
    private CognitoJWTParser() {
    }

    public static JSONObject getPayload(String jwt) {
        return SignInService.payload(jwt);
    }
}
