// Stands for com.amazonaws.services.cognitoidentityprovider.model.SignUpResult (aws-android-sdk-cognitoidentityprovider):
// what a sign-up answers; the app reads nothing of it.
package com.amazonaws.services.cognitoidentityprovider.model;

public class SignUpResult {
}
