// Stands for com.amazonaws.mobile.client.UserStateDetails (aws-android-sdk-mobile-client): a sign-in
// state and its details ("token": the ID token when signed in).
package com.amazonaws.mobile.client;

import java.util.Map;

public class UserStateDetails {
    private final UserState userState;
    private final Map<String, String> details;

    public UserStateDetails(UserState userState, Map<String, String> details) {
        this.userState = userState;
        this.details = details;
    }

    public UserState getUserState() {
        return userState;
    }

    public Map<String, String> getDetails() {
        return details;
    }
}
