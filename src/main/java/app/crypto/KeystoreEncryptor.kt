/*
 * Encrypts strings with an AES-GCM key kept in the Android keystore under PASS_ALIAS, creating the
 * key when the alias is absent. init loads the keystore. encrypt gets the key, lets the cipher
 * pick a fresh IV, feeds the UTF-8 text in slices through update and ends with doFinal. The result
 * is the Base64 IV, "######" and the Base64 ciphertext, the format KeystoreDecryptor parses;
 * failures are recorded to Crashlytics and rethrown.
 */
package app.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Responsible for encrypting values using android keystore
 */
class KeystoreEncryptor {

    private lateinit var keyStore: KeyStore
    private var secretKey: SecretKey? = null

    init {
        initKeyStore()
    }

    @Synchronized
    private fun getOrCreateSecretKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
        // If the alias is absent, a new key is generated under that alias and cached; otherwise
        // the stored key is read once and cached.
        if (!keyStore.containsAlias("PASS_ALIAS")) {
            // The key permits only GCM without padding, matching the "AES/GCM/NoPadding"
            // transformation used here and in KeystoreDecryptor.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    "PASS_ALIAS",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            secretKey = keyGenerator.generateKey()
        } else {
            if (secretKey == null) {
                secretKey =
                    (keyStore.getEntry("PASS_ALIAS", null) as KeyStore.SecretKeyEntry).secretKey
            }
        }
        return secretKey!!
    }

    private fun initKeyStore() {
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
    }

    @Synchronized
    fun encrypt(textToEncrypt: String): String {
        try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is given, so the keystore cipher creates a random one, read back from
            // cipher.iv when the output is built.
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
            // Chunks are 2048 characters, not bytes. GCM output is a continuous stream, so the
            // decryptor can re-split the bytes at different boundaries.
            // Empty text gives one empty chunk, so doFinal still runs and writes the tag.
            val chunks = Regex(".{1,2048}", RegexOption.DOT_MATCHES_ALL).findAll(textToEncrypt).map { it.value }.toList()
                .ifEmpty { listOf("") }
            val encryptedParts: MutableList<ByteArray?> = ArrayList()
            // Every chunk but the last goes through update; the last goes through doFinal, which
            // appends the authentication tag.
            for ((counter, part) in chunks.withIndex()) {
                encryptedParts.add(
                    if (counter == chunks.size - 1)
                        cipher.doFinal(part.toByteArray(StandardCharsets.UTF_8))
                    else
                        cipher.update(part.toByteArray(StandardCharsets.UTF_8))
                )
            }
            // Null results from update are dropped before concatenation; doFinal always returns an
            // array, so reduce has at least one element.
            val encrypted = encryptedParts.filterNotNull().reduce { acc, bytes -> acc + bytes }
            return Base64.encodeToString(cipher.iv, Base64.NO_WRAP) +
                    "######" +
                    Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

}
