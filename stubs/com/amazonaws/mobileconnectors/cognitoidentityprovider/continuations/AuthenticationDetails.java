// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
// (aws-android-sdk-cognitoidentityprovider): the user name and password a sign-in is continued with.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.Map;

public class AuthenticationDetails {
    private final String userId;
    private final String password;

    public AuthenticationDetails(String userId, String password, Map<String, String> validationData) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
