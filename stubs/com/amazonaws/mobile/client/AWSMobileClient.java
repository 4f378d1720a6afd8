// Stands for com.amazonaws.mobile.client.AWSMobileClient (aws-android-sdk-mobile-client), the sign-in
// client of the account (e-mail) login, whose service (a Cognito user pool on AWS's hosts) can't be
// reached here: it signs up, signs in and keeps the signed-in user for the whole app, answers the
// state with a fresh ID token, signs out, changes password and attributes, and mails reset codes,
// all against the in-process service stand-in signin.SignInService. The hosted (social) sign-in page
// is not available: showSignIn answers an error. Calls complete on the caller's thread.
package com.amazonaws.mobile.client;

import android.app.Activity;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.SignUpResult;
import java.util.Collections;
import java.util.Map;
import signin.SignInService;

public final class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();
    private volatile SignInService.User user;

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public UserStateDetails currentUserState() {
        SignInService.User signedIn = user;
        if (signedIn == null) {
            return new UserStateDetails(UserState.SIGNED_OUT, Collections.emptyMap());
        }
        return new UserStateDetails(UserState.SIGNED_IN, Collections.singletonMap("token", SignInService.idToken(signedIn)));
    }

    public void signUp(String username, String password, Map<String, String> userAttributes,
            Map<String, String> validationData, Callback<SignUpResult> callback) {
        try {
            SignInService.signUp(username, password, userAttributes);
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onResult(new SignUpResult());
    }

    public void signIn(String username, String password, Map<String, String> validationData) throws Exception {
        user = SignInService.authenticate(username, password);
    }

    public void signOut() {
        user = null;
    }

    public void updateUserAttributes(Map<String, String> userAttributes) throws Exception {
        SignInService.updateAttributes(signedIn(), userAttributes);
    }

    public void changePassword(String oldPassword, String newPassword) throws Exception {
        SignInService.changePassword(signedIn(), oldPassword, newPassword);
    }

    public void forgotPassword(String username, Callback<ForgotPasswordResult> callback) {
        try {
            SignInService.forgotPassword(username);
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onResult(new ForgotPasswordResult());
    }

    public void showSignIn(Activity callingActivity, SignInUIOptions signInUIOptions, Callback<UserStateDetails> callback) {
        callback.onError(new Exception("The hosted sign-in page is not available."));
    }

    private SignInService.User signedIn() throws Exception {
        SignInService.User signedIn = user;
        if (signedIn == null) {
            throw new Exception("Operation requires a signed-in state");
        }
        return signedIn;
    }
}
