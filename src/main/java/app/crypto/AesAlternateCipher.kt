/*
 * Encrypts and decrypts strings with AES-GCM. The key is derived by PBKDF2 from a random UUID
 * passphrase kept in SecurePreferences, salted with the device's ANDROID_ID, then cached in
 * secretKeySpec. encrypt and decrypt both get the key through deriveSecretKeySpec and are
 * synchronized on the instance, so they share that cache. Output is the Base64 IV, the separator
 * "######", then the Base64 ciphertext, which decrypt splits apart again.
 */
package app.crypto

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Base64
import app.preferences.SecurePreferences
import app.ui2.Logger
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

@SuppressLint("HardwareIds")
class AesAlternateCipher(
    private val context: Context,
    private val securePreferencesManager: SecurePreferences,
) : StringCipher {

    private val logTag = "[AesAlternateCipher]"
    /**
     * Cached derived key; null until the first encrypt or decrypt call.
     */
    private var secretKeySpec: SecretKeySpec? = null

    @Synchronized
    private fun deriveSecretKeySpec(): SecretKeySpec {
        if (secretKeySpec == null) {
            var secretKey = securePreferencesManager.secureValueOne
            // A missing or empty stored passphrase is replaced by a new random UUID and saved, so
            // later calls derive the same key as long as the stored value is kept.
            if (secretKey == null || secretKey.isEmpty()) {
                secretKey = UUID.randomUUID().toString()
                securePreferencesManager.setSecureValueOne(secretKey)
            }
            val applicationId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // 10000 iterations and a 128-bit output give an AES-128 key; changing the passphrase,
            // salt, count or length yields a different key, and existing ciphertexts then fail to
            // decrypt.
            val keySpec = PBEKeySpec(
                secretKey.toCharArray(),
                applicationId.toByteArray(),
                10000,
                128
            )
            val secretKeyAes = secretKeyFactory.generateSecret(keySpec)
            secretKeySpec = SecretKeySpec(secretKeyAes.encoded, "AES")
        }
        return secretKeySpec!!
    }

    @Synchronized
    override fun encrypt(string: String): String {
        try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is passed, so the provider generates a fresh one for each call, read back from
            // cipher.iv.
            cipher.init(Cipher.ENCRYPT_MODE, deriveSecretKeySpec())
            val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
            val encodedString =
                iv + "######" + Base64.encodeToString(
                    cipher.doFinal(string.toByteArray()),
                    Base64.NO_WRAP
                )
            Logger.forTag(logTag).info("successfully Encoded to : ${encodedString.take(10)} ")
            return encodedString
        } catch (e: Exception) {
            throw Logger.forTag(logTag).wtfWithThrowable("Error in encryption", e)
        }
    }

    @Synchronized
    override fun decrypt(string: String, body: ((String) -> String)?): String {
        try {
            val encryptedValues = string.split("######".toRegex())
            val iv = Base64.decode(encryptedValues[0], Base64.NO_WRAP)
            // 128 is the tag length in bits; a tag mismatch makes doFinal throw, and the catch
            // rethrows it through the logger.
            val parameterSpec = GCMParameterSpec(128, iv)
            val encrypted = encryptedValues[1]
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, deriveSecretKeySpec(), parameterSpec)
            // toByteArray and String(bytes) both use the platform default charset, so the two
            // directions must run with the same default.
            val decryptedString = String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)))
            Logger.forTag(logTag).info("successfully Decoded ${string.take(10)} ")
            return decryptedString
        } catch (e: Exception) {
            throw Logger.forTag(logTag).wtfWithThrowable("Error in decryption", e)
        }
    }

}
