/*
 * Opens the AWS hosted sign-in UI for a social provider, requesting the openid, email and profile
 * scopes, and relays the result to a SignInCallback. The public signOut extension builds sign-out
 * options and then runs this same sign-in flow.
 */
package auth

import android.app.Activity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.HostedUIOptions
import com.amazonaws.mobile.client.SignInUIOptions
import com.amazonaws.mobile.client.SignOutOptions
import com.amazonaws.mobile.client.UserStateDetails

/**
 * The provider name becomes the hosted UI identityProvider; for example, GOOGLE passes "Google".
 */
private fun buildSignInOptions(providerName: String): SignInUIOptions {
  val hostedUIOptions =
          HostedUIOptions
                  .builder()
                  .scopes("openid", "email", "profile")
                  .identityProvider(providerName)
                  .build()
  return SignInUIOptions.builder().hostedUIOptions(hostedUIOptions).build()
}

fun AWSMobileClient.signOut(
        activity: Activity,
        socialType: SocialProvider,
        handler: SignInCallback
) {
  // the sign-out options are built but not used
  SignOutOptions.builder().invalidateTokens(true).build()
  signIn(this, activity, socialType, handler)
}

private fun signIn(
        awsMobileClient: AWSMobileClient,
        activity: Activity,
        socialType: SocialProvider,
        handler: SignInCallback
) {
  // Each Callback method forwards straight to the matching handler method, with no change to the
  // result or the exception.
  awsMobileClient.showSignIn(activity, buildSignInOptions(socialType.providerName), object : Callback<UserStateDetails> {
    override fun onResult(result: UserStateDetails) {
        handler.onSuccess(result)
    }

    override fun onError(e: Exception) {
        handler.onError(e)
    }
  })
}
