// Stands for com.amazonaws.mobile.client.UserState (aws-android-sdk-mobile-client): the states the app
// tells apart.
package com.amazonaws.mobile.client;

public enum UserState {
    SIGNED_IN,
    SIGNED_OUT,
    SIGNED_OUT_USER_POOLS_TOKENS_INVALID
}
