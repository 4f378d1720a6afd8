// Stands for com.amazonaws.mobile.client.SignInUIOptions (aws-android-sdk-mobile-client): options of
// the hosted (social) sign-in page, which is not available here (see AWSMobileClient.showSignIn).
package com.amazonaws.mobile.client;

public class SignInUIOptions {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder hostedUIOptions(HostedUIOptions hostedUIOptions) {
            return this;
        }

        public SignInUIOptions build() {
            return new SignInUIOptions();
        }
    }
}
