/*
 * Holds the Cognito user pool and client identifiers as fixed strings.
 */
package config

class CognitoConfig : AppConfig() {

    val userPoolId: String = "YOUR_USER_POOL_ID"
    val clientId: String = "YOUR_CLIENT_ID"

}
