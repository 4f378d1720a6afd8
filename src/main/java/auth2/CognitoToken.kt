/*
 * Holds the claims read from a Cognito JWT payload together with the raw token string. TokenHolder
 * parses its string again on every read of token. The payload is extracted with CognitoJWTParser
 * and mapped by Gson using only fields marked @Expose, and then the raw string is copied into
 * tokenString, which Gson never sets.
 */
package auth2

import app.ui2.Logger
import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CognitoToken {

    var tokenString: String = ""

    @Expose
    @SerializedName("cognito:groups")
    private var groups: List<String>? = null

    @Expose
    @SerializedName("email_verified")
    private var emailVerified: Boolean = false

    @Expose
    @SerializedName("cognito:username")
    var userId: String? = null
        private set

    @Expose
    @SerializedName("given_name")
    var givenName: String? = null
        private set

    @Expose
    @SerializedName("exp")
    var expireDate: Long? = null
        private set

    @Expose
    @SerializedName("email")
    private var email: String? = null

    /**
     * True when any group name contains "TorteVia_wave_" followed by digits, e.g.
     * "TorteVia_wave_3". False when the groups claim is absent.
     */
    val isDeuUser: Boolean
        get() = groups?.any { it.contains(torteViaWavePattern) } ?: false

    override fun toString() = "CognitoToken(" +
            "tokenString='${tokenString}', " +
            "groups=${groups}, " +
            "emailVerified=${emailVerified}, " +
            "userId='${userId}', " +
            "givenName='${givenName}', " +
            "expireDate=${expireDate}, " +
            "email='${email}', " +
            "isDeuUser=${isDeuUser})"

    class TokenHolder(private var tokenString: String?) {
        /**
         * Computed on each access, so repeated reads parse the token again and return separate
         * objects; a null string gives null.
         */
        val token: CognitoToken?
            get() = parse(tokenString)
    }

    companion object {

        private val torteViaWavePattern = Regex("TorteVia_wave_\\d+")

        private fun parse(token: String?): CognitoToken? {
            if (token == null) return null

            val payload = CognitoJWTParser.getPayload(token).toString()
            // Without excludeFieldsWithoutExposeAnnotation, the unannotated tokenString field
            // would also be matched against payload keys.
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            val cognitoToken = gson.fromJson(payload, CognitoToken::class.java)
            cognitoToken.tokenString = token
            Logger.forTag("CognitoToken").debug("Username = ${cognitoToken.userId}")
            return cognitoToken
        }
    }
}
