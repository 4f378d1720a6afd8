// Stands for com.amazonaws.mobile.client.SignOutOptions (aws-android-sdk-mobile-client); the app
// builds them and uses them for nothing.
package com.amazonaws.mobile.client;

public class SignOutOptions {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder invalidateTokens(boolean invalidateTokens) {
            return this;
        }

        public SignOutOptions build() {
            return new SignOutOptions();
        }
    }
}
