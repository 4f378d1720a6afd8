/*
 * Pairs each social login with the provider name passed to the hosted UI and with its login
 * preference.
 */
package auth

import app.factory.UserLoginPreference

enum class SocialProvider(val providerName: String, val logInUserMethod: UserLoginPreference.LoginProvider) {
  FACEBOOK("Facebook", UserLoginPreference.LoginProvider.Facebook),
  GOOGLE("Google", UserLoginPreference.LoginProvider.Google)
}
