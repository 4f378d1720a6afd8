// Stands for com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider of the AWS
// AppSync Android client (aws-android-sdk-appsync, not served): gives the token (the signed-in user's
// ID token) the client sends as each request's Authorization header.
package com.amazonaws.mobileconnectors.appsync.sigv4;

public interface CognitoUserPoolsAuthProvider {
    String getLatestAuthToken();
}
