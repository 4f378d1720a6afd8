/*
 * Checks whether the token's exp claim, in seconds, is in the future.
 */
package auth2

import java.util.Date

fun CognitoToken.isTokenValid(): Boolean {
    val exipreDate = expireDate ?: return false
    val currentDateTime = Date()
    return exipreDate.toDouble() > currentDateTime.time * 0.001
}
