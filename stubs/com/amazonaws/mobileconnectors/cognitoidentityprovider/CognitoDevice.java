// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
// (aws-android-sdk-cognitoidentityprovider): a remembered device; the stand-in remembers none.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoDevice {
}
