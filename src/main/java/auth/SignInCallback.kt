/*
 * Receives the outcome of a hosted sign-in: the user state on success, or the exception on
 * failure.
 */
package auth

import com.amazonaws.mobile.client.UserStateDetails

interface SignInCallback {
  fun onSuccess(userStateDetails: UserStateDetails)
  fun onError(e: Exception)
}
