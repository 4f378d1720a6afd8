package auth

import android.content.Context
import java.util.UUID

/**
 * The username and password this device signs up and signs in with: made once on first use and
 * kept in the app's private preferences until [clear].
 */
class CredentialProvider(private val context: Context) {

    val username: String
        get() = valueOf("username")

    val password: String
        get() = valueOf("password")

    fun clear() {
        preferences().edit().clear().apply()
    }

    private fun preferences() = context.getSharedPreferences("device_credentials", Context.MODE_PRIVATE)

    private fun valueOf(key: String): String =
        preferences().getString(key, null)
            ?: UUID.randomUUID().toString().also { preferences().edit().putString(key, it).apply() }
}
