/*
 * Implements StringCipher by delegating to a KeystoreEncryptor and a KeystoreDecryptor, both
 * created with this object.
 */
package app.crypto

class CompositeCipher : StringCipher {

    private val keystoreEncryptor = KeystoreEncryptor()
    private val keystoreDecryptor = KeystoreDecryptor()

    override fun encrypt(string: String): String {
        return keystoreEncryptor.encrypt(string) ?: throw EncryptionException()
    }

    /**
     * body is passed through to the decryptor unchanged.
     */
    override fun decrypt(string: String, body: ((String) -> String)?): String {
        return keystoreDecryptor.decrypt(string, body)
    }
}
