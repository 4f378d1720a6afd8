/*
 * Keeps one email and password pair as a single-entry JSON object, encrypts it with the cipher,
 * and stores the ciphertext in one secure preference slot. saveCredentials writes that slot,
 * loadCredentials decrypts it and reads the first key back as the email, updatePassword reuses the
 * stored email, and clearCredentials sets the slot to null.
 */
package app.factory

import app.crypto.StringCipher
import app.preferences.SecurePreferences
import app.ui2.Logger
import org.json.JSONObject

class CredentialStore(
    private val passCipher: StringCipher,
    private val securePreferencesManager: SecurePreferences
) {

    fun clearCredentials() {
        securePreferencesManager.setSecureValueTwo(null)
    }

    fun loadCredentials(): Pair<String, String>? {

        val encryptedPassword = securePreferencesManager.getSecureValueTwo()

        if (!encryptedPassword.isNullOrEmpty())
            // Any decryption or JSON parsing failure is logged and becomes null, so callers cannot
            // tell a corrupt entry from a missing one.
            return runCatching {

                val decryptedPassword = passCipher.decrypt(encryptedPassword)

                // Parse the decrypted JSON string
                val decryptedPasswordObj = JSONObject(decryptedPassword)

                // Retrieve the first key in the JSON object
                val firstKey = decryptedPasswordObj.keys().let { keys ->
                    if (keys.hasNext()) keys.next() else {
                        Logger.error("No key found")
                        // An object with no keys returns null, the same as having nothing saved.
                        return@runCatching null
                    }
                }

                // Retrieve the value of the first key
                val passValue = decryptedPasswordObj.getString(firstKey)

                return@runCatching firstKey to passValue
            }
                .fold(onSuccess = { it }, onFailure = {
                    Logger.errorThrowable(it)
                    return null
                })

        return null
    }

    fun updatePassword(newValue: String) {
        // No saved credentials: nothing to update
        val savedCred = loadCredentials() ?: return

        // Saving replaces the whole stored value, so the old password is overwritten.
        saveCredentials(
            email = savedCred.first,
            password = newValue
        )
    }

    fun saveCredentials(email: String, password: String) {

        val plainJsonString = JSONObject().apply {
            put(
                email,
                password
            )
        }.toString()

        val encryptedPass = passCipher.encrypt(plainJsonString)
        securePreferencesManager.setSecureValueTwo(encryptedPass)
    }

}
