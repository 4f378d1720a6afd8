// Stands for com.amazonaws.mobile.client.HostedUIOptions (aws-android-sdk-mobile-client): options of
// the hosted (social) sign-in page, which is not available here (see AWSMobileClient.showSignIn).
package com.amazonaws.mobile.client;

public class HostedUIOptions {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder scopes(String... scopes) {
            return this;
        }

        public Builder identityProvider(String identityProvider) {
            return this;
        }

        public HostedUIOptions build() {
            return new HostedUIOptions();
        }
    }
}
