// Stands for com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
// (aws-android-sdk-cognitoidentityprovider); the stand-in service asks for no challenge or MFA code.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

public class MultiFactorAuthenticationContinuation {
}
