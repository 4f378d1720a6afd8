// Stands for com.amazonaws.mobile.client.results.ForgotPasswordResult (aws-android-sdk-mobile-client):
// what AWSMobileClient.forgotPassword answers once the code is mailed; the app reads nothing of it.
package com.amazonaws.mobile.client.results;

public class ForgotPasswordResult {
}
