// Stands for com.amazonaws.mobile.client.results.SignUpResult (aws-android-sdk-mobile-client): what
// AWSMobileClient.signUp answers; the app reads nothing of it.
package com.amazonaws.mobile.client.results;

public class SignUpResult {
}
