/*
 * Decrypts strings produced by KeystoreEncryptor with the AES key stored under PASS_ALIAS in the
 * Android keystore. The keystore is loaded in init, and the key is looked up on the first decrypt
 * and cached. decrypt splits the input into IV and ciphertext, then feeds the ciphertext through
 * one GCM cipher in slices of up to 2048 bytes and joins the output as UTF-8. Any failure is
 * logged, recorded to Crashlytics and rethrown.
 */
package app.crypto

import android.util.Base64
import app.ui2.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeystoreDecryptor {

    private lateinit var keyStore: KeyStore
    private var secretKey: SecretKey? = null

    init {
        initKeyStore()
    }

    @Synchronized
    private fun loadSecretKey(): SecretKey {
        if (secretKey == null) {
            // The cast throws if no entry exists under the alias or it is not a secret key.
            secretKey =
                (keyStore.getEntry("PASS_ALIAS", null) as KeyStore.SecretKeyEntry).secretKey
        }
        return secretKey!!
    }

    private fun initKeyStore() {
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
    }

    @Synchronized
    fun decrypt(encryptedData: String, body: ((String) -> String)?): String {
        try {
            // Input is "<base64 IV>######<base64 ciphertext>"
            val encryptedValues = encryptedData.split("######".toRegex())
            // Input with no separator yields one element and fails here; input with two or more
            // separators also fails.
            require(encryptedValues.size == 2) {
                "Passed data is incorrect. There was no IV specified with it."
            }
            val iv = encryptedValues[0]
            val encrypted = encryptedValues[1]
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val spec = GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP))
            cipher.init(Cipher.DECRYPT_MODE, loadSecretKey(), spec)
            val data = Base64.decode(encrypted, Base64.NO_WRAP)
            val chunkLengths = chunkLengths(data)
            val decryptedParts: MutableList<ByteArray?> = ArrayList()
            // Slice n covers bytes n*2048 up to n*2048 plus its length; for 5000 bytes the lengths
            // 2048, 2048, 904 give ranges 0-2048, 2048-4096 and 4096-5000.
            for ((counter, part) in chunkLengths.withIndex()) {
                val (start, end) = part.let {
                    val scnTime = counter * 2048
                    Pair(scnTime, scnTime + it)
                }
                // The tag is checked only in doFinal, so the last slice must go through it; update
                // may return null for earlier slices, hence the later filterNotNull.
                decryptedParts.add(
                    if (counter == chunkLengths.size - 1)
                        cipher.doFinal(data.copyOfRange(start, end))
                    else
                        cipher.update(data.copyOfRange(start, end))
                )
            }
            val decryptedString = decryptedParts.filterNotNull()
                .reduce { acc, bytes -> acc + bytes }
                .toString(Charsets.UTF_8)
            // body maps the plaintext to the logged text; without it only "<hidden>" is logged,
            // while the full plaintext is returned either way.
            val text = body?.invoke(decryptedString) ?: "<hidden>"
            Logger.debug("Plaintext Text: %s", text)
            return decryptedString
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /** Splits the data length into chunks of at most 2048 bytes. */
    private fun chunkLengths(bs: ByteArray): List<Int> {
        val lengths: MutableList<Int> = ArrayList()
        var remaining = bs.size
        while (remaining > 2048) {
            lengths.add(2048)
            remaining -= 2048
        }
        // The remainder is always added, so empty data gives [0] and 4096 bytes gives [2048,
        // 2048]; doFinal thus runs exactly once.
        lengths.add(remaining)
        return lengths
    }

}
